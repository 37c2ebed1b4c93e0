/*
 * Immutable gift to display: sender, sender picture, gift name and count, all set once in the
 * constructor.
 */
package dorvelia.live.bean;

/**
 * 要显示的礼物：送礼人、头像、礼物名、数量
 */
public class ShowGiftBean {
    private String from;
    private String pic;
    private String gift;
    private int num;

    public ShowGiftBean(String from, String pic, String gift, int num) {
        this.from = from;
        this.pic = pic;
        this.gift = gift;
        this.num = num;
    }

    public String getFrom() {
        return from;
    }

    public String getPic() {
        return pic;
    }

    public String getGift() {
        return gift;
    }

    public int getNum() {
        return num;
    }
}
