/*
 * Runs a screen where the user reports a problem with an order by toggling up to four preset
 * reasons and typing free text, then posting both to the server. The boolean array selections is
 * the single record of which reasons are on: selectOrDeselectAt flips one entry and restyles its
 * tag, and commit later reads the same array to build the request. commit shows the progress
 * dialog and posts through requestTool. The reply comes back to reported through the
 * Route.id.REPORT key, which hides the dialog and either shows an error or closes the screen.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.context.UserSensitiveActivity;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.Consumer;
import com.dalnonor.user.util.ProgressDialogMaker;

import java.lang.reflect.Type;

public class ReportActivity extends UserSensitiveActivity {
    @BindColor(R.color.t)
    int colorT;

    @BindView(R.id.tvReason0)
    TextView tvReason0;
    @BindView(R.id.flReason0)
    FrameLayout flReason0;
    @BindView(R.id.tvReason1)
    TextView tvReason1;
    @BindView(R.id.flReason1)
    FrameLayout flReason1;
    @BindView(R.id.tvReason2)
    TextView tvReason2;
    @BindView(R.id.flReason2)
    FrameLayout flReason2;
    @BindView(R.id.tvReason3)
    TextView tvReason3;
    @BindView(R.id.flReason3)
    FrameLayout flReason3;
    @BindView(R.id.etContent)
    EditText etContent;

    /**
     * Created once in onCreate and shared by commit, which shows it, and reported, which hides it,
     * so both calls depend on onCreate having run first.
     */
    private ProgressDialog progressDialog;
    private RequestTool requestTool = new RequestTool(this);
    /**
     * One flag per reason tag, indexed 0 to 3 in the same order as tvReason0..3 and flReason0..3;
     * all start false, so every tag begins unselected.
     */
    private boolean[] selections = new boolean[4];
    private int orderId;
    private int driverId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        // Both ids fall back to -1 when the launching intent omits them, and that -1 is then
        // posted as is.
        orderId = getIntent().getIntExtra("orderId", -1);
        driverId = getIntent().getIntExtra("driverId", -1);
        progressDialog = ProgressDialogMaker.make(this, false);
        progressDialog.setMessage(getString(R.string.committing));
    }

    @OnClick({R.id.flReason0, R.id.flReason1, R.id.flReason2, R.id.flReason3})
    public void selectOrDeselectAt(View v) {
        // Starts at 0 because flReason0 has no case below, so a click on it keeps index 0.
        int index = 0;
        switch (v.getId()) {
            case R.id.flReason1:
                index = 1;
                break;
            case R.id.flReason2:
                index = 2;
                break;
            case R.id.flReason3:
                index = 3;
                break;
        }
        // 联动
        switch (index) {
            case 0:
                if (selections[index]) {
                    tvReason0.setTextColor(colorT);
                    flReason0.setBackgroundResource(R.drawable.shape_tag_w);
                } else {
                    tvReason0.setTextColor(Color.WHITE);
                    flReason0.setBackgroundResource(R.drawable.btn_primary);
                }
                break;
            case 1:
                if (selections[index]) {
                    tvReason1.setTextColor(colorT);
                    flReason1.setBackgroundResource(R.drawable.shape_tag_w);
                } else {
                    tvReason1.setTextColor(Color.WHITE);
                    flReason1.setBackgroundResource(R.drawable.btn_primary);
                }
                break;
            case 2:
                if (selections[index]) {
                    tvReason2.setTextColor(colorT);
                    flReason2.setBackgroundResource(R.drawable.shape_tag_w);
                } else {
                    tvReason2.setTextColor(Color.WHITE);
                    flReason2.setBackgroundResource(R.drawable.btn_primary);
                }
                break;
            case 3:
                if (selections[index]) {
                    tvReason3.setTextColor(colorT);
                    flReason3.setBackgroundResource(R.drawable.shape_tag_w);
                } else {
                    tvReason3.setTextColor(Color.WHITE);
                    flReason3.setBackgroundResource(R.drawable.btn_primary);
                }
                break;
        }
        // Flipped only after the styling above, which reads the old value; swapping the order
        // would paint each tag with the wrong look.
        selections[index] = !selections[index];
    }

    @OnClick(R.id.tvCommit)
    public void commit() {
        String complainType = "";
        for (int i = 0; i < selections.length; i++) {
            if (selections[i]) {
                // A comma goes in only once something is already in the string, so the first label
                // has no leading separator.
                if (complainType.length() != 0) {
                    complainType += ",";
                }
                switch (i) {
                    case 0:
                        complainType += tvReason0.getText();
                        break;
                    case 1:
                        complainType += tvReason1.getText();
                        break;
                    case 2:
                        complainType += tvReason2.getText();
                        break;
                    case 3:
                        complainType += tvReason3.getText();
                        break;
                }
            }
        }
        // 检查
        String content = etContent.getText().toString();
        // With no reason selected and an empty text box the click does nothing: no dialog, no
        // request and no message.
        if (TextUtil.isEmpty(complainType) && TextUtil.isEmpty(content)) {
            return;
        }
        // 显示模态窗
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // 发起请求
        requestTool.doPost(Route.REPORT + MyApplication
                        .getCurrentUser().token,
                new DefaultParam("orderId", orderId).put("driverId", driverId)
                        .put("complainType", complainType)
                        .put("complainContent", etContent.getText().toString()),
                Route.id.REPORT);
    }

    @OnClick(R.id.tvCustomerPhone)
    protected void customerPhone() {
        Consumer.call(this);
    }

    @NetworkResponse(Route.id.REPORT)
    public void reported(int statusCode, String rawBody) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (statusCode != 200) {
            ToastUtil.serverErr(statusCode);
            return;
        }
        Type type = new TypeToken<ObjectResponse>() {
        }.getType();
        ObjectResponse r = new Gson().fromJson(rawBody, type);
        // A 200 reply can still be a refusal; the server's error text is shown and the screen
        // stays open for another attempt.
        if (!r.success) {
            ToastUtil.show(r.error);
            return;
        }
        // 反馈已收到
        ToastUtil.show(R.string.feedback_received);
        // Only an accepted report closes the screen.
        finish();
    }
}
