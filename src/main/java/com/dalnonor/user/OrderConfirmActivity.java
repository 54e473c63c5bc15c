/*
 * Shows the order built on earlier screens, read from Intent extras: car type, using time, freight
 * less any coupon, and way points. A tap on tvOperate posts the order to the server. When photo
 * paths were passed, the first tap only uploads the photos through UploadProcessor; onUpload
 * stores the returned keys in fileKeys and calls operate again, which then builds the OrderInfo
 * and posts it. addedOrder handles the reply: on success it opens the order detail, saves the way
 * points' addresses and contacts as recent entries in Preference, and finishes the affinity
 * activities.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.Preference;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.adapter.SimpleWayPointAdapter;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.context.OrderAffinityActivity;
import com.dalnonor.user.entity.Address;
import com.dalnonor.user.entity.Contact;
import com.dalnonor.user.entity.Coupon;
import com.dalnonor.user.entity.Freight;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.entity.WayPoint;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.UploadProcessor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmActivity extends OrderAffinityActivity implements
		UploadProcessor.OnUploadListener
{
	@BindView(R.id.tvCarType)
	TextView tvCarType;
	@BindView(R.id.tvUsingTime)
	TextView tvUsingTime;
	@BindView(R.id.rvWayPoint)
	RecyclerView rvWayPoint;
	@BindView(R.id.tvFreight)
	TextView tvFreight;
	@BindView(R.id.tvOperate)
	TextView tvOperate;
	@BindColor(R.color.t)
	int colorT;
	private RequestTool requestTool = new RequestTool(this);
	private Freight freight;
	private Coupon coupon;
	private List<WayPoint> wayPoints;
	private List<String> photoPathList;
	private UploadProcessor uploadProcessor;
	/**
	 * An empty list means the photos are not uploaded yet. Once onUpload fills it, operate skips
	 * the upload branch and posts the order.
	 */
	private List<String> fileKeys = new ArrayList<>();

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_confirm);
		ButterKnife.bind(this);

		// Freight is required for the price shown and for sumKM, so without it the activity shows
		// a toast and closes before any view is filled.
		freight = (Freight) getIntent().getSerializableExtra("freight");
		coupon = (Coupon) getIntent().getSerializableExtra("coupon");
		if (freight == null)
		{
			ToastUtil.show(R.string.calculating_freight);
			finish();
			return;
		}
		tvCarType.setText(getString(R.string.fmt_selected_car_type,
				getIntent().getStringExtra("typeName")));
		tvUsingTime.setText(getString(R.string.fmt_using_time, DateFormat
				.format("yyyy-MM-dd HH:mm", getIntent().getLongExtra("usingTime",
						System.currentTimeMillis()))));
		tvFreight.setText(getString(R.string.fmt_yuan1, freight.expectFreight));
		// A coupon replaces the full price with the discounted one; for example, expectFreight 100
		// and couponMoney 20 shows 80.
		if (coupon != null)
			tvFreight.setText(getString(R.string.fmt_yuan1,
					freight.expectFreight - coupon.couponMoney));
		// The first way point is the start and the last is the end, with any via points between
		// them; operate reads index 0 and the last index, so the list must not be empty.
		wayPoints = new Gson().fromJson(getIntent()
				.getStringExtra("wayPoints"), new TypeToken<List<WayPoint>>()
		{
		}.getType());
		// This must decode to a list, because operate calls size() on it without a null check.
		photoPathList = new Gson().fromJson(getIntent()
				.getStringExtra("photoPathList"), new TypeToken<List<String>>()
		{
		}.getType());
		rvWayPoint.setAdapter(new SimpleWayPointAdapter(wayPoints));
	}

	@OnClick(R.id.tvOperate) protected void operate()
	{
		// The upload runs only when there are photos and no keys yet; the return defers posting
		// until onUpload calls back.
		if (photoPathList.size() != 0 && fileKeys.size() == 0)
		{
			// Created on first use and reused for later uploads.
			if (uploadProcessor == null) uploadProcessor = new UploadProcessor(
					this, this);
			List<File> list = new ArrayList<>();
			for (String path : photoPathList) list.add(new File(path));
			uploadProcessor.upload(list);
			return;
		}
		long usingTime = getIntent().getLongExtra("usingTime",
				System.currentTimeMillis());
		OrderInfo order = new OrderInfo();
		if (coupon != null) order.couponId = coupon.couponId;
		order.clientId = MyApplication.getCurrentUser().clientId;
		order.phone = MyApplication.getCurrentUser().phone;
		order.name = MyApplication.getCurrentUser().name;
		// A usingTime of 0 means now, so the current time is sent in its place.
		order.useByDate = (usingTime == 0 ? DateFormat.format(
				"yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) : DateFormat
				.format("yyyy-MM-dd HH:mm:ss", usingTime)).toString();
		order.startName = wayPoints.get(0).contact.name;
		order.startPhone = wayPoints.get(0).contact.phone;
		order.startAddress = wayPoints.get(0).address.addressTitle + " " +
				wayPoints.get(0).address.address;
		order.startLon = wayPoints.get(0).address.lon;
		order.startLat = wayPoints.get(0).address.lat;
		order.endAddress = wayPoints.get(wayPoints.size() - 1).address.addressTitle +
				" " + wayPoints.get(wayPoints.size() - 1).address.address;
		order.endConsigneeName = wayPoints.get(wayPoints.size() - 1).contact.name;
		order.endConsigneePhone = wayPoints.get(wayPoints.size() - 1).contact.phone;
		order.endLon = wayPoints.get(wayPoints.size() - 1).address.lon;
		order.endLat = wayPoints.get(wayPoints.size() - 1).address.lat;
		order.expenseTypeId = getIntent().getIntExtra("typeId", 0);
		order.typeName = getIntent().getStringExtra("typeName");
		order.sumKM = freight.sumKM;
		order.followingCars = getIntent().getBooleanExtra("willFollow", false) ? 1 : 0;
		order.carry = getIntent().getBooleanExtra("willCarry", false) ? 1 : 0;
		order.install = getIntent().getBooleanExtra("willInstall", false) ? 1 : 0;
		order.receipt = getIntent().getBooleanExtra("requireReceipt", false) ? 1 : 0;
		order.demand = getIntent().getStringExtra("exRequest");
		// A usingTime of 0, or one less than 30 minutes (1,800,000 ms) from now, gives type 1,
		// otherwise 2; for example, 20 minutes ahead gives 1 and 45 minutes gives 2, and a past
		// time gives a negative difference and so 1.
		order.orderType = (usingTime == 0 || usingTime -
				System.currentTimeMillis() < 30 * 60000) ? 1 : 2;
		// 1. 第一个途径点
		if (wayPoints.size() > 2)
		{
			// The nested checks fill the via-point slots in order from index 1: three way points
			// fill slot one, and six fill slots one to four, with the last point always being the
			// end.
			order.oneAddress = wayPoints.get(1).address.addressTitle + " " +
					wayPoints.get(1).address.address;
			order.oneConsigneeName = wayPoints.get(1).contact.name;
			order.oneConsigneePhone = wayPoints.get(1).contact.phone;
			order.oneLon = wayPoints.get(1).address.lon;
			order.oneLat = wayPoints.get(1).address.lat;
			if (wayPoints.size() > 3)
			{
				order.twoAddress = wayPoints.get(2).address.addressTitle + " " +
						wayPoints.get(2).address.address;
				order.twoConsigneeName = wayPoints.get(2).contact.name;
				order.twoConsigneePhone = wayPoints.get(2).contact.phone;
				order.twoLon = wayPoints.get(2).address.lon;
				order.twoLat = wayPoints.get(2).address.lat;
				if (wayPoints.size() > 4)
				{
					order.threeAddress = wayPoints.get(3).address.addressTitle + " " +
							wayPoints.get(3).address.address;
					order.threeConsigneeName = wayPoints.get(3).contact.name;
					order.threeConsigneePhone = wayPoints.get(3).contact.phone;
					order.threeLon = wayPoints.get(3).address.lon;
					order.threeLat = wayPoints.get(3).address.lat;
					if (wayPoints.size() > 5)
					{
						order.fourAddress = wayPoints.get(4).address.addressTitle + " " +
								wayPoints.get(4).address.address;
						order.fourConsigneeName = wayPoints.get(4).contact.name;
						order.fourConsigneePhone = wayPoints.get(4).contact.phone;
						order.fourLon = wayPoints.get(4).address.lon;
						order.fourLat = wayPoints.get(4).address.lat;
					}
				}
			}
		}
		// Counts the via points only, leaving out start and end; for example, four way points give
		// 2.
		order.sumWay = wayPoints.size() - 2;
		order.backHaul = getIntent().getIntExtra("backHaul", 0);
		// Greys and disables the button while the request is in flight. addedOrder restores it on
		// every outcome.
		tvOperate.setEnabled(false);
		tvOperate.setBackgroundResource(R.color.d);
		tvOperate.setTextColor(colorT);
		tvOperate.setText(R.string.ordering);
		// The user token is appended to the route. The photo keys go as a JSON array, which is
		// empty when no photos were uploaded.
		requestTool.doPost(Route.ADD_ORDER +
						MyApplication.getCurrentUser().token, new DefaultParam("orderPics",
						new Gson().toJson(fileKeys))
						.put("order", new Gson().toJson(order)),
				Route.id.ADD_ORDER);
	}

	@NetworkResponse(Route.id.ADD_ORDER) public void addedOrder(int code, String data)
	{
		// The button is restored before the code is checked, so it is enabled again on success,
		// failure and server error alike.
		tvOperate.setEnabled(true);
		tvOperate.setBackgroundResource(R.color.colorAccent);
		tvOperate.setTextColor(Color.WHITE);
		tvOperate.setText(R.string.confirm_to_order);
		// A 200 reply can still carry a failure in its success flag. The code 467 has its own
		// unpaid-order message, and any other code goes to the generic server error toast.
		if (code == 200)
		{
			ObjectResponse<Integer> response = new Gson().fromJson(data,
					new TypeToken<ObjectResponse<Integer>>()
					{
					}.getType());
			if (response.success)
			{
				ToastUtil.show(R.string.order_ok);
				// 4. 跳转订单详情
				startActivity(new Intent(this, OrderDetailActivity.class)
						.putExtra("orderId", response.data));
				// The way points are saved only after the order succeeds, so failed orders do not
				// change the recent lists.
				saveWayPoints();
				finishAffinityActivities();
			}
			else ToastUtil.show(response.error);
		}
		else if (code == 467) ToastUtil.show(R.string.order_err_unpaid);
		else ToastUtil.serverErr(code);
	}

	/**
	 * Moves each way point's address and contact to the front of the stored recent lists, first
	 * dropping an equal stored entry (same title and address, or same name and phone). For
	 * example, stored [A, B] and way points B then C give [B, A] and then [C, B, A]; the end point
	 * therefore ends up first. The break right after each remove ends the for-each loop, so the
	 * list is not read again after it changes.
	 */
	private void saveWayPoints()
	{
		// 1. 获取旧的地址和联系人
		List<Address> addresses = new ArrayList<>();
		String addressesJson = Preference.getString("addresses");
		List<Contact> contacts = new ArrayList<>();
		String contactsJson = Preference.getString("contacts");
		// A missing or non-JSON stored value leaves the list empty, so the way points become the
		// whole list.
		if (TextUtil.isJson(addressesJson)) addresses = new Gson().fromJson(addressesJson,
				new TypeToken<List<Address>>()
				{
				}.getType());
		if (TextUtil.isJson(contactsJson)) contacts = new Gson().fromJson(contactsJson,
				new TypeToken<List<Contact>>()
				{
				}.getType());
		for (WayPoint w : wayPoints)
		{
			for (Address ad : addresses)
				if (ad.addressTitle.equals(w.address.addressTitle) && ad.address
						.equals(w.address.address))
				{
					addresses.remove(ad);
					break;
				}
			addresses.add(0, w.address);
			for (Contact co : contacts)
				if (co.name.equals(w.contact.name) && co.phone
						.equals(w.contact.phone))
				{
					contacts.remove(co);
					break;
				}
			contacts.add(0, w.contact);
		}
		Preference.put("addresses", new Gson().toJson(addresses));
		Preference.put("contacts", new Gson().toJson(contacts));
	}

	/**
	 * Called by UploadProcessor with the keys of the uploaded files.
	 */
	@Override public void onUpload(List<String> list)
	{
		// A second tap during the upload uploads again; only the first result posts the order.
		if (fileKeys.size() != 0) return;
		// Storing a non-empty key list makes operate skip the upload branch and build the order.
		fileKeys = list;
		operate();
	}
}
