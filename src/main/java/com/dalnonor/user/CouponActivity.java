/*
 * Shows the user's coupons in a pull-to-refresh list, in one of two modes chosen by intent extras.
 * In browse mode every onResume calls onRefresh, which posts the list request; gotCouponList then
 * refills the shared list and notifies the adapter. In selector mode the caller supplies the valid
 * coupons as JSON and refresh is switched off. Tapping a coupon then returns it as the "coupon"
 * extra and closes the screen. The coupons list is the same object the adapter displays, so it is
 * only changed in place.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.adapter.CouponAdapter;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.Coupon;
import com.dalnonor.user.fragment.AppBarFragment;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.Route;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener, CouponAdapter.CouponClickListener {
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    /**
     * The adapter holds this list; it is cleared and refilled, never reassigned, so both keep
     * pointing at the same data.
     */
    private List<Coupon> coupons = new ArrayList<>();
    private CouponAdapter couponAdapter = new CouponAdapter(coupons);
    private RequestTool requestTool = new RequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srl);
        ButterKnife.bind(this);

        String validCouponJson = getIntent().getStringExtra("validCouponJson");
        // Selector mode needs both the flag and JSON that TextUtil.isJson accepts; otherwise the
        // screen is set up as a plain list.
        if (getIntent().getBooleanExtra("selector", false)
                && TextUtil.isJson(validCouponJson)) {
            AppBarFragment appBarFragment = (AppBarFragment)
                    getSupportFragmentManager().findFragmentById(R.id.appbar);
            appBarFragment.setTitle(R.string.select_coupon);
            couponAdapter.setCouponClickListener(this);
            srl.setEnabled(false);
            List<Coupon> validCoupons = new Gson().fromJson(validCouponJson,
                    new TypeToken<List<Coupon>>() {
                    }.getType());
            // The list is filled before the adapter is attached below, so no change notification
            // is needed here.
            coupons.clear();
            coupons.addAll(validCoupons);
        }

        srl.setOnRefreshListener(this);
        rvContent.setAdapter(couponAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the flag is checked, so selector mode never fetches from the server, even when the
        // JSON block above was skipped.
        if (getIntent().getBooleanExtra("selector", false)) {
            return;
        }
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is shown here as well when refresh starts from onResume rather than from a
        // pull; gotCouponList hides it.
        srl.setRefreshing(true);
        getCouponList();
    }

    @Override
    public void onCouponClick(int couponIndex) {
        // couponIndex indexes the same list the adapter shows.
        setResult(RESULT_OK, new Intent().putExtra("coupon", coupons.get(couponIndex)));
        finish();
    }

    private void getCouponList() {
        // The current user's token is appended to the route; the body is an empty DefaultParam.
        requestTool.doPost(Route.LIST_COUPON + MyApplication.getCurrentUser().token,
                new DefaultParam(), Route.id.LIST_COUPON);
    }

    @NetworkResponse(Route.id.LIST_COUPON)
    public void gotCouponList(int responseCode, String jsonStr) {
        // The spinner is hidden first so that it stops on every outcome, errors included.
        srl.setRefreshing(false);
        if (responseCode != HttpURLConnection.HTTP_OK) {
            ToastUtil.serverErr(responseCode);
            return;
        }
        ListResponse<Coupon> r = new Gson().fromJson(jsonStr, new TypeToken<ListResponse<Coupon>>() {
        }.getType());
        // An HTTP 200 can still carry success=false; its error text is shown and the old list is
        // kept.
        if (!r.success) {
            ToastUtil.show(r.error);
            return;
        }

        coupons.clear();
        coupons.addAll(r.data);
        couponAdapter.notifyDataSetChanged();
    }
}
