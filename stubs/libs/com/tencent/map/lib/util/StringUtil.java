// Stand-in for the Tencent map engine's string helper.
package com.tencent.map.lib.util;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
