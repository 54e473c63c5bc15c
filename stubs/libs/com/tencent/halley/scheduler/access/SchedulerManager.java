// Stand-in for the Tencent halley scheduler manager: hands out the one access scheduler.
package com.tencent.halley.scheduler.access;

import com.tencent.halley.scheduler.AccessScheduler;

public class SchedulerManager {
    private static AccessScheduler scheduler = new AccessScheduler();

    public static synchronized AccessScheduler getScheduler() {
        return scheduler;
    }

    /** Hands over the scheduler the callers get, e.g. one with set domain info, or null for none. */
    public static synchronized void setScheduler(AccessScheduler accessScheduler) {
        scheduler = accessScheduler;
    }
}
