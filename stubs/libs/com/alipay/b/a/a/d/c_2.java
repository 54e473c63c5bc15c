// Stand-in for the Alipay security SDK's storage check (class c of com.alipay.b.a.a.d): external storage state.
package com.alipay.b.a.a.d;

import android.os.Environment;

public class c_2 {
    /** True when external storage is mounted for reading and writing. */
    public static boolean a() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
