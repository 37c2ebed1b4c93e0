/*
 * Measures a directory tree's size as readable text and deletes the contents of the app's internal
 * cache directory, both by recursive walks.
 */
package dorvelia.live.utils;

import android.content.Context;

import java.io.File;

/**
 * 缓存大小与清理
 */
public class DataCleanManager {

    /**
     * 目录大小，如 12.0KB
     */
    public static String getCacheSize(File dir) {
        return getFormatSize(getFolderSize(dir));
    }

    /**
     * 清除本应用内部缓存(/data/data/包名/cache)
     */
    public static void cleanInternalCache(Context context) {
        File[] files = context.getCacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                // The cache directory itself is kept; only its contents are removed.
                delete(file);
            }
        }
    }

    private static void delete(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                delete(child);
            }
        }
        // Children are removed first because a directory that is not empty cannot be deleted.
        file.delete();
    }

    private static long getFolderSize(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            // listFiles returns null for a plain file or an unreadable or missing path; only a
            // file adds its length.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"Byte", "KB", "MB", "GB"};
        int i = 0;
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        // Scales by 1024 up to GB and rounds to two decimals, e.g. 1536 bytes gives 1.5KB and
        // 12288 gives 12.0KB.
        return Math.round(size * 100) / 100.0 + units[i];
    }
}
