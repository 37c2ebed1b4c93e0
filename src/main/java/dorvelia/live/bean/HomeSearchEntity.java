/*
 * A search result or fan entry: uid, picture, nickname and a follow flag.
 */
package dorvelia.live.bean;

/**
 * 搜索结果及粉丝列表的一项，is_focus 1 为已关注
 */
public class HomeSearchEntity {
    private String uid;
    private String pic;
    private String nickname;
    /**
     * The flag is an int, and 1 marks a user already followed. No other value is checked here.
     */
    private int is_focus;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
