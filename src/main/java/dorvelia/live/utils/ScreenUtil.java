/*
 * Converts dp to pixels using the display density stored by init; before init the density is 1.
 */
package dorvelia.live.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算，先 init 再用
 */
public class ScreenUtil {
    private static float density = 1;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dip2px(float dp) {
        // Adding 0.5 rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * density + 0.5f);
    }
}
