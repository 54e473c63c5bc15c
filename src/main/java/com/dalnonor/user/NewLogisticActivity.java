/*
 * Collects a freight listing and publishes it to the server. Start and end addresses come from a
 * LocationSelectorDialog whose history and search buttons start other activities, with the field
 * selecting used as their request code so onActivityResult knows which address to fill; car type
 * and length come from another activity and freight from a FreightSelectorDialog. operate checks
 * the inputs, copies them into a Logistic and posts it as JSON. operated handles the reply and, on
 * success, moves the two addresses to the front of a history kept in preferences.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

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
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.LeveledAddress;
import com.dalnonor.user.entity.Logistic;
import com.dalnonor.user.entity.LogisticCarLength;
import com.dalnonor.user.entity.LogisticCarType;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.ProgressDialogMaker;
import com.dalnonor.user.view.FreightSelectorDialog;
import com.dalnonor.user.view.LocationSelectorDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewLogisticActivity extends AppCompatActivity
		implements LocationSelectorDialog.ButtonClickListener, FreightSelectorDialog.FreightSelectorListener {
	@BindView(R.id.etPhone0)
	EditText etPhone0;
	@BindView(R.id.etPhone1)
	EditText etPhone1;
	@BindView(R.id.tvStart)
	TextView tvStart;
	@BindView(R.id.tvEnd)
	TextView tvEnd;
	@BindView(R.id.tvCarType)
	TextView tvCarType;
	@BindView(R.id.etCargoType)
	EditText etCargoType;
	@BindView(R.id.etCargoWeight)
	EditText etCargoWeight;
	@BindView(R.id.tvFreight)
	TextView tvFreight;
	@BindView(R.id.etRemark)
	EditText etRemark;

	private ProgressDialog progressDialog;

	private LocationSelectorDialog locationSelectorDialog;
	private FreightSelectorDialog freightSelectorDialog;
	/**
	 * Each stays null until a result for the matching request code arrives, and operate requires
	 * both.
	 */
	private LeveledAddress startAddress, endAddress;
	private LogisticCarType logisticCarType;
	private LogisticCarLength logisticCarLength;
	// -1 means no freight has been chosen yet
	private float freight = -1;

	private RequestTool requestTool = new RequestTool(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_logistic);
		ButterKnife.bind(this);
		locationSelectorDialog = new LocationSelectorDialog(this, this);
	}

	/**
	 * These values serve both as request codes for startActivityForResult and as the values of
	 * selecting.
	 */
	private static final int ACTION_SELECT_START = 1;
	private static final int ACTION_SELECT_END = 2;
	private static final int ACTION_SELECT_CAR_TYPE = 3;

	/**
	 * 0 until selectStart or selectEnd runs; within this class the location dialog is shown only
	 * after one of them sets it.
	 */
	private int selecting = 0;

	@OnClick(R.id.lnStart)
	public void selectStart() {
		selecting = ACTION_SELECT_START;
		locationSelectorDialog.show();
	}

	@OnClick(R.id.lnEnd)
	public void selectEnd() {
		selecting = ACTION_SELECT_END;
		locationSelectorDialog.show();
	}

	@OnClick(R.id.lnCarType)
	public void selectCarType() {
		Intent intent = new Intent(this, LogisticCarTypeSelectorActivity.class);
		startActivityForResult(intent, ACTION_SELECT_CAR_TYPE);
	}

	@OnClick(R.id.lnFreight)
	public void selectFreight() {
		if (freightSelectorDialog == null) {
			freightSelectorDialog = new FreightSelectorDialog(this);
			freightSelectorDialog.setFreightSelectorListener(this);
		}
		freightSelectorDialog.show();
	}

	@OnClick(R.id.tvOperate)
	public void operate() {
		// Checks run in this order and stop at the first failure with one toast: a phone, start,
		// end, car type and length, then freight.
		if (etPhone0.length() == 0 && etPhone1.length() == 0) {
			ToastUtil.show(R.string.one_phone_is_required);
			return;
		}
		if (startAddress == null) {
			ToastUtil.show(R.string.start_empty);
			return;
		}
		if (endAddress == null) {
			ToastUtil.show(R.string.end_empty);
			return;
		}
		if (logisticCarType == null || logisticCarLength == null) {
			ToastUtil.show(R.string.car_type_empty);
			return;
		}
		// A freight of 0 passes; only the -1 default is rejected.
		if (freight == -1) {
			ToastUtil.show(R.string.select_freight);
			return;
		}

		// Weight is optional: an empty box or text that does not parse, such as "abc", gives 0,
		// while "12.5" gives 12.5.
		float weight = 0;
		if (etCargoWeight.length() != 0) {
			try {
				weight = Float.parseFloat(etCargoWeight.getText().toString());
			} catch (Exception ignore) {
			}
		}

		// Created on the first publish; operated dismisses it and relies on it existing, which
		// holds because it is shown before the post is sent.
		if (progressDialog == null) {
			progressDialog = ProgressDialogMaker.make(this, false);
			progressDialog.setMessage(getString(R.string.publishing));
		}
		progressDialog.show();

		Logistic logistic = new Logistic();
		// With only the second box filled, its number becomes onePhone and twoPhone stays unset;
		// with both filled, the first box's number is onePhone.
		if (etPhone0.length() == 0) {
			logistic.onePhone = etPhone1.getText().toString();
		} else {
			logistic.onePhone = etPhone0.getText().toString();
			if (etPhone1.length() != 0) {
				logistic.twoPhone = etPhone1.getText().toString();
			}
		}
		logistic.carTypeId = logisticCarType.carTypeId;
		// A carTypeId of 0 sends the undefined text instead of typeName.
		logistic.carType = logisticCarType.carTypeId == 0 ? getString(R.string.undefined) : logisticCarType.typeName;
		logistic.carLength = logisticCarLength.length;
		logistic.cargoType = etCargoType.getText().toString();
		logistic.weight = weight;
		logistic.startProvinceId = startAddress.province.id;
		logistic.startProvince = startAddress.province.shortName;
		logistic.startCityId = startAddress.city.id;
		logistic.startCity = startAddress.city.shortName;
		logistic.startCountyId = startAddress.county.id;
		logistic.startCounty = startAddress.county.shortName;
		logistic.startAddress = startAddress.addressTitle + " " + startAddress.address;
		logistic.startLon = startAddress.lon;
		logistic.startLat = startAddress.lat;
		logistic.endProvinceId = endAddress.province.id;
		logistic.endProvince = endAddress.province.shortName;
		logistic.endCityId = endAddress.city.id;
		logistic.endCity = endAddress.city.shortName;
		logistic.endCountyId = endAddress.county.id;
		logistic.endCounty = endAddress.county.shortName;
		logistic.endAddress = endAddress.addressTitle + " " + endAddress.address;
		logistic.endLon = endAddress.lon;
		logistic.endLat = endAddress.lat;
		logistic.freight = freight;
		logistic.remark = etRemark.getText().toString();

		// The whole listing goes as one JSON string under the key supplyStr.
		DefaultParam param = new DefaultParam("supplyStr", new Gson().toJson(logistic));
		// The user's token is appended to the route, and the same Route.id.ADD_NEW_LOGISTIC tags
		// operated, which handles the reply.
		requestTool.doPost(Route.ADD_NEW_LOGISTIC + MyApplication.getCurrentUser().token, param, Route.id.ADD_NEW_LOGISTIC);
	}

	@Override
	public void onHistoryClick() {
		Intent intent = new Intent(this, LogisticAddressHistoryActivity.class);
		// selecting becomes the request code, so the chosen address lands in startAddress or
		// endAddress.
		startActivityForResult(intent, selecting);
	}

	@Override
	public void onSearchClick() {
		Intent intent = new Intent(this, LogisticAddressSearchActivity.class);
		startActivityForResult(intent, selecting);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case ACTION_SELECT_START:
				// The field is assigned even when the extra is missing; it is then null, the label
				// keeps its old text and operate will ask for the start again.
				startAddress = (LeveledAddress) data.getSerializableExtra("address");
				if (startAddress == null) {
					return;
				}
				tvStart.setText(startAddress.addressTitle + " " + startAddress.address);
				break;

			case ACTION_SELECT_END:
				endAddress = (LeveledAddress) data.getSerializableExtra("address");
				if (endAddress == null) {
					return;
				}
				tvEnd.setText(endAddress.addressTitle + " " + endAddress.address);
				break;

			case ACTION_SELECT_CAR_TYPE:
				logisticCarType = (LogisticCarType) data.getSerializableExtra("logisticCarType");
				logisticCarLength = (LogisticCarLength) data.getSerializableExtra("logisticCarLength");
				if (logisticCarType == null || logisticCarLength == null) {
					return;
				}

				String lengthText = getString(R.string.fmt_length, logisticCarLength.length);
				// A length of 0 shows the undefined text, so the label reads that text, a slash,
				// then the type name.
				if (logisticCarLength.length == 0) {
					lengthText = getString(R.string.undefined);
				}
				tvCarType.setText(lengthText + "/" + logisticCarType.typeName);
				break;
		}
	}

	@Override
	public void onFreightConfirmed(float freight) {
		this.freight = freight;
		// 0 shows the discuss2 text instead of an amount; any other value, such as 350, is
		// formatted through fmt_yuan.
		if (freight == 0) {
			tvFreight.setText(R.string.discuss2);
		} else {
			tvFreight.setText(getString(R.string.fmt_yuan, freight));
		}
	}

	@NetworkResponse(Route.id.ADD_NEW_LOGISTIC)
	public void operated(int code, String json) {
		progressDialog.dismiss();
		// Any HTTP code other than 200 ends here with a server error toast and the form stays
		// open.
		if (code != 200) {
			ToastUtil.serverErr(code);
			return;
		}

		ObjectResponse response = new Gson().fromJson(json, new TypeToken<ObjectResponse>() {
		}.getType());
		// A 200 reply can still report failure; its error text is shown and the form stays open.
		if (!response.success) {
			ToastUtil.show(response.error);
			return;
		}

		ToastUtil.show(R.string.published);
		// finish only schedules closing, so the history update below still runs.
		finish();

		// Keep the used addresses at the top of the history, without duplicates
		String savedJson = Preference.getString("logisticAddresses");
		List<LeveledAddress> savedList = new ArrayList<>();
		// Absent or unreadable history is treated as an empty list.
		if (TextUtil.isJson(savedJson)) {
			List<LeveledAddress> storedList = new Gson().fromJson(savedJson, new TypeToken<List<LeveledAddress>>() {
			}.getType());
			Iterator<LeveledAddress> iterator = storedList.iterator();
			while (iterator.hasNext()) {
				LeveledAddress address = iterator.next();
				// Entries whose lat and lon exactly equal those of either chosen address are
				// dropped, so neither appears twice.
				if (address.lat == endAddress.lat && address.lon == endAddress.lon) {
					iterator.remove();
				} else if (address.lat == startAddress.lat && address.lon == startAddress.lon) {
					iterator.remove();
				}
			}
			savedList.addAll(storedList);
		}
		// End is inserted first, then start at index 0, so the list begins start, end; stored [A,
		// S, B] where S matches start becomes [start, end, A, B].
		savedList.add(0, endAddress);
		savedList.add(0, startAddress);
		Preference.put("logisticAddresses", new Gson().toJson(savedList));
	}


}
