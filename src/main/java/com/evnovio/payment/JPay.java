/*
 * Java entry points for the Alipay and WeChat payments of Pay.INSTANCE, each wrapping a
 * PaymentDoneListener in the Kotlin Function1<Boolean, Unit> callback that Pay expects.
 */
package com.evnovio.payment;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class JPay {
    public static void aliPay(Activity activity, String orderInfo,final PaymentDoneListener doneListener){
        Pay.INSTANCE.aliPay(activity, orderInfo, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                // success is unboxed here, so a null Boolean would throw NullPointerException.
                doneListener.onPaymentDone(success);
                return null;
            }
        });
    }

    public static void wechatPay(Activity activity, String orderInfo,final PaymentDoneListener doneListener){
        Pay.INSTANCE.wechatPay(activity, orderInfo, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean success) {
                doneListener.onPaymentDone(success);
                return null;
            }
        });
    }

    public interface PaymentDoneListener{
        void onPaymentDone(boolean success);
    }
}
