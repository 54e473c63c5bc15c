// Stand-in for the Tencent map SDK's startup task; the startup service has no counterpart here, so it only runs once.
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.content.Context;

public class StartupTask {
    private static StartupTask instance;
    private boolean done = false;

    public static synchronized StartupTask getInstance(Context context) {
        if (instance == null) {
            instance = new StartupTask();
        }
        return instance;
    }

    public synchronized void run() {
        if (done) {
            return;
        }
        done = true;
    }
}
