package com.tencent.av.utils;

import android.content.Context;
import android.content.res.Configuration;

// 替身：设备状态工具。平板即屏幕尺寸为 large 或更大的设备。
public class PhoneStatusTools {
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
