/*
 * Receives WeChat SDK callbacks and forwards the payment result to Pay.wechatPayDone, closing
 * itself right after handling the launch intent.
 */
package com.evnovio.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatPaymentHandlerActivity : Activity(), IWXAPIEventHandler {

    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi.handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Handles an intent delivered to an already running instance the same way as the launch
        // intent.
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        // errCode 0 reports success; any other code, or a null response, reports false.
        Pay.wechatPayDone(resp?.errCode == 0)
    }

}
