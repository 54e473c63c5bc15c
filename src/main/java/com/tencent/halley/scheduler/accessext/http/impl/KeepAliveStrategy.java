/*
 * Keeps the keep-alive time that HttpClient's default strategy reads from the response, but uses
 * 9000 when that strategy returns -1 because the response gives no timeout.
 */
package com.tencent.halley.scheduler.accessext.http.impl;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultConnectionKeepAliveStrategy;
import org.apache.http.protocol.HttpContext;

final class KeepAliveStrategy extends DefaultConnectionKeepAliveStrategy{
	@Override
	public final long getKeepAliveDuration(HttpResponse response,
			HttpContext context) {
		long keepAlive = super.getKeepAliveDuration(response, context);
		if (keepAlive == -1) {
			keepAlive = 9000;
		}
		return keepAlive;
	}
}
