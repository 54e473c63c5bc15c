// Stand-in for the Tencent halley HTTP access client implementation made by the client factory.
package com.tencent.halley.scheduler.accessext.http.impl;

import com.tencent.halley.scheduler.accessext.http.HttpAccessClient;

public class HttpAccessClientImpl implements HttpAccessClient {
    public HttpAccessClientImpl() {
    }
}
