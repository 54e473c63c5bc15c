/*
 * Shows the cost breakdown of one order and lets the user pay it. onCreate reads the order id from
 * the intent and posts a fetch. The reply lands in fetchedMyOrder, which stores orderInfo and
 * fills the fee views. Tapping tvOperate opens PayTypeDialog, but only once orderInfo is set. The
 * chosen type posts a request for an Alipay or WeChat payment object, and that reply is handed to
 * JPay, whose success callback closes the order screens and opens PayResultActivity.
 * progressDialog is shared: both requests show it and every reply handler dismisses it first.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evnovio.payment.JPay;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.context.OrderAffinityActivity;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.ProgressDialogMaker;
import com.dalnonor.user.view.PayTypeDialog;

public class PayActivity extends OrderAffinityActivity
		implements PayTypeDialog.OnSelectionConfirmListener, JPay.PaymentDoneListener {
	@BindView(R.id.tvFreight)
	TextView tvFreight;
	@BindView(R.id.tvLoadingFee)
	TextView tvLoadingFee;
	@BindView(R.id.tvHighway)
	TextView tvHighway;
	@BindView(R.id.tvToll)
	TextView tvToll;
	@BindView(R.id.tvOther)
	TextView tvOther;
	@BindView(R.id.tvDiscount)
	TextView tvDiscount;
	@BindView(R.id.tvTotal)
	TextView tvTotal;
	@BindView(R.id.tvOperate)
	TextView tvOperate;

	private ProgressDialog progressDialog;
	private RequestTool requestTool = new RequestTool(this);

	/**
	 * Stays null until a fetch succeeds; operate and initViewsByOrderInfo both return early while
	 * it is null.
	 */
	private OrderInfo orderInfo;
	private PayTypeDialog payTypeDialog;
	@BindView(R.id.tvWayPointFees)
	TextView tvWayPointFees;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pay);
		ButterKnife.bind(this);

		// A missing extra yields 0, and that value is still sent to the server.
		int orderId = getIntent().getIntExtra("orderId", 0);
		progressDialog = ProgressDialogMaker.make(this, false);

		payTypeDialog = new PayTypeDialog(this);
		payTypeDialog.setOnSelectionConfirmListener(this);

		fetchMyOrder(orderId);
	}

	private void fetchMyOrder(int orderId) {
		progressDialog.setMessage(getString(R.string.fetching_order_info));
		progressDialog.show();
		// The user token is appended to the route URL, while the order id goes in the body.
		requestTool.doPost(
				Route.FETCH_ORDER_INFO
						+ MyApplication.getCurrentUser().token,
				new DefaultParam("orderId", orderId), Route.id.FETCH_ORDER_INFO);
	}

	@NetworkResponse(Route.id.FETCH_ORDER_INFO)
	public void fetchedMyOrder(int respCode, String respArgs) {
		progressDialog.dismiss();
		// Any non-200 status leaves orderInfo null, so the pay button stays inert.
		if (respCode != 200) {
			ToastUtil.serverErr(respCode);
			return;
		}
		ObjectResponse<OrderInfo> objectResponse = new Gson().fromJson(respArgs,
				new TypeToken<ObjectResponse<OrderInfo>>() {
				}.getType());
		if (!objectResponse.success) {
			ToastUtil.show(objectResponse.error);
			return;
		}
		orderInfo = objectResponse.data;
		initViewsByOrderInfo();
	}

	private void initViewsByOrderInfo() {
		if (orderInfo == null) {
			return;
		}
		// Freight is shown without the waypoint fee, which has its own line; expectFreight 120 and
		// wayFee 20 show 100 here and 20 below.
		tvFreight.setText(getString(R.string.fmt_yuan,
				orderInfo.expectFreight - orderInfo.wayFee));
		tvWayPointFees.setText(getString(R.string.fmt_yuan, orderInfo.wayFee));
		// Both waiting fees are merged into one line, so waitFee 10 and unloadWaitFee 5 show 15.
		tvLoadingFee.setText(getString(R.string.fmt_2f,
				orderInfo.waitFee + orderInfo.unloadWaitFee));
		tvHighway.setText(getString(R.string.fmt_2f, orderInfo.tollFee));
		tvToll.setText(getString(R.string.fmt_2f, orderInfo.pontage));
		tvOther.setText(getString(R.string.fmt_2f, orderInfo.serviceFee));
		tvDiscount.setText(
				getString(R.string.fmt_2f_negative, orderInfo.couponMoney));
		// The total is the server's needPay, not a sum of the lines above.
		tvTotal.setText(getString(R.string.fmt_2f, orderInfo.needPay));
	}

	@OnClick(R.id.tvOperate)
	public void operate() {
		if (orderInfo == null) {
			return;
		}
		payTypeDialog.show();
	}

	@NetworkResponse(Route.id.FETCH_PAYING_OBJECT_ALI)
	public void gotAliPayingObject(int respCode, String respArgs) {
		progressDialog.dismiss();
		if (respCode != 200) {
			ToastUtil.serverErr(respCode);
			return;
		}
		ObjectResponse<String> objectResponse = new Gson().fromJson(respArgs,
				new TypeToken<ObjectResponse<String>>() {
				}.getType());
		if (!objectResponse.success) {
			ToastUtil.show(objectResponse.error);
			return;
		}
		// The string is passed to JPay unchanged; passing this as listener routes the outcome to
		// onPaymentDone.
		JPay.aliPay(this, objectResponse.data, this);
	}

	@NetworkResponse(Route.id.FETCH_PAYING_OBJECT_WX)
	public void gotWxPayingObject(int respCode, String respArgs) {
		progressDialog.dismiss();
		if (respCode != 200) {
			ToastUtil.serverErr(respCode);
			return;
		}
		ObjectResponse<JsonObject> objectResponse = new Gson().fromJson(respArgs,
				new TypeToken<ObjectResponse<JsonObject>>() {
				}.getType());
		if (!objectResponse.success) {
			ToastUtil.show(objectResponse.error);
			return;
		}
		// The JSON object is serialized back to a string because wechatPay takes text.
		JPay.wechatPay(this, objectResponse.data.toString(), this);
	}

	@Override
	public void onSelectionConfirm(String payType) {
		progressDialog.setMessage(getString(R.string.paying));
		progressDialog.show();

		// Unlike the order fetch, the token travels in the body here.
		DefaultParam defaultParam = new DefaultParam("orderId",
				orderInfo.orderId).put("token",
						MyApplication.getCurrentUser().token);
		// Only "alipay" and "wx" post a request; any other value sends nothing.
		if (payType.equals("alipay")) {
			requestTool.doPost(Route.FETCH_PAYING_OBJECT_ALI, defaultParam,
					Route.id.FETCH_PAYING_OBJECT_ALI);
		} else if (payType.equals("wx")) {
			requestTool.doPost(Route.FETCH_PAYING_OBJECT_WX, defaultParam,
					Route.id.FETCH_PAYING_OBJECT_WX);
		}
	}

	@Override
	public void onPaymentDone(boolean isSuccess) {
		// A failed payment returns silently, leaving this screen open so the user can choose a
		// payment type again.
		if (!isSuccess) {
			return;
		}

		// Order screens are finished before the result screen starts. orderInfo is non-null here,
		// because payment is only reachable through operate's check.
		finishAffinityActivities();
		startActivity(new Intent(this, PayResultActivity.class)
				.putExtra("orderId", orderInfo.orderId)
				.putExtra("driverId", orderInfo.driverId));
	}
}
