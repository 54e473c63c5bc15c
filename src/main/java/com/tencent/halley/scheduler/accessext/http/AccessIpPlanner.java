/*
 * Builds the ordered list of addresses a request should try, and records the scheduler's primary
 * ip and extra info for it. The constructor asks the scheduler for the domain's access info only
 * when retries are allowed, scheduling is on and scheduling is not disabled in settings. In every
 * other case the list holds just the domain itself. Every path adds the domain entry exactly once;
 * only its position changes.
 */
package com.tencent.halley.scheduler.accessext.http;

import com.tencent.halley.scheduler.AccessScheduler;
import com.tencent.halley.scheduler.access.SchedulerManager;
import com.tencent.halley.scheduler.access.stroage.AccessIP;
import com.tencent.halley.scheduler.access.stroage.domain.DomainAccessInfo;
import com.tencent.halley.scheduler.accessext.http.impl.HttpAccessRequestImpl;
import com.tencent.halley.scheduler.common.Settings;

import java.util.ArrayList;
import java.util.List;

public final class AccessIpPlanner {

    private static String marker = "bott";
    /**
     * Ordered attempts, each an AccessIP. Example without the marker: ips [A,B] and primary P not
     * among them give [A,B,P,domain]. With the marker they give [P,domain,A,B].
     */
    public List ipList = new ArrayList();
    public AccessIP primaryIp;
    public String extraInfo;

    public AccessIpPlanner(HttpAccessRequestImpl request) {
    	
		// A retry limit of zero or scheduling turned off means only the domain is tried.
		if (request.getMaxRetryTimes() == 0 || !request.isUseSchedule()) {
			ipList.add(toAccessIp(request));
			return;
		}

		// When scheduling is disabled, or the scheduler has no info for the domain, control falls
		// through and the domain is added at the end as the sole entry.
		if (!Settings.scheduleDisabled) {
			AccessScheduler scheduler = SchedulerManager.getScheduler();
			if (scheduler == null) {
				ipList.add(toAccessIp(request));
				return;
			}
			DomainAccessInfo info = scheduler.getDomainAccessInfoByDomainname(request.getDomain());
			if (info != null) {
				primaryIp = info.getPrimaryIp();
				List ips = info.getIpList();
				extraInfo = info.getExtraInfo();
				// Caps the scheduler ips at the retry limit. For example, 5 ips with a limit of 3
				// keeps only the first 3. No list counts as an empty one.
				if (ips == null) {
					ips = new ArrayList();
				} else if (ips.size() > request.getMaxRetryTimes()) {
					ips = ips.subList(0, request.getMaxRetryTimes());
				}
				// Comparison uses isSameIP, so the primary ip is added only when no listed ip
				// matches it, keeping one address from being tried twice.
				boolean primaryInList = containsSameIp(ips, primaryIp);
				// with the marker (or no info) the domain itself is tried right after the primary ip
				if (extraInfo == null || extraInfo.contains(marker)) {
					if (primaryIp != null && !primaryInList) {
						ipList.add(primaryIp);
					}
					ipList.add(toAccessIp(request));
					ipList.addAll(ips);
					return;
				}
				// Without the marker, scheduler ips come first, then the primary ip, and the
				// domain is appended last below.
				ipList.addAll(ips);
				if (primaryIp != null && !primaryInList) {
					ipList.add(primaryIp);
				}
			}
		}
		ipList.add(toAccessIp(request));
    }
    
    
    /**
     * Uses the first port when ports is set, otherwise -1; a non-null ports array needs at least
     * one element.
     */
    private static AccessIP toAccessIp(HttpAccessRequestImpl request) {
    	if (request.getPorts() != null) {
    		return new AccessIP(request.getDomain(), request.getPorts()[0]);
    	}
    	return new AccessIP(request.getDomain(), -1);
    }

    /**
     * Every element of the list must be an AccessIP or the cast throws.
     */
    private static boolean containsSameIp(List list, AccessIP accessIp) {
    	for (Object item : list) {
    		if (((AccessIP) item).isSameIP(accessIp)) {
    			return true;
    		}
    	}
    	return false;
    }
}
