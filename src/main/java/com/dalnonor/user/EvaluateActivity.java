/*
 * Lets the user rate a driver for an order with stars and a text comment, then posts the rating to
 * the server. onCreate reads orderId and driverId from the intent, shows the driver in the
 * embedded fragment and listens to the rating bar, whose changes update a label taken from the
 * rates array. Tapping the operate view sends the evaluation, and madeEvaluate shows the outcome
 * and closes the screen on success.
 */
package com.dalnonor.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.fragment.DriverFragment;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;

import java.net.HttpURLConnection;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluateActivity extends AppCompatActivity implements MaterialRatingBar.OnRatingChangeListener {
    @BindView(R.id.rbMyRate)
    MaterialRatingBar rbMyRate;

    @BindView(R.id.tvMyRate)
    TextView tvMyRate;

    @BindView(R.id.etEvaluation)
    EditText etEvaluation;

    @BindArray(R.array.rates)
    String[] rates;

    private int orderId;
    private int driverId;

    private RequestTool requestTool = new RequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ButterKnife.bind(this);

        // 0 is the default for a missing extra, so an absent id of either kind leads to the error
        // toast.
        orderId = getIntent().getIntExtra("orderId", 0);
        driverId = getIntent().getIntExtra("driverId", 0);
        if (orderId == 0 || driverId == 0) {
            ToastUtil.show(R.string.order_err);
            // Returning here skips the driver display and the rating listener, but the screen
            // stays open.
            return;
        }

        DriverFragment driverFragment = (DriverFragment)
                getSupportFragmentManager().findFragmentById(R.id.driverFragment);
        driverFragment.showDriver(driverId);

        rbMyRate.setOnRatingChangeListener(this);
    }

    @OnClick(R.id.tvOperate)
    public void onViewClicked() {
        // The grade is the rating cut down to an int, so 4.5 stars posts 4; suggestions is always
        // sent empty.
        requestTool.doPost(Route.EVALUATE + MyApplication.getCurrentUser().token,
                new DefaultParam("orderId", orderId)
                        .put("driverId", driverId)
                        .put("grade", (int) rbMyRate.getRating())
                        .put("content", etEvaluation.getText().toString())
                        .put("suggestions", ""),
                Route.id.EVALUATE
        );
    }

    @Override
    public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
        // Maps stars to a label index: 3 or 3.5 stars reads rates[2], while 0 stars gives -1,
        // raised to 0, so the first label shows for both 0 and 1 star.
        int i = (int) rating - 1;
        if (i < 0) {
            i = 0;
        }
        tvMyRate.setText(rates[i]);
    }

    @NetworkResponse(Route.id.EVALUATE)
    public void madeEvaluate(int responseCode, String jsonStr) {
        if (responseCode != HttpURLConnection.HTTP_OK) {
            ToastUtil.serverErr(responseCode);
            return;
        }
        // A 200 reply is parsed further because failure can also come in the body through success
        // and error.
        ObjectResponse r = new Gson().fromJson(jsonStr, new TypeToken<ObjectResponse>() {
        }.getType());
        if (!r.success) {
            ToastUtil.show(r.error);
            return;
        }

        ToastUtil.show(R.string.evaluate_ok);
        finish();
    }
}
