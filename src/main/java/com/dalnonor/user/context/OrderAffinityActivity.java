/*
 * Keeps a static list of the order-flow screens that are alive, shared with
 * OrderAffinityLocationActivity. Each screen adds itself in onCreate and removes itself in
 * onDestroy, and finishAffinityActivities finishes every screen still listed.
 */
package com.dalnonor.user.context;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 下单流程中的界面。下单或支付完成后，finishAffinityActivities 关闭流程中所有仍存在的界面
 * （与 OrderAffinityLocationActivity 共用一个列表）。
 */
public abstract class OrderAffinityActivity extends AppCompatActivity {
    static final List<Activity> affinityActivities = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        affinityActivities.add(this);
    }

    @Override
    protected void onDestroy() {
        affinityActivities.remove(this);
        super.onDestroy();
    }

    /**
     * 关闭下单流程中的所有界面，包括当前界面
     */
    public void finishAffinityActivities() {
        // The loop runs over a copy so that screens removing themselves from the shared list
        // cannot disturb it.
        for (Activity activity : new ArrayList<>(affinityActivities)) {
            activity.finish();
        }
    }
}
