/*
 * Shows the freight breakdown for an order. onCreate reads an ExpectFeesResponse, an optional JSON
 * list of waypoint addresses and an optional coupon from the launching Intent, fills the price
 * rows, hides rows that have no value, and draws the waypoints on a map image. Tapping the coupon
 * row opens CouponActivity as a selector; when a coupon comes back, the discount and totals are
 * redrawn and the coupon is passed back to this activity's caller via setResult. The app bar's
 * right button opens StandardActivity, and tvOperate simply goes back.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.TextUtil;
import com.tencent.lbssearch.object.Location;
import com.dalnonor.user.context.ExpectFeesResponse;
import com.dalnonor.user.context.OrderAffinityActivity;
import com.dalnonor.user.entity.Address;
import com.dalnonor.user.entity.Coupon;
import com.dalnonor.user.fragment.AppBarFragment;
import com.dalnonor.user.util.MapImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FreightActivity extends OrderAffinityActivity implements AppBarFragment.RightButtonListener {
	
	/**
	 * Request code matched in onActivityResult to recognise the coupon selector's reply.
	 */
	private static final int ACTION_SELECT_COUPON = 9;
	
	/**
	 * Read in onCreate and reused in onActivityResult to recompute the total after a coupon is
	 * chosen.
	 */
	private ExpectFeesResponse expectFeesResponse;
	/**
	 * Waypoints parsed from the "wayPoints" extra; stays empty when that extra is missing or is
	 * not JSON.
	 */
	private List<Address> addresses = new ArrayList<>();
	
	@BindView(R.id.tvBackHaul)TextView tvBackHaul;
	@BindView(R.id.flBackHaul)FrameLayout flBackHaul;
	@BindView(R.id.tvStartPrice) TextView tvStartPrice;
	@BindView(R.id.tvOverMillagePrice) TextView tvOverMillagePrice;
	@BindView(R.id.tvWayPointFees) TextView tvWayPointFees;
	@BindView(R.id.tvTotalFees) TextView tvTotalFees;
	@BindView(R.id.imgMap) ImageView imgMap;
    @BindView(R.id.flWayPoint) View flWayPoint;
	@BindView(R.id.tvDiscount) TextView tvDiscount;
	@BindView(R.id.flCoupon) View flCoupon;
	@BindView(R.id.viewTotalFeesOld) View viewTotalFeesOld;
	@BindView(R.id.tvTotalFeesOld) TextView tvTotalFeesOld;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_freight);
		// Binding has to follow setContentView, since the binder looks the views up in the window.
		ButterKnife.bind(this);

		((AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.appbar)).setRightButton(R.string.fees_detail, 0, this);
		
		expectFeesResponse = (ExpectFeesResponse) getIntent().getSerializableExtra("expectFeesResponse");
    	String stopsJson = getIntent().getStringExtra("wayPoints");
    	// Parsing happens only when the extra passes TextUtil.isJson; otherwise no waypoint fee is
    	// shown and the map gets an empty list.
    	if (TextUtil.isJson(stopsJson)) {
    		Gson gson = new Gson();
    		List<Address> addressList = gson.fromJson(stopsJson, new TypeToken<List<Address>>() {}.getType());
			addresses.addAll(addressList);
    		}
    	// The coupon row is shown only when the response lists at least one cash coupon.
    	if(expectFeesResponse.cashCoupon.size() == 0) flCoupon.setVisibility(View.GONE);
    	else flCoupon.setVisibility(View.VISIBLE);
    	// With no waypoints the row is hidden and its text left unset; otherwise it shows wayFee.
    	if (addresses.size() == 0) flWayPoint.setVisibility(View.GONE);
    	else tvWayPointFees.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.wayFee));
    	// A zero backhaul cost hides its row entirely.
    	if (expectFeesResponse.expectFareDto.backHaulCost == 0) flBackHaul.setVisibility(View.GONE);
    	else tvBackHaul.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.backHaulCost));
    	final List<Location> locations = new ArrayList<>();
    	// Each address's lat and lon are narrowed to float for the map's Location type.
    	for (Address address : addresses)
    		locations.add(new Location((float)address.lat, (float)address.lon));
		// Load the map once the view has been laid out
		imgMap.post(new Runnable() {
			@Override
			public void run() {
				MapImageLoader.with(imgMap).load(locations);
			}
		});
		tvStartPrice.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.startingFare));
		tvOverMillagePrice.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.exceedKmFee));
		tvTotalFees.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.expectFreight));
		// A coupon passed in by the caller is applied before the screen appears: with
		// expectFreight 50 and couponMoney 10, the discount row shows minus 10, the old-total row
		// 50 and the total 40.
		Coupon coupon = (Coupon) getIntent().getSerializableExtra("coupon");
    	if (coupon != null) {
    		tvDiscount.setText(getString(R.string.fmt_negative_yuan, coupon.couponMoney));
    		viewTotalFeesOld.setVisibility(View.VISIBLE);
    		tvTotalFeesOld.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.expectFreight));
    		tvTotalFees.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.expectFreight - coupon.couponMoney));
    	}
	}

	/**
	 * Opens the fee standard page without passing any data.
	 */
	@Override public void onRightButtonClick() {
		Intent intent = new Intent(FreightActivity.this, StandardActivity.class);
		startActivity(intent);
	}
	
	@OnClick(R.id.flCoupon)
	protected void selectCoupon() {
		// Forwards the caller's valid coupon JSON unchanged and sets the selector flag so
		// CouponActivity returns a choice.
		Intent intent = new Intent(this, CouponActivity.class).
				putExtra("validCouponJson", getIntent().getStringExtra("validCouponJson")).
				putExtra("selector", true);
		startActivityForResult(intent, ACTION_SELECT_COUPON);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results leave the displayed fees untouched.
		if (resultCode != RESULT_OK) return;
		if (requestCode == ACTION_SELECT_COUPON) {
			// Same arithmetic as in onCreate, but with the newly chosen coupon, which replaces any
			// coupon given at launch.
			Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
			tvDiscount.setText(getString(R.string.fmt_negative_yuan, coupon.couponMoney));
    		tvTotalFees.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.expectFreight - coupon.couponMoney));
    		viewTotalFeesOld.setVisibility(View.VISIBLE);
    		tvTotalFeesOld.setText(getString(R.string.fmt_yuan1, expectFeesResponse.expectFareDto.expectFreight));
    		// Hands the chosen coupon back to whoever started this screen; it is delivered when
    		// this activity finishes.
    		setResult(RESULT_OK, new Intent().putExtra("coupon", coupon));
		}
	}
	
	/**
	 * tvOperate is bound to onBackPressed, so tapping it behaves like the back key.
	 */
	@OnClick(R.id.tvOperate)
	@Override public void onBackPressed() {
		super.onBackPressed();
	}
}
