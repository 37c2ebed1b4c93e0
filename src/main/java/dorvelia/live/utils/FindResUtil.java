/*
 * Maps a gift picture name to a mipmap resource id by reflection: getName strips any directory and
 * extension, then getRes looks that field up on R.mipmap.
 */
package dorvelia.live.utils;

import dorvelia.live.R;

/**
 * 按名字找礼物图片
 */
public class FindResUtil {

    /**
     * 礼物图片名（如 gift_rose，或目录里的 img/gift_rose.png）对应的图片资源，没有时为 0
     */
    public static int getRes(String name) {
        try {
            return R.mipmap.class.getField(getName(name)).getInt(null);
        } catch (Exception e) {
            // Any exception gives 0, whether there is no field of that name or the name is null.
            return 0;
        }
    }

    /**
     * 礼物目录里图片地址的名字：img/gift_rose.png → gift_rose
     */
    public static String getName(String pic) {
        String name = pic.substring(pic.lastIndexOf('/') + 1);
        int dot = name.indexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
