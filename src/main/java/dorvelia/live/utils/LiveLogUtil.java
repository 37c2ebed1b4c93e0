/*
 * Writes info-level log lines under a live-specific tag; a null message is logged as "null".
 */
package dorvelia.live.utils;

import android.util.Log;

/**
 * 直播相关的日志
 */
public class LiveLogUtil {
    private static final String TAG = "dorvelia.live.live";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
