/*
 * Lets the user pick a point of interest inside a chosen province, city and county, and returns it
 * as a LeveledAddress. On start the screen opens the area selector. Its result fills the three
 * selected areas; backing out with no area ever set closes this screen. Each keyword change sends
 * a search limited to the selected city, and each reply replaces the list behind the adapter.
 * Tapping a row builds the address from that row plus the three selected areas.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.dalnonor.user.adapter.SearchResultAdapter;
import com.dalnonor.user.entity.Area;
import com.dalnonor.user.entity.LeveledAddress;
import com.dalnonor.user.impl.PoiClickListener;

import java.util.ArrayList;
import java.util.List;

public class LogisticAddressSearchActivity extends AppCompatActivity implements PoiClickListener, HttpResponseListener {
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * All three stay null until the area selector returns; search does nothing while any of them
     * is null.
     */
    private Area selectedProvince, selectedCity, selectedCounty;
    /**
     * Created with this activity as context when the instance is constructed, before onCreate
     * runs.
     */
    private TencentSearch tencentSearch = new TencentSearch(this);
    private List<SearchResultObject.SearchResultData> searchResultDataList = new ArrayList<>();
    private SearchResultAdapter searchResultAdapter = new SearchResultAdapter(searchResultDataList, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic_address_selector);
        ButterKnife.bind(this);

        srl.setEnabled(false);
        rvContent.setAdapter(searchResultAdapter);

        // Always true on first creation because the fields start null, so the area selector opens
        // straight away.
        if (selectedCounty == null) {
            selectArea();
        }
    }

    @OnClick(R.id.lnCity)
    public void selectArea() {
        // Request code 0 is not checked in onActivityResult, so any result arriving there is
        // treated as an area choice.
        startActivityForResult(new Intent(this, AreaSelectorActivity.class), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled area choice keeps the current areas if some were set earlier. It closes the
        // screen when none exist, since search needs all three.
        if (resultCode != RESULT_OK) {
            if (selectedProvince == null) {
                finish();
            }
            return;
        }
        selectedProvince = (Area) data.getSerializableExtra("selectedProvince");
        selectedCity = (Area) data.getSerializableExtra("selectedCity");
        selectedCounty = (Area) data.getSerializableExtra("selectedCounty");
        tvCity.setText(selectedCounty.shortName);
        // Re-runs the current keyword against the new area so the results match the city now
        // shown.
        if (etSearch.length() != 0) {
            search(etSearch.getText().toString());
        }
    }

    /**
     * Bound to the cancel text so that tapping it behaves like the system back key.
     */
    @OnClick(R.id.tvCancel)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnTextChanged(R.id.etSearch)
    public void keywordChanged(CharSequence s) {
        search(s.toString());
    }

    private void search(String keyword) {
        if (selectedProvince == null || selectedCity == null || selectedCounty == null) {
            return;
        }
        SearchParam searchParam = new SearchParam();
        // Limits results to the selected city and puts the county's short name before the keyword.
        // For example, typing "station" queries the county short name followed directly by
        // "station".
        searchParam.boundary(new SearchParam.Region().poi(selectedCity.shortName));
        searchParam.keyword(selectedCounty.shortName + keyword);
        // Requests only the first page of at most 20 results; no further pages are fetched.
        searchParam.page_size(20);

        tencentSearch.search(searchParam, this);
    }

    @Override
    public void onPoiClick(RecyclerView.Adapter adapter, int position) {
        // position indexes the same list the adapter displays.
        SearchResultObject.SearchResultData poi = searchResultDataList.get(position);
        LeveledAddress address = new LeveledAddress();
        address.addressTitle = poi.title;
        address.address = poi.address;
        address.lon = poi.location.lng;
        address.lat = poi.location.lat;
        address.province = selectedProvince;
        address.county = selectedCounty;
        address.city = selectedCity;

        Intent result = new Intent();
        result.putExtra("address", address);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onSuccess(int statusCode, BaseObject baseObject) {
        // Ignores any reply that is not a SearchResultObject.
        if (!(baseObject instanceof SearchResultObject)) {
            return;
        }
        // Replaces rather than appends, so only the most recent reply is shown.
        searchResultDataList.clear();
        searchResultDataList.addAll(((SearchResultObject) baseObject).data);
        searchResultAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(int statusCode, String responseString, Throwable throwable) {

    }
}
