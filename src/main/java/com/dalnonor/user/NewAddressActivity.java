/*
 * Lets the user pick an address and returns it to the calling activity. A progress dialog stays up
 * from onCreate until the inherited location callback delivers an update, which records the city
 * and fills the list of nearby POIs. Typing into the search box swaps the list over to keyword
 * results limited to that city, which come back through onSuccess, and clearing the box swaps
 * back. A tap on a row of either list puts title, address, lon and lat into the result intent and
 * finishes.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentPoi;
import com.dalnonor.user.adapter.PoiAdapter;
import com.dalnonor.user.adapter.SearchResultAdapter;
import com.dalnonor.user.context.LocationActivity;
import com.dalnonor.user.impl.PoiClickListener;
import com.dalnonor.user.util.ProgressDialogMaker;

import java.util.ArrayList;
import java.util.List;

public class NewAddressActivity extends LocationActivity implements PoiClickListener, HttpResponseListener {
	@BindView(R.id.etSearch)
	EditText etSearch;
	@BindView(R.id.rvContent)
	RecyclerView rvContent;
	@BindView(R.id.srl)
	SwipeRefreshLayout srl;

	/**
	 * Backing list for poiAdapter; it is refilled in place in onLocationChanged and indexed by
	 * position in onPoiClick.
	 */
	private List<TencentPoi> poiList = new ArrayList<>();
	private PoiAdapter poiAdapter = new PoiAdapter(poiList, this);

	/**
	 * Backing list for searchResultAdapter; only onSuccess changes its contents.
	 */
	private List<SearchResultObject.SearchResultData> searchResultDataList = new ArrayList<>();
	private SearchResultAdapter searchResultAdapter = new SearchResultAdapter(searchResultDataList, this);
	private TencentSearch tencentSearch = new TencentSearch(this);

	/**
	 * Null until the first location update, and keywordChanged refuses to search while it is null.
	 */
	private String currentCity;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_address);
		ButterKnife.bind(this);
		// The swipe gesture is disabled for this screen.
		srl.setEnabled(false);
		rvContent.setAdapter(poiAdapter);
		progressDialog = ProgressDialogMaker.make(this, false);
		progressDialog.setMessage(getString(R.string.locating));
		progressDialog.show();
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		currentCity = location.getCity();
		// Locating is stopped once an update has been taken, so the POI list reflects that update.
		stopLocating();
		// Cleared and refilled rather than reassigned, so the list object the adapter was built
		// with is the one that changes before notifyDataSetChanged.
		poiList.clear();
		poiList.addAll(location.getPoiList());
		poiAdapter.notifyDataSetChanged();
		progressDialog.dismiss();
	}

	@Override
	protected void onDestroy() {
		// Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
		progressDialog.dismiss();
		super.onDestroy();
	}

	@OnTextChanged(R.id.etSearch)
	protected void keywordChanged(CharSequence s) {
		// Before a city is known, typing changes nothing: no search is sent and the adapter stays
		// as it is.
		if (currentCity == null) {
			return;
		}

		// An empty box, for example after deleting the last character, shows the nearby POIs again
		// without a request.
		if (s.length() == 0) {
			rvContent.setAdapter(poiAdapter);
			return;
		}

		rvContent.setAdapter(searchResultAdapter);
		SearchParam searchParam = new SearchParam();
		searchParam.boundary(new SearchParam.Region().poi(currentCity));
		searchParam.keyword(s.toString());
		// At most 20 results per request; the reply arrives in onSuccess or onFailure because this
		// activity is passed as the listener.
		searchParam.page_size(20);
		tencentSearch.search(searchParam, this);
	}


	@Override
	public void onPoiClick(RecyclerView.Adapter adapter, int pos) {
		Intent intent = new Intent();
		// Both adapters report clicks here, so the adapter's type decides which list pos indexes.
		if (adapter instanceof PoiAdapter) {
			TencentPoi item = poiList.get(pos);
			intent.putExtra("addressTitle", item.getName());
			intent.putExtra("address", item.getAddress());
			intent.putExtra("lon", item.getLongitude());
			intent.putExtra("lat", item.getLatitude());
		} else if (adapter instanceof SearchResultAdapter) {
			SearchResultObject.SearchResultData item = searchResultDataList.get(pos);
			intent.putExtra("addressTitle", item.title);
			intent.putExtra("address", item.address);
			// Cast so both branches store lon and lat as double extras under the same keys.
			intent.putExtra("lon", (double) item.location.lng);
			intent.putExtra("lat", (double) item.location.lat);
		} else {
			// Clicks from any other adapter return without setting a result.
			return;
		}

		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onSuccess(int statusCode, BaseObject baseObject) {
		// Other response types are ignored and the current results stay shown.
		if (!(baseObject instanceof SearchResultObject)) {
			return;
		}

		searchResultDataList.clear();
		searchResultDataList.addAll(((SearchResultObject) baseObject).data);
		searchResultAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFailure(int statusCode, String responseString, Throwable throwable) {
		// Only logged, so the search list keeps whatever it showed before.
		Log.e("NewAddressAct", "onFailure: " + statusCode, throwable);
	}

}
