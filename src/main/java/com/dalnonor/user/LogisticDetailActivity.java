/*
 * Shows one freight listing passed in through the intent and, while its supplyState is 1, lets the
 * user close it as a completed deal or with a cancel reason. Both choices lead to endLogistic,
 * which posts the supply id and the chosen state code. The reply is handled by logisticEnded,
 * which carries the same route id and closes the screen only when the server reports success. The
 * progress dialog is shown before each request and dismissed when its reply arrives, so the two
 * must stay paired.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.Logistic;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.ProgressDialogMaker;
import com.dalnonor.user.view.CancelResultDialog;

public class LogisticDetailActivity extends AppCompatActivity implements CancelResultDialog.ResultSelectListener {

    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvCargoType)
    TextView tvCargoType;
    @BindView(R.id.tvFreight)
    TextView tvFreight;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    @BindView(R.id.tvDeal)
    TextView tvDeal;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvDesc)
    TextView tvDesc;

    /**
     * Starts as an empty object so the field is filled at construction. onCreate replaces it with
     * the intent extra and finishes the screen if that extra is missing.
     */
    @NonNull
    private Logistic logistic = new Logistic();
    private CancelResultDialog cancelResultDialog;
    private ProgressDialog progressDialog;
    private RequestTool requestTool = new RequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic_detail);
        ButterKnife.bind(this);
        logistic = (Logistic) getIntent().getSerializableExtra("logistic");
        // Without a listing there is nothing to show or end, so the activity finishes before any
        // view is filled. The return stops the rest of onCreate from reading fields of a null
        // object.
        if (logistic == null) {
            finish();
            return;
        }

        // Only state 1 gets the deal, cancel and description views. Any other state, for example 2
        // after a deal has been recorded, shows the listing read-only.
        if (logistic.supplyState != 1) {
            tvDeal.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }

        tvStart.setText(logistic.startAddress);
        tvEnd.setText(logistic.endAddress);
        tvCarType.setText(logistic.getNeedCar(this));
        tvCargoType.setText(logistic.getCargoType(this));
        tvFreight.setText(logistic.getFreight(this));
        tvRemark.setText(logistic.remark);

        // Created once and reused for every cancel tap. This activity is passed as the listener,
        // so the chosen reason comes back through onResultSelected.
        cancelResultDialog = new CancelResultDialog(this, this);
        progressDialog = ProgressDialogMaker.make(this, false);
    }

    @OnClick({R.id.tvDeal, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDeal:
                // A deal needs an explicit confirmation. Only the positive button ends the
                // listing, and it always sends state code 2.
                new MaterialDialog.Builder(this)
                        .title(R.string.deal)
                        .content(R.string.deal_content)
                        .positiveText(R.string.confirm)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                endLogistic(2);
                            }
                        })
                        .show();
                break;
            case R.id.tvCancel:
                cancelResultDialog.show();
                break;
        }
    }

    @Override
    public void onResultSelected(String stateName) {
        // The dialog reports the reason by its display text, so the text is mapped back to a
        // numeric state code before the request is posted.
        endLogistic(Logistic.getStateCodeByString(stateName));
    }

    /**
     * The current user's token is appended to the route path, so a signed-in user must exist here.
     * The body carries supplyId and the new supplyState.
     */
    private void endLogistic(int state) {
        progressDialog.show();
        requestTool.doPost(Route.END_LOGISTIC + MyApplication.getCurrentUser().token, new DefaultParam("supplyId", logistic.supplyId).put("supplyState", state), Route.id.END_LOGISTIC);
    }

    @NetworkResponse(Route.id.END_LOGISTIC)
    public void logisticEnded(int responseCode, String s) {
        // Dismissed before any checks so the spinner closes on every outcome, including HTTP
        // errors.
        progressDialog.dismiss();
        // A non-200 code and a body with success false are both shown as a toast and leave the
        // screen open, so the user can try again.
        if (responseCode != 200) {
            ToastUtil.serverErr(responseCode);
            return;
        }
        ObjectResponse response = new Gson().fromJson(s, new TypeToken<ObjectResponse>() {
        }.getType());
        if (!response.success) {
            ToastUtil.show(response.error);
            return;
        }

        finish();
    }
}
