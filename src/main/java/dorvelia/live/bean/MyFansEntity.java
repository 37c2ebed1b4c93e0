/*
 * One entry of a fan contribution ranking: uid, picture, nickname and sum_dollar.
 */
package dorvelia.live.bean;

/**
 * 粉丝贡献榜的一项，sum_dollar 为该粉丝送出的钻石
 */
public class MyFansEntity {
    private String uid;
    private String pic;
    private String nickname;
    /**
     * sum_dollar is the diamonds this fan has sent, despite its name.
     */
    private int sum_dollar;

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

    public int getSum_dollar() {
        return sum_dollar;
    }

    public void setSum_dollar(int sum_dollar) {
        this.sum_dollar = sum_dollar;
    }
}
