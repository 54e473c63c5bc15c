// Stand-in for the Tencent map SDK's configuration: the host app's package and version.
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.content.Context;

public class SdkConfig {
    static String packageName = "";
    static String versionName = "";

    public static void init(Context context) {
        packageName = context.getPackageName();
        try {
            String version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
            versionName = version != null ? version : "";
        } catch (Exception e) {
            versionName = "";
        }
    }
}
