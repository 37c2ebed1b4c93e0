/*
 * Mutable holder that pairs an image object with a text, a value and an id.
 */
package dorvelia.live.bean;

/**
 * 表情对象
 *
 */
public class ImageInfo {
    public Object image;
    /**
     * Stays empty only with the one-argument constructor; the four-argument constructor overwrites
     * it, even with null.
     */
    public String text = "";
    public Object value;
    public String id;

    public ImageInfo(Object image, String text, Object value, String id) {
        this.image = image;
        this.text = text;
        this.value = value;
        this.id = id;
    }

    public ImageInfo(Object image) {
        this.image = image;
    }
}
