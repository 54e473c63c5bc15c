// Stand-in for the Tencent map SDK's storage manager: the map, satellite and config folders under the app's files.
package com.tencent.tencentmap.io;

import android.content.Context;

import java.io.File;

public class QStorageManager {
    private static QStorageManager instance;
    private final String root;

    private QStorageManager(Context context) {
        root = new File(context.getFilesDir(), "tencentmapsdk").getAbsolutePath() + File.separator;
    }

    public static synchronized QStorageManager getInstance(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new QStorageManager(app != null ? app : context);
        }
        return instance;
    }

    /** Each folder path ends with a separator, so a file name can be appended. */
    public String getMapPath() {
        return root + "map" + File.separator;
    }

    public String getSatPath() {
        return root + "sat" + File.separator;
    }

    public String getConfigPath() {
        return root + "config" + File.separator;
    }
}
