/*
 * The logged-in user's data from login3. Most profile values are strings, with three int fields
 * and the list of gifts. Each field is a plain value with a getter and setter and no checks.
 */
package dorvelia.live.bean;

import java.util.List;

/**
 * 登录用户（login3 的 data）
 */
public class UserEntity {
    /**
     * id and tel are strings, and the user's id is never held as a number.
     */
    private String id;
    private String tel;
    private String nickname;
    private String pic;
    private String sex;
    private String sign_id;
    private String signature;
    /**
     * birthday is kept as a string, so any date handling must parse it.
     */
    private String birthday;
    private String love_state;
    private String address;
    private String professional;
    /**
     * check_state and is_info are plain ints with no checks or defaults beyond Java's 0.
     */
    private int check_state;
    private int is_info;
    /**
     * chatroom_id is an int, unlike the string ids above.
     */
    private int chatroom_id;
    /**
     * Each GiftBean in this list carries its name, picture, diamond price and animation flag. The
     * list stays null until set.
     */
    private List<GiftBean> gift;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLove_state() {
        return love_state;
    }

    public void setLove_state(String love_state) {
        this.love_state = love_state;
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

    public int getCheck_state() {
        return check_state;
    }

    public void setCheck_state(int check_state) {
        this.check_state = check_state;
    }

    public int getIs_info() {
        return is_info;
    }

    public void setIs_info(int is_info) {
        this.is_info = is_info;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public List<GiftBean> getGift() {
        return gift;
    }

    public void setGift(List<GiftBean> gift) {
        this.gift = gift;
    }
}
