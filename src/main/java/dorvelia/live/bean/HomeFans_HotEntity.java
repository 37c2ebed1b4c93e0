/*
 * Plain data holder for one user's live entry: identity and contact fields, play and chatroom ids,
 * a pull url, an online count, a title and two flags. Each field has a getter and a setter, and
 * the class has no other logic.
 */
package dorvelia.live.bean;

public class HomeFans_HotEntity {

    /**
     * uid
     * pic
     * nickname
     * address
     * tel
     * is_vip : 0
     * play_id
     * chatroom_id
     * httppullurl
     * num_online : 1
     * is_play : 2 1可看，2不可看
     * is_focus: 0 不关注，1已关注
     */

    private String uid, pic, nickname, address, tel;
    /**
     * num_online is kept as a String even though the doc comment shows a number, so callers must
     * parse it before doing arithmetic.
     */
    private String play_id, httppullurl, num_online;
    /**
     * chatroom_id is an int while play_id is a String; when unset they are 0 and null.
     */
    private int is_vip, chatroom_id;
    /**
     * Both flags are 0 when unset; for is_play, 0 is neither documented value, 1 or 2.
     */
    private int is_play, is_focus;
    /**
     * title is not listed in the doc comment above; it is null until set.
     */
    private String title;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getPlay_id() {
        return play_id;
    }

    public void setPlay_id(String play_id) {
        this.play_id = play_id;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getHttppullurl() {
        return httppullurl;
    }

    public void setHttppullurl(String httppullurl) {
        this.httppullurl = httppullurl;
    }

    public String getNum_online() {
        return num_online;
    }

    public void setNum_online(String num_online) {
        this.num_online = num_online;
    }

    public int getIs_play() {
        return is_play;
    }

    public void setIs_play(int is_play) {
        this.is_play = is_play;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
