// Stand-in for the Tencent map SDK's network response: the body of a request.
package com.tencent.tencentmap.net;

public class NetResponse {
    public byte[] data;

    public NetResponse(byte[] data) {
        this.data = data;
    }
}
