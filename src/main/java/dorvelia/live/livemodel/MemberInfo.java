/*
 * An immutable audience entry built from one element of the server's audience list, holding id,
 * nickname and picture.
 */
package dorvelia.live.livemodel;

/**
 * 直播间里的观众
 */
public class MemberInfo {
    private int id;
    private String name;
    private String pic;

    public MemberInfo(int id, String name, String pic) {
        this.id = id;
        this.name = name;
        this.pic = pic;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
