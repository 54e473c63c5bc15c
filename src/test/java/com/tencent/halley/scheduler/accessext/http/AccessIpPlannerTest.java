/*
 * Pins down the order in which AccessIpPlanner lists the addresses to try for a request, by
 * replacing the shared SchedulerManager scheduler with stubs that return fixed domain info. The
 * plan is read through ipList's toString, and primaryIp and extraInfo are checked where they
 * matter. The scheduler and Settings.scheduleDisabled are static state, so restore() runs after
 * each test to put back the scheduler captured at class load and clear the flag, keeping tests
 * from leaking into one another.
 */
package com.tencent.halley.scheduler.accessext.http;

import com.tencent.halley.scheduler.AccessScheduler;
import com.tencent.halley.scheduler.access.SchedulerManager;
import com.tencent.halley.scheduler.access.stroage.AccessIP;
import com.tencent.halley.scheduler.access.stroage.domain.DomainAccessInfo;
import com.tencent.halley.scheduler.accessext.http.impl.HttpAccessRequestImpl;
import com.tencent.halley.scheduler.common.Settings;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AccessIpPlannerTest {

    /**
     * Captured once, when the class loads and before any test replaces it.
     */
    private static final AccessScheduler DEFAULT = SchedulerManager.getScheduler();

    @After
    public void restore() {
        SchedulerManager.setScheduler(DEFAULT);
        Settings.scheduleDisabled = false;
    }

    /** A scheduler whose domain info is the given one, whatever the domain. */
    private static void schedule(final String primary, final String extra, final String... ips) {
        // The stub ignores the domain asked for and builds a fresh list on each call, every ip on
        // port 80; a null primary gives info with no primary address.
        SchedulerManager.setScheduler(new AccessScheduler() {
            @Override
            public DomainAccessInfo getDomainAccessInfoByDomainname(String domain) {
                AccessIP[] list = new AccessIP[ips.length];
                for (int i = 0; i < ips.length; i++) {
                    list[i] = new AccessIP(ips[i], 80);
                }
                return new DomainAccessInfo(primary == null ? null : new AccessIP(primary, 80), Arrays.asList(list), extra);
            }
        });
    }

    private static AccessIpPlanner planner(int retries) {
        // Port 8080 separates the request's own host entry from scheduler entries, which all use
        // port 80.
        HttpAccessRequestImpl request = new HttpAccessRequestImpl("map.example", new int[]{8080});
        // The retry count caps how many scheduler ips enter the plan.
        request.setMaxRetryTimes(retries);
        return new AccessIpPlanner(request);
    }

    private static String plan(int retries) {
        return planner(retries).ipList.toString();
    }

    /** Scheduler ips capped at the retries, then the primary ip, then the request's domain. */
    @Test
    public void planTriesSchedulerIpsThenPrimaryThenDomain() {
        schedule("10.0.0.9", "rule=a", "10.0.0.1", "10.0.0.2", "10.0.0.3");
        AccessIpPlanner planner = planner(2);
        assertEquals("[10.0.0.1:80, 10.0.0.2:80, 10.0.0.9:80, map.example:8080]", planner.ipList.toString());
        assertEquals("10.0.0.9:80", planner.primaryIp.toString());
        assertEquals("rule=a", planner.extraInfo);
    }

    @Test
    public void markerOrNoRulePutsTheDomainRightAfterThePrimaryAndNeverRepeatsIt() {
        // Extra "bott=1" moves the primary and then the domain to the front, followed by the two
        // capped scheduler ips.
        schedule("10.0.0.9", "bott=1", "10.0.0.1", "10.0.0.2", "10.0.0.3");
        assertEquals("[10.0.0.9:80, map.example:8080, 10.0.0.1:80, 10.0.0.2:80]", plan(2));
        // the primary inside the capped list is not added again
        schedule("10.0.0.2", null, "10.0.0.1", "10.0.0.2", "10.0.0.3");
        assertEquals("[map.example:8080, 10.0.0.1:80, 10.0.0.2:80]", plan(2));
        schedule("10.0.0.2", "rule=a", "10.0.0.1", "10.0.0.2", "10.0.0.3");
        // With an ordinary extra and the primary already in the capped list, the domain simply
        // follows that list.
        assertEquals("[10.0.0.1:80, 10.0.0.2:80, map.example:8080]", plan(2));
        // but one cut off by the cap is
        schedule("10.0.0.3", "rule=a", "10.0.0.1", "10.0.0.2", "10.0.0.3");
        assertEquals("[10.0.0.1:80, 10.0.0.2:80, 10.0.0.3:80, map.example:8080]", plan(2));
        schedule(null, "rule=a", "10.0.0.1");
        // A null primary adds nothing, and a cap of 3 over a one-ip list keeps that single ip.
        assertEquals("[10.0.0.1:80, map.example:8080]", plan(3));
    }

    /** Info whose ip list is missing, as the scheduler may give it, plans like an empty list. */
    @Test
    public void infoWithoutAnIpListStillGivesThePrimaryAndTheDomain() {
        for (final String extra : new String[]{"bott=1", "rule=a"}) {
            SchedulerManager.setScheduler(new AccessScheduler() {
                @Override
                public DomainAccessInfo getDomainAccessInfoByDomainname(String domain) {
                    // The anonymous subclass makes getIpList return null, so the planner must cope
                    // with a missing list as well as an empty one.
                    return new DomainAccessInfo(new AccessIP("10.0.0.9", 80), null, extra) {
                        @Override
                        public List getIpList() {
                            return null;
                        }
                    };
                }
            });
            // Both extra forms must give the same plan, the primary and then the domain; the extra
            // is passed as the assertion message so a failure names its case.
            assertEquals(extra, "[10.0.0.9:80, map.example:8080]", plan(3));
        }
    }

    @Test
    public void withoutSchedulingOnlyTheDomainIsTried() {
        schedule("10.0.0.9", "rule=a", "10.0.0.1");
        // Zero retries drop every scheduler entry, the primary included, leaving only the domain.
        assertEquals("[map.example:8080]", plan(0));
        // With a null port array and scheduling turned off on the request, the entry is the bare
        // host with no port.
        HttpAccessRequestImpl unscheduled = new HttpAccessRequestImpl("map.example", null);
        unscheduled.setUseSchedule(false);
        assertEquals("[map.example]", new AccessIpPlanner(unscheduled).ipList.toString());
        // The global switch wins over a nonzero retry count.
        Settings.scheduleDisabled = true;
        assertEquals("[map.example:8080]", plan(3));
        Settings.scheduleDisabled = false;
        // A null scheduler is tolerated and leaves the domain alone.
        SchedulerManager.setScheduler(null);
        assertEquals("[map.example:8080]", plan(3));
        SchedulerManager.setScheduler(new AccessScheduler() {
            @Override
            public DomainAccessInfo getDomainAccessInfoByDomainname(String domain) {
                return null;
            }
        });
        // A scheduler that returns no info gives only the domain and leaves primaryIp null.
        AccessIpPlanner noInfo = planner(3);
        assertEquals("[map.example:8080]", noInfo.ipList.toString());
        assertNull(noInfo.primaryIp);
    }
}
