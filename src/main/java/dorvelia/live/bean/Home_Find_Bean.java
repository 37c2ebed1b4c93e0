/*
 * Discover tab payload: slide holds banner image addresses, hot_list holds hot users and
 * latest_list holds the latest live rooms. Every field is a plain reference and stays null if
 * never set.
 */
package dorvelia.live.bean;

import java.util.List;

/**
 * 发现：slide 轮播图，hot_list 热门用户，latest_list 最新直播
 */
public class Home_Find_Bean {
    private List<String> slide;
    private List<HomeFans_HotEntity> hot_list;
    private List<LatestListEntity> latest_list;

    public List<String> getSlide() {
        return slide;
    }

    public void setSlide(List<String> slide) {
        this.slide = slide;
    }

    public List<HomeFans_HotEntity> getHot_list() {
        return hot_list;
    }

    public void setHot_list(List<HomeFans_HotEntity> hot_list) {
        this.hot_list = hot_list;
    }

    public List<LatestListEntity> getLatest_list() {
        return latest_list;
    }

    public void setLatest_list(List<LatestListEntity> latest_list) {
        this.latest_list = latest_list;
    }

    /**
     * One live room in latest_list. Its fields are held as stored, with no parsing or checks.
     */
    public static class LatestListEntity {
        private String tel;
        /**
         * chatroom_id is an int, while play_id is a string.
         */
        private int chatroom_id;
        private String play_id;
        private String pic;
        private String nickname;
        /**
         * num_online is kept as a string, so any counting or sorting must parse it first.
         */
        private String num_online;

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getChatroom_id() {
            return chatroom_id;
        }

        public void setChatroom_id(int chatroom_id) {
            this.chatroom_id = chatroom_id;
        }

        public String getPlay_id() {
            return play_id;
        }

        public void setPlay_id(String play_id) {
            this.play_id = play_id;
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

        public String getNum_online() {
            return num_online;
        }

        public void setNum_online(String num_online) {
            this.num_online = num_online;
        }
    }
}
