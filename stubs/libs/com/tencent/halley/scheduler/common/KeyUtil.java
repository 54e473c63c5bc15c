// Stand-in for the Tencent halley key helper: unique request keys from a domain.
package com.tencent.halley.scheduler.common;

import java.util.concurrent.atomic.AtomicLong;

public class KeyUtil {
    private static final AtomicLong COUNTER = new AtomicLong();

    /** A key unique in this process, e.g. "host_1700000000000_1". */
    public static String generateKey(String domain) {
        return domain + "_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet();
    }
}
