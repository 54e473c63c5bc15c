// Stand-in for the Tencent halley scheduler manager: hands out the one access scheduler.
package com.tencent.halley.scheduler.access;

import com.tencent.halley.scheduler.AccessScheduler;

public class SchedulerManager {
    private static AccessScheduler scheduler;

    public static synchronized AccessScheduler getScheduler() {
        if (scheduler == null) {
            scheduler = new AccessScheduler();
        }
        return scheduler;
    }
}
