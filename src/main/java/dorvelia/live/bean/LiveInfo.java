/*
 * Live room info: the host's uid, picture and nickname, the diamonds the host has received, and
 * whether the viewer already follows the host. Plain fields with getters and setters.
 */
package dorvelia.live.bean;

/**
 * 直播间信息（play_info）：diamond 为主播收到的钻石，guanzhu 为是否已关注主播
 */
public class LiveInfo {
    private String uid;
    private String pic;
    private String nickname;
    private int diamond;
    private boolean guanzhu;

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

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public boolean getGuanzhu() {
        return guanzhu;
    }

    public void setGuanzhu(boolean guanzhu) {
        this.guanzhu = guanzhu;
    }
}
