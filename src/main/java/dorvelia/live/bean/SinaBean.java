/*
 * A Weibo user: numeric id as a long, plus name and gender as strings.
 */
package dorvelia.live.bean;

/**
 * 微博用户信息
 */
public class SinaBean {
    private long id;
    private String name;
    private String gender;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
