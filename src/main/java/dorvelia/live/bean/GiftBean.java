/*
 * Gift data: name, picture, price in diamonds and whether it plays an animation. Plain fields with
 * getters and setters and no checks.
 */
package dorvelia.live.bean;

/**
 * 礼物：price 为所需钻石，is_anim 为动画礼物
 */
public class GiftBean {
    private String name;
    private String pic;
    private int price;
    private boolean is_anim;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * The getter keeps the field's name, getIs_anim, rather than the usual isXxx form.
     */
    public boolean getIs_anim() {
        return is_anim;
    }

    public void setIs_anim(boolean is_anim) {
        this.is_anim = is_anim;
    }
}
