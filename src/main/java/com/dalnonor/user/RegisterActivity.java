/*
 * Registration form for phone, SMS code, password with confirmation and an optional referral
 * phone. Sending a code starts a countdown on the send button and posts the request. Submitting
 * runs local checks in a fixed order, stopping at the first failure with a toast, then posts the
 * registration. Reply handlers map status 422 to an already-registered phone, and for registration
 * 424 to a wrong code. On success the activity returns RESULT_OK with phone and password to its
 * caller.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.ProgressDialogMaker;
import com.dalnonor.user.util.VerificationCountDown;

public class RegisterActivity extends AppCompatActivity {
	@BindView(R.id.etPhone)
	EditText etPhone;
	@BindView(R.id.etVerification)
	EditText etVerification;
	@BindView(R.id.tvSendVerification)
	TextView tvSendVerification;
	@BindView(R.id.etPassword)
	EditText etPassword;
	@BindView(R.id.etPasswordConfirm)
	EditText etPasswordConfirm;
	@BindView(R.id.imgProtocol)
	ImageView imgCheck;
	@BindView(R.id.etRecommend)
	EditText etRecommend;

	private RequestTool requestTool = new RequestTool(this);
	private ProgressDialog progressDialog;
	/**
	 * Starts true, so the agreement counts as accepted until the user first taps the image.
	 */
	private boolean isProtocolChecked = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);
		progressDialog = ProgressDialogMaker.make(this, false);
		// The caller may pass a phone to prefill; without it the field stays empty.
		etPhone.setText(getIntent().getStringExtra("phone"));
	}

	@OnClick(R.id.tvSendVerification)
	protected void getVerification() {
		// 检验格式
		if (!TextUtil.isMobile(etPhone.getText().toString())) {
			ToastUtil.show(R.string.phone_num_err);
			return;
		}

		// The countdown starts before the request and runs whatever the reply is.
		VerificationCountDown vcd = new VerificationCountDown(tvSendVerification);
		vcd.start();
		// The phone goes in the URL path, with verificationType 1 in the body.
		requestTool.doPost(Route.GET_VERIFICATION
				+ etPhone.getText().toString(),
				new DefaultParam("verificationType", 1), Route.id.GET_VERIFICATION);
	}

	@OnClick(R.id.tvProtocol)
	protected void inspectProtocol() {
	}

	@OnClick(R.id.imgProtocol)
	protected void changeProtocolCheckState() {
		// XOR with true flips the flag: true becomes false, and a second tap makes it true again.
		isProtocolChecked ^= true;
		if (isProtocolChecked) {
			imgCheck.setImageResource(R.mipmap.ic_checked);
		} else {
			imgCheck.setImageResource(R.drawable.ic_unchecked);
		}
	}

	@OnClick(R.id.tvOperate)
	public void doRegister() {
		String phone = etPhone.getText().toString();
		String password = etPassword.getText().toString();
		String verification = etVerification.getText().toString();

		// 校验手机号
		if (!TextUtil.isMobile(phone)) {
			ToastUtil.show(R.string.phone_num_err);
			return;
		}
		// 校验密码格式
		if (!TextUtil.isValidPassword(password)) {
			ToastUtil.show(R.string.password_fmt_err);
			return;
		}
		// 校验确认密码是否匹配
		if (!password.equals(etPasswordConfirm.getText().toString())) {
			ToastUtil.show(R.string.password_mismatch);
			return;
		}
		// 校验验证码
		if (TextUtil.isEmpty(verification)) {
			ToastUtil.show(R.string.verification_plz);
			return;
		}
		// 校验用户协议是否已勾选
		// 若未勾选，弹出提示信息
		if (!isProtocolChecked) {
			ToastUtil.show(R.string.protocol_unchecked);
			return;
		}

		// 前置校验完毕
		progressDialog.setMessage(getString(R.string.registering));
		progressDialog.show();

		// 执行注册流程
		requestTool.doPost(Route.REGISTER + phone,
				new DefaultParam("password", password).put("random", verification)
						.put("referralPhone", etRecommend.getText().toString()),
				Route.id.REGISTER);
	}

	/**
	 * No dialog is shown for the code request, so none is dismissed here.
	 */
	@NetworkResponse(Route.id.GET_VERIFICATION)
	public void gotVerification(int respCode, String respArgs) {
		if (respCode != 200) {
			// For this request, 422 means the phone is already registered.
			if (respCode == 422) {
				ToastUtil.show(R.string.phone_registered);
				return;
			}
			ToastUtil.serverErr(respCode);
			return;
		}
		// Parsed without a data type, since only success and error are read.
		ObjectResponse objectResponse = new Gson().fromJson(respArgs,
				new TypeToken<ObjectResponse>() {
				}.getType());
		// 验证码发送成功，什么也不用做
		if (objectResponse.success) {
			return;
		}
		ToastUtil.show(objectResponse.error);
	}

	@NetworkResponse(Route.id.REGISTER)
	public void registerDone(int respCode, String respArgs) {
		progressDialog.dismiss();
		if (respCode != 200) {
			if (respCode == 422) {
				ToastUtil.show(R.string.phone_registered);
				return;
			}
			// 424 is the only extra status mapped; any other non-200 code falls through to the
			// generic server error.
			switch (respCode) {
			// 验证码不匹配
			case 424:
				ToastUtil.show(R.string.verification_err);
				return;
			}
			ToastUtil.serverErr(respCode);
			return;
		}
		ObjectResponse objectResponse = new Gson().fromJson(respArgs,
				new TypeToken<ObjectResponse>() {
				}.getType());
		if (!objectResponse.success) {
			ToastUtil.show(objectResponse.error);
			return;
		}
		ToastUtil.show(R.string.register_ok);

		// Phone and password are reread from the fields so the caller can use them, for example to
		// log in.
		setResult(RESULT_OK, new Intent().putExtra("phone", etPhone.getText().toString())
		.putExtra("password", etPassword.getText().toString()));
		finish();
	}
}
