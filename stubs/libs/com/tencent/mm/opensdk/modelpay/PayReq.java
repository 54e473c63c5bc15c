// Stand-in for the WeChat open SDK's PayReq: a payment request for the WeChat app.
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String timeStamp;
    public String nonceStr;
    public String packageValue;
    public String extData;
    public String sign;
}
