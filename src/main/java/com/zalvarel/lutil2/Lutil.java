/*
 * Passes the Application to the init of each lutil2 helper. Run it once before using any of them.
 */
package com.zalvarel.lutil2;

import android.app.Application;

public class Lutil {
    public static void init(Application application) {
        RequestManager.init(application);
        ToastUtil.init(application);
        RequestTool.init(application);
        Preference.init(application);
        FileUtil.init(application);
    }
}
