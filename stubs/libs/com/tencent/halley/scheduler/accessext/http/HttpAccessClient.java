// Stand-in for the Tencent halley HTTP access client type, as the client factory hands it out.
package com.tencent.halley.scheduler.accessext.http;

public interface HttpAccessClient {
}
