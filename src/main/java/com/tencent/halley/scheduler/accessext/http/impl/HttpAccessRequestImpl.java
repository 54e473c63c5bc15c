/*
 * Holds one HTTP request's target, headers, body, limits and flags for the access client to read
 * through getters. Setters for bounded values keep the old value when the new one is out of range.
 * The constructor fixes domain, ports, the host-and-port text and the unique key, so they never
 * change afterwards.
 */
package com.tencent.halley.scheduler.accessext.http.impl;

import android.text.TextUtils;

import com.tencent.halley.scheduler.accessext.http.HttpAccessRequest;
import com.tencent.halley.scheduler.accessext.http.HttpRequestInfo;
import com.tencent.halley.scheduler.common.KeyUtil;
import com.tencent.halley.scheduler.common.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HttpAccessRequestImpl implements HttpAccessRequest {
	
	private boolean directConnect = false, https = false,useSchedule = true;
	private String domain = null;
	private int[] ports = null;
	private String hostAndPort = "";
	private String resource = null;
	private boolean readToBuffer = true,reportEnabled = true;
	private Map headers = new HashMap();
	private byte[] requestBody = null;
	private long startTime = 0 ;
	/**
	 * Defaults: 32*1024 = 32768 for the response cap, and 10000 for both timeouts.
	 */
	private int maxResponseSize = 32*1024,connectTimeout = 10*1000,readTimeout = 10*1000;
	private int maxRetryTimes = 3;
	private boolean autoRedirect = true;
	private List requestInfos = new ArrayList();
	/**
	 * Volatile, so a cancel from one thread is seen by another that polls isCancel.
	 */
	private volatile boolean cancelled = false;
	private String uniqueKey = "";
	
	
	public final void setStartTime(long startTime) {
	 this.startTime = startTime; 
	}

	public final void addRequestInfo(HttpRequestInfo info) {
		requestInfos.add(info);
    }
	
	public final void setResource(String res) {
		this.resource = res;
	}

	public final void setDirectConnect(boolean isAllowDirect) {
		this.directConnect = isAllowDirect;
	}
	
	public HttpAccessRequestImpl(String domain, int[] ports) {
		super();
		this.domain = domain;
		this.ports = ports;
		// Example: domain "a.com" with ports {8080} gives "a.com:8080". Null ports, or a first
		// port of -1, give just "a.com". A non-null ports array must have at least one element.
		this.hostAndPort = (this.ports!=null && this.ports[0] != -1) ? (this.domain + ':' + this.ports[0]) : this.domain;
		this.uniqueKey = KeyUtil.generateKey(this.domain);
	}

	 public final String getDomain() {		return domain; }
	public final int[] getPorts() {		return ports; }
	public final String getResource() {		return resource; }
	@Override
	public final boolean getIsReadToBuffer() {		return readToBuffer; }
	public final boolean isReport() {		return reportEnabled; }
	@Override
	public final void setReadTimeout(int timeout) {}
	
	@Override
	public final void setConnectTimeout(int timeout) {
		// Both bounds are exclusive: 6000 and 60000 are ignored, while 6001 is accepted.
		if(timeout>6000 && timeout <60000){
			connectTimeout = timeout; 
		}	
	}

	@Override
	public final void setIsReadToBuffer(boolean readToBuffer){ this.readToBuffer = readToBuffer;}
	
	
	@Override
	public final void setReport(boolean enable){ reportEnabled = enable;}
	
	public final void setRequestBody(byte[] body){requestBody = body;}
	
	@Override
	public final void addHttpHeader(String key, String value) {
		// Only pairs whose key and value are both non-empty are stored; others are dropped without
		// notice.
		if(!TextUtils.isEmpty(key))
			if(!TextUtils.isEmpty(value))
			headers.put(key, value);
	}
	
	@Override
	public final void addHttpHeaders(Map header){headers.putAll(header);}
	
	public final void ignoreName(String name) {}
	
	@Override
	public final void setIsAutoRedirection(boolean autoRedirect) {this.autoRedirect = autoRedirect; }
	
	public final boolean isDirectConnect() { return directConnect; }
	
	@Override
	public final int getConnectTimeout(){ return connectTimeout ;}
	
	
	@Override
    public final Map getHttpHeaders(){ Map copy=new HashMap();copy.putAll(headers); return copy;}
	@Override
	public final void cancel(){ Logger.info("HttpAccessRequestImpl","cancel...domain:"+domain+",ports:"+ports+",res:"+resource); cancelled=true;}
	@Override
	public final boolean isCancel() { return this.cancelled; }
	@Override
	public final String getRequestUniqueKey(){  return uniqueKey ;}
	@Override
	public final boolean isUseSchedule() { return useSchedule; }
	@Override
	public final void setUseSchedule(boolean useSchedule) { this.useSchedule =useSchedule; }
	@Override
	public final void setMaxRetryTimes(int retryTimes) {
		// Accepts 0 through 8 inclusive. A value of 0 makes AccessIpPlanner plan only the domain.
		if(retryTimes>=0&&retryTimes<=8){
			maxRetryTimes = retryTimes;
		}	
	}
	@Override
	public final void setMaxResponseDataSize(int maxSize) { 
		
		// Bounds are exclusive: the size must be above 5120 and below 2097152.
		if(maxSize>5*1024 && maxSize < 2*1024*1024){
			maxResponseSize = maxSize; 
		}	
	}
	public final String getHostAndPort() {		return hostAndPort; }
	public final int getMaxResponseSize() { return this.maxResponseSize; }
	public final boolean isHttps() { return https; }
	@Override
	public final void setHttps(boolean https) {this.https =https; }
	public final boolean isAutoRedirect() { 	return this.autoRedirect; }
	public final long getStartTime(){ return startTime; }
	public final int getMaxRetryTimes() {	return maxRetryTimes; }
	public final int getReadTimeout() {return readTimeout;}
	public final byte[] getRequestBody() { return requestBody;}
}
