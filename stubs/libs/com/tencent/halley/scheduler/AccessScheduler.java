// Stand-in for the Tencent halley access scheduler: resolves a domain's addresses through DNS.
package com.tencent.halley.scheduler;

import com.tencent.halley.scheduler.access.stroage.AccessIP;
import com.tencent.halley.scheduler.access.stroage.domain.DomainAccessInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class AccessScheduler {
    /**
     * The addresses DNS gives for the domain, the first one as the primary ip, each without a port
     * (-1); null when the domain is empty or does not resolve.
     */
    public DomainAccessInfo getDomainAccessInfoByDomainname(String domain) {
        if (domain == null || domain.length() == 0) {
            return null;
        }
        InetAddress[] addresses;
        try {
            addresses = InetAddress.getAllByName(domain);
        } catch (Exception e) {
            return null;
        }
        List<AccessIP> ips = new ArrayList<AccessIP>();
        for (InetAddress address : addresses) {
            ips.add(new AccessIP(address.getHostAddress(), -1));
        }
        if (ips.isEmpty()) {
            return null;
        }
        return new DomainAccessInfo(ips.get(0), ips, null);
    }
}
