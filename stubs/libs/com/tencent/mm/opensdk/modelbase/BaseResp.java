// Stand-in for the WeChat open SDK's BaseResp: the WeChat app's answer; errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
}
