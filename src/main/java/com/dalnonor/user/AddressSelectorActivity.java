/*
 * Lets the user pick a place from one of several lists and hands it back to the calling screen as
 * lat, lng, address and addressTitle extras before finishing. The lists are nearby places from a
 * location fix, history read from preferences, common addresses fetched from the server, and
 * keyword search results bounded by the chosen city. currentPage (0 nearby, 1 history, 2 common)
 * decides both which adapter rvContent shows and what onRefresh reloads. Typing in the search box
 * swaps the list to search results, and clearing it restores the adapter for currentPage. Picking
 * a city changes only the search boundary and the city label.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.Preference;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentPoi;
import com.dalnonor.user.adapter.AddressAdapter;
import com.dalnonor.user.adapter.PoiAdapter;
import com.dalnonor.user.adapter.SearchResultAdapter;
import com.dalnonor.user.context.LocationActivity;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.Address;
import com.dalnonor.user.entity.City;
import com.dalnonor.user.impl.PoiClickListener;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.Route;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectorActivity extends LocationActivity implements
        SwipeRefreshLayout.OnRefreshListener, PoiClickListener,
        AddressAdapter.OnAddressClickListener,
        HttpResponseListener {
    /**
     * Request code for the city picker; onActivityResult reads the "city" extra only for this
     * code.
     */
    private final static int ACTION_SELECT_CITY = 1;
    private TencentSearch tencentSearch;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    @BindView(R.id.viewTab)
    View viewTab;

    /**
     * Starts at 0, so the first refresh from onResume starts locating for the nearby-places list
     * that onCreate installs.
     */
    private int currentPage;

    /**
     * Filled once in onCreate from the "addresses" preference and never reloaded, which is why
     * refreshing the history page only shows the spinner briefly.
     */
    private List<Address> historyAddresses = new ArrayList<>();
    private AddressAdapter historyAdapter = new AddressAdapter(historyAddresses);
    /**
     * Replaced wholesale on each successful common-address response; commonAdapter holds this same
     * list.
     */
    private List<Address> commonAddresses = new ArrayList<>();
    private AddressAdapter commonAdapter = new AddressAdapter(commonAddresses);

    private RequestTool requestTool = new RequestTool(this);

    /**
     * Replaced by the place list of each successful location fix.
     */
    private List<TencentPoi> poiList = new ArrayList<>();
    private PoiAdapter poiAdapter = new PoiAdapter(poiList, this);

    /**
     * Replaced on each successful search; results from an earlier search stay shown until a later
     * one succeeds.
     */
    private List<SearchResultObject.SearchResultData> searchResultDataList = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter = new SearchResultAdapter(searchResultDataList, this);

    /**
     * Starts as City.getDefaultCity and changes only through the city picker; its cityname bounds
     * keyword searches.
     */
    private City currentCity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_selector);
        ButterKnife.bind(this);

        srl.setOnRefreshListener(this);

        tencentSearch = new TencentSearch(this);

        currentCity = City.getDefaultCity(this);
        historyAdapter.setOnAddressClickListener(this);
        commonAdapter.setOnAddressClickListener(this);

        // The nearby-places adapter is shown first, matching currentPage 0.
        rvContent.setAdapter(poiAdapter);

        String jsonAddresses = Preference.getString("addresses");
        // When the preference does not hold JSON, the history list stays empty rather than failing
        // to parse.
        if (TextUtil.isJson(jsonAddresses)) {
            List<Address> addresses = new Gson().fromJson(jsonAddresses, new TypeToken<List<Address>>() {
            }.getType());

            // Added into the same list historyAdapter was built on, so the adapter shows them
            // without being replaced.
            historyAddresses.addAll(addresses);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen, including the first start, reloads whatever page is current.
        onRefresh();
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
        // The spinner is cleared and locating stopped on the first callback, so each refresh of
        // page 0 asks for a single fix.
        srl.setRefreshing(false);
        stopLocating();
        // A failed fix has no places; the list keeps what it showed.
        if (error != TencentLocation.ERROR_OK) {
            return;
        }

        poiList.clear();
        // The fix's places replace the previous list entirely rather than being merged.
        poiList.addAll(tencentLocation.getPoiList());
        poiAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // Every branch turns the spinner off later: page 0 in onLocationChanged, page 1 after 1000
        // ms, page 2 in fetchedCommonAddress.
        srl.setRefreshing(true);

        switch (currentPage) {
            case 0:
                startLocating();
                break;
            case 1:
                // History has nothing to reload, so the spinner is just hidden again after one
                // second.
                srl.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        srl.setRefreshing(false);
                    }
                }, 1000);
                break;
            case 2:
                fetchCommonAddress();
                break;
        }
    }

    private void fetchCommonAddress() {
        // The current user's token is appended to the route; the reply is delivered to the method
        // annotated with Route.id.FETCH_COMMON_ADDRESS.
        requestTool.doPost(Route.FETCH_COMMON_ADDRESS + MyApplication
                .getCurrentUser().token, new DefaultParam(), Route.id.FETCH_COMMON_ADDRESS);

    }

    /**
     * The spinner is cleared before any check so it stops on every outcome; a non-200 code or a
     * false success flag in the body leaves the old list in place.
     */
    @NetworkResponse(Route.id.FETCH_COMMON_ADDRESS)
    public void fetchedCommonAddress(int responseCode, String data) {
        srl.setRefreshing(false);

        if (responseCode != 200) {
            ToastUtil.serverErr(responseCode);
            return;
        }

        // The HTTP code and the body's own success flag are separate checks: a 200 reply can still
        // carry an error message.
        ListResponse<Address> response = new Gson().fromJson(data, new TypeToken<ListResponse<Address>>() {
        }.getType());

        if (!response.success) {
            ToastUtil.show(response.error);
            return;
        }

        commonAddresses.clear();
        commonAddresses.addAll(response.data);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Each tab sets currentPage and the adapter together; the onRefresh at the end reloads the new
     * page, so tapping the common tab always issues a new server request.
     */
    @OnClick({R.id.viewHistoryLocation, R.id.viewCommonLocation, R.id.viewCurrentLocation})
    public void selectPage(View view) {
        switch (view.getId()) {
            case R.id.viewHistoryLocation:
                currentPage = 1;
                rvContent.setAdapter(historyAdapter);
                break;
            case R.id.viewCommonLocation:
                currentPage = 2;
                rvContent.setAdapter(commonAdapter);
                break;
            case R.id.viewCurrentLocation:
                currentPage = 0;
                rvContent.setAdapter(poiAdapter);
                break;
        }

        onRefresh();
    }

    @Override
    public void onAddressClick(int position) {
        // Only the history and common pages use AddressAdapter; on any other page address stays
        // null and the click is ignored.
        Address address = null;
        if (currentPage == 1) {
            address = historyAddresses.get(position);
        } else if (currentPage == 2) {
            address = commonAddresses.get(position);
        }

        if (address == null) {
            return;
        }

        Intent data = new Intent();
        // Address.lon is sent under the key "lng", the same keys onPoiClick uses, so the caller
        // reads one result shape from either path.
        data.putExtra("lat", address.lat);
        data.putExtra("lng", address.lon);
        data.putExtra("address", address.address);
        data.putExtra("addressTitle", address.addressTitle);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPoiClick(RecyclerView.Adapter adapter, int position) {

        Intent intent = new Intent();
        if (rvContent.getAdapter() == poiAdapter) {
            intent.putExtra("lat", poiList.get(position).getLatitude());
            intent.putExtra("lng", poiList.get(position).getLongitude());
            intent.putExtra("address", poiList.get(position).getAddress());
            intent.putExtra("addressTitle", poiList.get(position).getName());
        } else {
            // The search coordinates are cast so the extras are stored as doubles.
            intent.putExtra("lat", (double) searchResultDataList.get(position).location.lat);
            intent.putExtra("lng", (double) searchResultDataList.get(position).location.lng);
            intent.putExtra("address", searchResultDataList.get(position).address);
            intent.putExtra("addressTitle", searchResultDataList.get(position).title);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Runs on every text change. Non-empty text hides the tabs and requests up to 20 matches
     * within the current city's name. Empty text shows the tabs again and restores the page
     * adapter.
     */
    @OnTextChanged(R.id.etSearch)
    protected void searchKeyword(CharSequence text) {
        if (text.length() != 0) {
            viewTab.setVisibility(View.GONE);
            rvContent.setAdapter(searchResultAdapter);

            SearchParam searchParam = new SearchParam();
            // The boundary is the city's name, so a new city from the picker affects only searches
            // made after it.
            SearchParam.Region region = new SearchParam.Region().poi(currentCity.cityname);
            searchParam.boundary(region);
            searchParam.keyword(text.toString());
            searchParam.page_size(20);

            // The reply comes back to this activity's onSuccess or onFailure.
            tencentSearch.search(searchParam, this);
        } else {
            viewTab.setVisibility(View.VISIBLE);
            // If search results are not showing, the list already matches currentPage and is left
            // alone.
            if (rvContent.getAdapter() != searchResultAdapter) {
                return;
            }

            switch (currentPage) {
                case 0:
                    rvContent.setAdapter(poiAdapter);
                    break;
                case 1:
                    rvContent.setAdapter(historyAdapter);
                    break;
                case 2:
                    rvContent.setAdapter(commonAdapter);
                    break;
            }
        }
    }

    @OnClick(R.id.lnCity)
    protected void selectCity() {
        // The current city is passed so the picker can start from it; the reply returns through
        // onActivityResult under ACTION_SELECT_CITY.
        startActivityForResult(new Intent(this, CitySelectorActivity.class)
                .putExtra("currentCity", currentCity), ACTION_SELECT_CITY);
    }

    @OnClick(R.id.tvCancel)
    protected void cancel() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves currentCity and the label unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == ACTION_SELECT_CITY) {
            // Results already shown for the old city are not searched again.
            currentCity = (City) data.getSerializableExtra("city");
            tvCity.setText(currentCity.cityname);
        }
    }


    @Override
    public void onSuccess(int statusCode, BaseObject baseObject) {
        // Replies of any other type are ignored and the list keeps its previous contents.
        if (!(baseObject instanceof SearchResultObject)) {
            return;
        }

        SearchResultObject searchResult = (SearchResultObject) baseObject;
        searchResultDataList.clear();
        searchResultDataList.addAll(searchResult.data);
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, String responseString, Throwable throwable) {
        // A failed search is only logged; the user sees the previous results unchanged.
        Log.e("NewAddressAct", "onFailure: " + statusCode, throwable);
    }

}
