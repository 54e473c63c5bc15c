/*
 * Carries the outcome of one HTTP access as public fields that the client fills in, with the
 * interface's getters reading them back. The response body is exposed either as bytes or as a
 * stream. Header lookups go to the wrapped HttpResponse.
 */
package com.tencent.halley.scheduler.accessext.http.impl;

import com.tencent.halley.scheduler.accessext.http.HttpAccessRequest;
import com.tencent.halley.scheduler.accessext.http.HttpAccessResponse;

import java.io.InputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class HttpAccessResponseImpl implements HttpAccessResponse {
	/**
	 * Starts at 1 until the client sets a real code.
	 */
	public int retCode = 1;
	public Exception exception = null;
	public String jumpUrl = null;
	public String reportInfo = null;
	public byte[] responseData = null;
	public InputStream responseInputStream = null;
	public int connectTime = 0;
	public int readTime = 0;
	public int retryTimes = 0;
	public int requestCostTime = 0;
	public HttpResponse httpResponse;
	public String accessIp = "";
	public String accessKey = "";
	
	@Override
	public final int getRetCode(){ return retCode;}
	@Override
	public final Exception getException(){ return exception;}
	@Override
	public final String getJumpUrl(){  return jumpUrl; }
	@Override
	public final byte[] getResponseData(){  return responseData;}
	@Override
	public final InputStream getResponseInputStream(){ return responseInputStream;}
	@Override
	public final String getReportInfo(){ return reportInfo;}
	@Override
	public final int getConnectTime(){ return connectTime; }
	@Override
	public final int getReadTime(){  return readTime; }
	@Override
	public final int getRetryTimes(){ return retryTimes ;}
	@Override
	public final int getRequestCostTime() { return requestCostTime; }
	/**
	 * Always returns null; this object keeps no reference to its request.
	 */
	@Override
	public final HttpAccessRequest getRequest() { return null; }
	@Override
	public final String getAccessIp() { return accessIp; }
	@Override
	public final String getAccessKey() { return accessKey; }
	
	@Override
	public final void closeResponseInputStream() {
		// Any exception from close is printed and swallowed, so callers never see a failure here.
		try{
			if(responseInputStream!=null){
				responseInputStream.close();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	@Override
	public final String getResponseHeader(String headerName) {
		// Returns the value of the first header with that name, or null when there is no response
		// or no such header.
		if(httpResponse!=null){
			Header header = httpResponse.getFirstHeader(headerName);
			if(header!=null){
				return header.getValue();
			}
		}
		return null;
	}
}
