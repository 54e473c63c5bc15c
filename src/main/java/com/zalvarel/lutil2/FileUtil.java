/*
 * File helpers. cacheDir is set by init, which Lutil.init calls, and getCacheDir returns null
 * before that.
 */
package com.zalvarel.lutil2;

import android.content.Context;

import java.io.File;

public class FileUtil {
    private static File cacheDir;

    static void init(Context context) {
        cacheDir = context.getCacheDir();
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    public static long getFileOrDirSize(File fileOrDir) {
        // Sums file lengths recursively. A plain file gives its own length.
        long size = 0;
        if (fileOrDir.isDirectory()) {
            File[] files = fileOrDir.listFiles();
            for (File file : files) {
                size += getFileOrDirSize(file);
            }
        } else {
            size += fileOrDir.length();
        }
        return size;
    }

    public static String fileSizeToReadable(long size) {
        // Sizes below 1024 print as raw bytes. For example, 1536 gives 1.50KB and 3145728 gives
        // 3.00MB, with the decimal mark of the default locale.
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format("%.2fKB", size / 1024f);
        }
        return String.format("%.2fMB", size / 1024f / 1024f);
    }

    public static boolean rmRF(File fileOrDir) {
        // Only files are deleted: directories are emptied recursively but kept. The walk stops at
        // the first failed delete and returns false.
        if (fileOrDir.isDirectory()) {
            File[] files = fileOrDir.listFiles();
            for (File file : files) {
                if (!rmRF(file)) {
                    return false;
                }
            }
            return true;
        } else {
            return fileOrDir.delete();
        }
    }
}
