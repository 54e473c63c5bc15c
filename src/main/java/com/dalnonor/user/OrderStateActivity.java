/*
 * Shows the state timeline of one order, passed in the starting intent under "orderInfo", in a
 * list whose refresh gesture is disabled. When the order has a driver, the driver fragment shows
 * that driver, and a report button is added to the app bar; it opens ReportActivity with the order
 * and driver ids. Otherwise the root layout is hidden.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnonor.user.adapter.OrderStateAdapter;
import com.dalnonor.user.context.OrderAffinityActivity;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.entity.OrderState;
import com.dalnonor.user.fragment.AppBarFragment;
import com.dalnonor.user.fragment.DriverFragment;

public class OrderStateActivity extends OrderAffinityActivity implements AppBarFragment.RightButtonListener {

  @BindView(R.id.root)
  LinearLayout root;
  @BindView(R.id.rvContent)
  RecyclerView rvContent;
  @BindView(R.id.srl)
  SwipeRefreshLayout srl;

  private OrderInfo orderInfo;
  DriverFragment driverFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_state);
    ButterKnife.bind(this);
    // Pull-to-refresh is turned off; the layout uses this view but nothing reloads.
    srl.setEnabled(false);
    // The caller must supply a serializable OrderInfo under this key; it is used below without a
    // null check.
    orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
    OrderStateAdapter adapter = new OrderStateAdapter(OrderState.fromOrderInfo(this, orderInfo));
    rvContent.setAdapter(adapter);
    // A driverId of 0 means no driver: the root layout is hidden and no report button is added.
    if (orderInfo.driverId == 0) {
      root.setVisibility(View.GONE);
    } else {
      driverFragment = (DriverFragment) getSupportFragmentManager()
          .findFragmentById(R.id.driverFragment);
      driverFragment.showDriver(orderInfo.driverId);
      ((AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.appbar))
          .setRightButton(R.string.report, 0, this);
    }
  }

  @Override
  public void onRightButtonClick() {
    if (orderInfo == null) {
      return;
    }
    Intent intent = new Intent(this, ReportActivity.class);
    // ReportActivity receives both ids as separate extras.
    intent.putExtra("orderId", orderInfo.orderId);
    intent.putExtra("driverId", orderInfo.driverId);
    startActivity(intent);
  }
}
