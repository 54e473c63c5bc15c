/*
 * Adds location screens to the order-flow list kept by OrderAffinityActivity, so that
 * finishAffinityActivities closes them too. Each screen registers after LocationActivity's
 * onCreate and leaves the list before LocationActivity's onDestroy.
 */
package com.dalnonor.user.context;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 下单流程中需要定位的界面：定位部分继承自 LocationActivity，同时加入
 * OrderAffinityActivity 的界面列表，随流程一起关闭。
 */
public abstract class OrderAffinityLocationActivity extends LocationActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OrderAffinityActivity.affinityActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        OrderAffinityActivity.affinityActivities.remove(this);
        super.onDestroy();
    }
}
