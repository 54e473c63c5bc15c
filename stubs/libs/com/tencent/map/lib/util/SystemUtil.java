// Stand-in for the Tencent map engine's system helper: display facts.
package com.tencent.map.lib.util;

import android.content.Context;

public class SystemUtil {
    /** The display's logical density, e.g. 2.0 for xhdpi. */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
