/*
 * Tells whether a string is an 11-digit number starting with 1 and then 3–9; null gives false.
 */
package dorvelia.live.utils;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StrUtil {

    // 大陆手机号：1 开头，第二位 3-9，共 11 位
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 是否为手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // matches() needs the whole string to fit, so spaces or a country prefix fail.
        return mobiles != null && MOBILE.matcher(mobiles).matches();
    }
}
