// Stand-in for the Tencent halley logger: writes to the Android log.
package com.tencent.halley.scheduler.common;

import android.util.Log;

public class Logger {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
