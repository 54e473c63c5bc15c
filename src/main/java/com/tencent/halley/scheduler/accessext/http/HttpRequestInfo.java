/*
 * Mutable record of one request attempt's address, timings, sizes, retry state and outcome, with
 * every field public and set directly. HttpAccessRequestImpl collects these through
 * addRequestInfo, and toString renders all fields in one bracketed line.
 */
package com.tencent.halley.scheduler.accessext.http;

import com.tencent.halley.scheduler.access.stroage.AccessIP;

public final class HttpRequestInfo {
	public AccessIP accessIp;
	/**
	 * Kept separately from accessIp so the record can hold two addresses at once.
	 */
	public AccessIP lastAccessIp;
	
	public String domain;

	public String url;
	public boolean isJump;
	public String jumpUrl;
	public int dnsTime = 0;
	public int connectTime = 0;
	public int waitTime = 0;
	public int readTime = 0;
	public int retCode = 0; 
	public int costTime = 0;
	public int costTimeRequest = 0; 
	public long dataLength = 0;
	public long responseLength = 0;
	public String uniqueRequestKey = "";
	public String exceptionName = "";
	public String failInfo = "";
	public int retryTime = 0;
	public int maxRetryTime;
	/**
	 * Starts at 100 rather than 0, unlike the counters around it.
	 */
	public int chance = 100;
	public String domainDns = "";
	/**
	 * Starts at -1, which no zero-initialized field here uses, so an unset result can be told
	 * apart from one that was set.
	 */
	public int reqResult = -1;
	public boolean isUseSchedulerIp = false;
	public String rule = ""; 
	public boolean isLastConnect = false;
	public boolean isTimeout = false;
	public boolean isDoReport = true;
	public String contentType = ""; 
	public boolean isHttps = false;
	
	/**
	 * Some labels differ from field names: responseLength prints as rspLen and retryTime as
	 * retrytime. The isHijack=0 entry is fixed text and comes from no field.
	 */
	@Override
	public final String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("HttpRequestInfo [");
		sb.append("accessIp=");
		sb.append(accessIp);
		sb.append(", lastAccessIp=");
		sb.append(lastAccessIp);
		sb.append(", domain=");
		sb.append(domain);
		sb.append(", url=");
		sb.append(url);
		sb.append(", isJump=");
		sb.append(isJump);
		sb.append(", jumpUrl=");
		sb.append(jumpUrl);
		sb.append(", dnsTime=");
		sb.append(dnsTime);
		sb.append(", connectTime=");
		sb.append(connectTime);
		sb.append(", waitTime=");
		sb.append(waitTime);
		sb.append(", readTime=");
		sb.append(readTime);
		sb.append(", retCode=");
		sb.append(retCode);
		sb.append(", costTime=");
		sb.append(costTime);
		sb.append(", costTimeRequest=");
		sb.append(costTimeRequest);
		sb.append(", dataLength=");
		sb.append(dataLength);
		sb.append(", rspLen=");
		sb.append(responseLength);
		sb.append(", uniqueRequestKey=");
		sb.append(uniqueRequestKey);
		sb.append(", exceptionName=");
		sb.append(exceptionName);
		sb.append(", failInfo=");
		sb.append(failInfo);
		sb.append(", retrytime=");
		sb.append(retryTime);
		sb.append(", chance=");
		sb.append(chance);
		sb.append(", isHijack=0");
		sb.append(", maxRetryTime=");
		sb.append(maxRetryTime);
		sb.append(", domainDns=");
		sb.append(domainDns);
		sb.append(", reqResult=");
		sb.append(reqResult);
		sb.append(", isUseSchedulerIp=");
		sb.append(isUseSchedulerIp);
		sb.append(", rule=");
		sb.append(rule);
		sb.append(", isLastConnect=");
		sb.append(isLastConnect);
		sb.append(", isTimeout=");
		sb.append(isTimeout);
		sb.append(", isDoReport=");
		sb.append(isDoReport);
		sb.append(", contentType=");
		sb.append(contentType);
		sb.append(", isHttps=");
		sb.append(isHttps);
		sb.append("]");
		return sb.toString();
	}
}
