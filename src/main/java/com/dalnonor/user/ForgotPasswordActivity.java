/*
 * Resets a forgotten password in two server steps: sendVerification asks for a code for the
 * entered phone, and operate posts the new password together with that code. inputChanged runs on
 * every edit of the four fields and enables the operate view only when all are filled and the
 * phone passes TextUtil.isMobile. Each reply reaches the method tagged with its route id, which
 * maps specific HTTP codes to messages; a successful reset closes the screen. operate shows the
 * progress dialog and passwordReset dismisses it.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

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

import java.net.HttpURLConnection;

public class ForgotPasswordActivity extends AppCompatActivity {

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etVerification)
    EditText etVerification;

    @BindView(R.id.etPassword)
    EditText etPassword;

    @BindView(R.id.etPasswordConfirm)
    EditText etPasswordConfirm;

    @BindView(R.id.tvOperate)
    TextView tvOperate;

    @BindView(R.id.tvSendVerification)
    TextView tvSendVerification;

    private RequestTool requestTool = new RequestTool(this);
    private VerificationCountDown verificationCountDown;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);

        // Prefills the phone from the caller; this runs after binding, so inputChanged already
        // sees the value.
        etPhone.setText(getIntent().getStringExtra("phone"));
        verificationCountDown = new VerificationCountDown(tvSendVerification);
        // Built once and reused for every reset attempt.
        progressDialog = ProgressDialogMaker.make(this, false);
        progressDialog.setMessage(getString(R.string.resetting_password));
    }

    @OnTextChanged({R.id.etPhone, R.id.etVerification, R.id.etPassword, R.id.etPasswordConfirm})
    public void inputChanged(CharSequence s) {
        // All four checks must hold; for example, a valid phone with an empty confirmation keeps
        // the button disabled.
        boolean canReset = TextUtil.isMobile(etPhone.getText().toString())
                && !TextUtil.isEmpty(etVerification.getText().toString())
                && !TextUtil.isEmpty(etPassword.getText().toString())
                && !TextUtil.isEmpty(etPasswordConfirm.getText().toString());
        if (canReset) {
            tvOperate.setBackgroundResource(R.drawable.btn_primary);
            tvOperate.setEnabled(true);
        } else {
            tvOperate.setBackgroundResource(R.drawable.btn_primary_disabled);
            tvOperate.setEnabled(false);
        }
    }

    @OnClick(R.id.tvSendVerification)
    protected void sendVerification() {
        // Uses the same phone check as inputChanged, so no count-down starts for a malformed
        // number.
        if (!TextUtil.isMobile(etPhone.getText().toString())) {
            ToastUtil.show(R.string.phone_err);
            return;
        }

        // The count-down starts before the request is sent and runs whatever the reply.
        verificationCountDown.start();
        requestTool.doPost(
                Route.GET_VERIFICATION + etPhone.getText().toString(),
                new DefaultParam("verificationType", 2),
                Route.id.GET_VERIFICATION);
    }

    @NetworkResponse(Route.id.GET_VERIFICATION)
    public void verificationSent(int responseCode, String jsonStr) {
        // Besides 200, codes 422 and 423 get their own messages; every other code goes to
        // serverErr, and the body is never parsed.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            ToastUtil.show(R.string.verification_sent);
        } else if (responseCode == 422) {
            ToastUtil.show(R.string.phone_registered);
        } else if (responseCode == 423) {
            ToastUtil.show(R.string.not_registered);
        } else {
            ToastUtil.serverErr(responseCode);
        }
    }

    @OnClick(R.id.tvOperate)
    protected void operate() {
        // The match is checked before the format, so a mismatch is reported even when both entries
        // are well formed.
        if (!etPassword.getText().toString().equals(etPasswordConfirm.getText().toString())) {
            ToastUtil.show(R.string.password_mismatch);
            return;
        }
        if (!TextUtil.isValidPassword(etPassword.getText().toString())) {
            ToastUtil.show(R.string.password_fmt_err);
            return;
        }

        progressDialog.show();
        // The phone goes in the route, and the code is sent as "random" next to the new password.
        requestTool.doPost(Route.RESET_PASSWORD + etPhone.getText().toString(),
                new DefaultParam("password", etPassword.getText().toString())
                        .put("random", etVerification.getText().toString()),
                Route.id.RESET_PASSWORD);
    }

    @NetworkResponse(Route.id.RESET_PASSWORD)
    public void passwordReset(int responseCode, String jsonStr) {
        // Dismissed first so the dialog closes on every outcome.
        progressDialog.dismiss();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            // 424 gets the verification error message; any other non-200 code goes to serverErr.
            if (responseCode == 424) {
                ToastUtil.show(R.string.verification_err);
            } else {
                ToastUtil.serverErr(responseCode);
            }
            return;
        }

        ObjectResponse r = new Gson().fromJson(jsonStr, new TypeToken<ObjectResponse>() {
        }.getType());
        // A 200 reply can still carry success=false; the screen then stays open for another
        // attempt.
        if (!r.success) {
            ToastUtil.show(r.error);
            return;
        }

        ToastUtil.show(R.string.password_reset);
        finish();

    }
}
