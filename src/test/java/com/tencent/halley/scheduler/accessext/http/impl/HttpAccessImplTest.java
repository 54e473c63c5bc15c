/*
 * Checks the plain rules of the HTTP access request and response types: the range checks in the
 * request's setters, header filtering, first-match header lookup, the keep-alive duration and the
 * single shared client. Setters are called with a rejected value after an accepted one, so reading
 * back the accepted value shows the rejected call changed nothing.
 */
package com.tencent.halley.scheduler.accessext.http.impl;

import com.dalnonor.user.AppRunner;
import com.tencent.halley.scheduler.accessext.http.HttpAccessClientFactory;
import com.tencent.halley.scheduler.accessext.http.HttpRequestInfo;

import org.apache.http.HttpVersion;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class HttpAccessImplTest {

    @Test
    public void requestKeepsOnlySettingsInsideTheirRanges() {
        HttpAccessRequestImpl request = new HttpAccessRequestImpl("map.example", new int[]{8080});
        assertEquals("map.example:8080", request.getHostAndPort());
        // A negative port is left out, giving the host alone.
        assertEquals("map.example", new HttpAccessRequestImpl("map.example", new int[]{-1}).getHostAndPort());
        request.setConnectTimeout(6000);
        // 6000 is refused and 10000 stays, so the accepted range starts above 6000; 60000 is
        // refused too, which is why 6001 survives.
        assertEquals(10000, request.getConnectTimeout());
        request.setConnectTimeout(6001);
        request.setConnectTimeout(60000);
        assertEquals(6001, request.getConnectTimeout());
        request.setMaxRetryTimes(9);
        request.setMaxRetryTimes(-1);
        // Both 9 and -1 are refused, leaving 3, while 8 is accepted.
        assertEquals(3, request.getMaxRetryTimes());
        request.setMaxRetryTimes(8);
        assertEquals(8, request.getMaxRetryTimes());
        request.setMaxResponseDataSize(5 * 1024);
        request.setMaxResponseDataSize(2 * 1024 * 1024);
        // 5 KB and 2 MB are both refused, so 32 KB stays; one byte over 5 KB is accepted.
        assertEquals(32 * 1024, request.getMaxResponseSize());
        request.setMaxResponseDataSize(5 * 1024 + 1);
        assertEquals(5 * 1024 + 1, request.getMaxResponseSize());

        request.addHttpHeader("X-A", "1");
        // A header with an empty name or an empty value is dropped.
        request.addHttpHeader("", "2");
        request.addHttpHeader("X-B", "");
        Map headers = request.getHttpHeaders();
        headers.put("X-C", "3");
        // Writing X-C into the returned map must not show up in a later call, so only X-A remains.
        assertEquals("{X-A=1}", request.getHttpHeaders().toString());
        request.cancel();
        assertTrue(request.isCancel());
    }

    @Test
    public void responseHeadersKeepAliveAndTheOneClient() {
        HttpAccessResponseImpl response = new HttpAccessResponseImpl();
        // With no underlying response the lookup gives null instead of throwing.
        assertNull(response.getResponseHeader("X-A"));
        response.httpResponse = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
        response.httpResponse.addHeader("X-A", "first");
        response.httpResponse.addHeader("X-A", "second");
        // When a header is repeated, the first value is returned.
        assertEquals("first", response.getResponseHeader("X-A"));
        assertNull(response.getResponseHeader("X-B"));

        // With no Keep-Alive header the duration is 9000 ms; timeout=5 turns into 5000 ms, and
        // max=100 does not change it.
        assertEquals(9000, new KeepAliveStrategy().getKeepAliveDuration(response.httpResponse, new BasicHttpContext()));
        response.httpResponse.addHeader("Keep-Alive", "timeout=5, max=100");
        assertEquals(5000, new KeepAliveStrategy().getKeepAliveDuration(response.httpResponse, new BasicHttpContext()));

        // The factory hands back the same client on every call.
        assertSame(HttpAccessClientFactory.getHttpAccessClient(), HttpAccessClientFactory.getHttpAccessClient());
        HttpRequestInfo info = new HttpRequestInfo();
        info.responseLength = 12;
        // An unset HttpRequestInfo reports reqResult -1 next to the length it was given.
        assertTrue(info.toString().contains(", rspLen=12, ") && info.toString().contains(", reqResult=-1, "));
    }
}
