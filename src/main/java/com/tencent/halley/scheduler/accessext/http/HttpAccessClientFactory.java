/*
 * Lazily creates one HttpAccessClientImpl and returns it to every caller; synchronization keeps
 * concurrent first calls from building two.
 */
package com.tencent.halley.scheduler.accessext.http;

import com.tencent.halley.scheduler.accessext.http.impl.HttpAccessClientImpl;

public class HttpAccessClientFactory {
	
	private static HttpAccessClient instance;
	
	public static synchronized HttpAccessClient getHttpAccessClient(){
		if(instance==null){
			instance = new HttpAccessClientImpl();
		}
		return instance;
	}
}
