// Stand-in for the Alipay security SDK's string checks (class a of com.alipay.b.a.a.a): blank tests.
package com.alipay.b.a.a.a;

public class a_2 {
    /** True when the string is null, empty or only whitespace. */
    public static boolean a(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True when the string holds a non-whitespace character. */
    public static boolean b(String s) {
        return !a(s);
    }
}
