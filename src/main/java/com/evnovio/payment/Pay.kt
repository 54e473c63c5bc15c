/*
 * Starts Alipay and WeChat payments from an Activity and reports each outcome as a boolean through
 * a callback. Alipay first asks for phone-state and Wi-Fi-state permissions, then runs the
 * blocking payV2 call in the background and delivers the result on the UI thread. WeChat builds a
 * PayReq from a JSON string and hands it to the WeChat app. The WeChat result arrives later in
 * WechatPaymentHandlerActivity, which calls the stored wechatPayDone, so wechatPay must run before
 * that callback can report anything.
 */
package com.evnovio.payment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.toast
import org.jetbrains.anko.uiThread
import org.json.JSONException
import org.json.JSONObject

object Pay {

    /**
     * Replaced on every wechatPay call, so only the most recent caller is notified of a WeChat
     * result.
     */
    var wechatPayDone: (result: Boolean) -> Unit = {}

    fun aliPay(activity: Activity, orderInfo: String, done: (result: Boolean) -> Unit) {
        // If either permission is refused, done(false) runs and no payment starts.
        checkPermissions(activity, { done(false) }) {
            doAsync {
                val result = PayTask(activity).payV2(orderInfo, true)
                uiThread {
                    // Only resultStatus "9000" counts as success; any other value, or a missing
                    // key, gives false.
                    done(result["resultStatus"] == "9000")
                }
            }
        }
    }

    fun wechatPay(activity: Activity, paymentJson: String, done: (result: Boolean) -> Unit) {
        wechatPayDone = done
        if (!paymentJson.isJSON()) {
            activity.toast(R.string.payment_json_err)
            done(false)
            return
        }
        val wxApi: IWXAPI = WXAPIFactory.createWXAPI(activity.applicationContext, null)
        // Both the app being installed and its API being supported are required; otherwise the
        // user sees a toast and the caller gets false.
        if (wxApi.isWXAppInstalled && wxApi.isWXAppSupportAPI) {
            val json = JSONObject(paymentJson)
            val request = PayReq()
            try {
                request.appId = json.getString("appid")
                request.partnerId = json.getString("partnerid")
                request.prepayId = json.getString("prepayid")
                request.timeStamp = json.getString("timestamp")
                request.nonceStr = json.getString("noncestr")
                request.packageValue = json.getString("package")
                request.extData = ""
                request.sign = json.getString("sign")
            } catch (e: JSONException) {
                activity.toast(R.string.payment_json_err)
                done(false)
                return
            }
            // sendReq only hands off the request; success or failure comes back through
            // wechatPayDone.
            wxApi.registerApp(request.appId)
            wxApi.sendReq(request)
        } else {
            activity.toast(R.string.payment_wechat_not_support)
            done(false)
        }
    }

    @SuppressLint("CheckResult")
    private fun checkPermissions(activity: Activity, denied: () -> Unit, granted: () -> Unit) {
        // The callback fires once with true only when both permissions are granted.
        RxPermissions(activity)
                .request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE)
                .subscribe { if (it) granted() else denied() }
    }

}
