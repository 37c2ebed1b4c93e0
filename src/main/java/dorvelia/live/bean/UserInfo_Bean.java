/*
 * A user's profile as returned by info. It holds descriptive strings plus counts for follows,
 * fans, diamonds sent and diamonds received. Plain fields with getters and setters and no
 * validation.
 */
package dorvelia.live.bean;

/**
 * 用户资料（info）：focus 关注数，fans 粉丝数，dollar 送出的钻石，diamond 收到的钻石
 */
public class UserInfo_Bean {
    private String pic;
    private String nickname;
    private String sign_id;
    private String signature;
    private String address;
    private String professional;
    /**
     * is_focus is an int flag, while focus is the number of users this user follows.
     */
    private int is_focus;
    private int focus;
    private int fans;
    /**
     * dollar counts diamonds sent and diamond counts diamonds received. The two fields do not hold
     * the same quantity.
     */
    private int dollar;
    private int diamond;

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

    public String getSign_id() {
        return sign_id;
    }

    public void setSign_id(String sign_id) {
        this.sign_id = sign_id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getDollar() {
        return dollar;
    }

    public void setDollar(int dollar) {
        this.dollar = dollar;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }
}
