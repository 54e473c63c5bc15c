// Stand-in for the Tencent map SDK's file helper.
package com.tencent.tencentmap.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtil {
    public static void mkdirs(String path) {
        if (path != null && path.length() > 0) {
            new File(path).mkdirs();
        }
    }

    /** A stream on the file, or null when it is absent or unreadable. */
    public static InputStream openInputStream(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new FileInputStream(file);
        } catch (Exception e) {
            return null;
        }
    }

    public static void closeQuietly(InputStream in) {
        if (in == null) {
            return;
        }
        try {
            in.close();
        } catch (Exception ignored) {
        }
    }
}
