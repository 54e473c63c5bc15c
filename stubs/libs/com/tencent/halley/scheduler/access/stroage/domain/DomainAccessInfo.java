// Stand-in for the Tencent halley domain access info: a domain's primary ip, its ip list and a rule text.
package com.tencent.halley.scheduler.access.stroage.domain;

import com.tencent.halley.scheduler.access.stroage.AccessIP;

import java.util.ArrayList;
import java.util.List;

public class DomainAccessInfo {
    private final AccessIP primaryIp;
    private final List ipList;
    private final String extraInfo;

    public DomainAccessInfo(AccessIP primaryIp, List ipList, String extraInfo) {
        this.primaryIp = primaryIp;
        this.ipList = ipList != null ? new ArrayList(ipList) : new ArrayList();
        this.extraInfo = extraInfo;
    }

    public AccessIP getPrimaryIp() {
        return primaryIp;
    }

    /** A copy of the AccessIP list, so a caller's subList or changes leave this info intact. */
    public List getIpList() {
        return new ArrayList(ipList);
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
