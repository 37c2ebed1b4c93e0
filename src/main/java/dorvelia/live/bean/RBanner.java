/*
 * Immutable banner page holding one image resource id.
 */
package dorvelia.live.bean;

/**
 * 轮播图的一页（图片资源）
 */
public class RBanner {
    private int res;

    public RBanner(int res) {
        this.res = res;
    }

    public int getRes() {
        return res;
    }
}
