package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * 支付成功界面，可从这里去评价司机。
 */
public class PayResultActivity extends AppCompatActivity {
    private int orderId;
    private int driverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);

        orderId = getIntent().getIntExtra("orderId", 0);
        driverId = getIntent().getIntExtra("driverId", 0);
    }

    @OnClick(R.id.tvOperate)
    public void rateDriver() {
        startActivity(new Intent(this, EvaluateActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("driverId", driverId));
        finish();
    }
}
