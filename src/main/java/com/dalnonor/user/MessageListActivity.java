/*
 * Lists ads for the current user in a pull-to-refresh list, loading it again on every resume and
 * every pull. Tapping an ad not yet read sends a read report. Requests go through RequestTool, and
 * replies come to the @NetworkResponse methods by request id. The ad list is shared with the
 * adapter, so it is changed in place before the adapter is notified.
 */
package com.dalnonor.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.adapter.AdAdapter;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.Ad;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends AppCompatActivity implements
    SwipeRefreshLayout.OnRefreshListener,
    AdAdapter.AdClickListener {

  @BindView(R.id.rvContent) RecyclerView rvContent;
  @BindView(R.id.srl) SwipeRefreshLayout srl;

  private RequestTool requestTool = new RequestTool(this);
  private List<Ad> ads = new ArrayList<>();
  /**
   * The adapter holds this same list instance, so fetchedAds refills it in place and never assigns
   * a new list.
   */
  private AdAdapter adAdapter = new AdAdapter(ads, this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_srl);
    ButterKnife.bind(this);
    rvContent.setAdapter(adAdapter);
    srl.setOnRefreshListener(this);
  }

  @Override
  public void onRefresh() {
    // Set explicitly because a call from onResume does not come from a pull, so the spinner would
    // not otherwise show.
    srl.setRefreshing(true);
    fetchAds();
  }

  @Override
  protected void onResume() {
    super.onResume();
    onRefresh();
  }

  private void fetchAds() {
    DefaultParam p = new DefaultParam("userId",
        MyApplication.getCurrentUser().clientId);

    requestTool.doPost(Route.AD_LIST + "1", p, Route.id.AD_LIST);
  }

  @NetworkResponse(Route.id.AD_LIST)
  public void fetchedAds(int code, String response) {
    // The spinner is stopped before the status check, so it also stops when the request fails.
    srl.setRefreshing(false);

    if (code != HttpURLConnection.HTTP_OK) {
      ToastUtil.serverErr(code);
      return;
    }

    // This reply is parsed as a bare JSON array of ads, unlike the read reply, which is wrapped in
    // ObjectResponse.
    List<Ad> ads = new Gson().fromJson(response, new TypeToken<List<Ad>>() {
    }.getType());
    this.ads.clear();
    this.ads.addAll(ads);
    adAdapter.notifyDataSetChanged();
  }

  @Override
  public void onAdClick(int position) {
    // An ad already marked read sends no request; this method leaves the local read flag
    // unchanged.
    if (ads.get(position).read) {
      return;
    }

    DefaultParam p = new DefaultParam("userId",
        MyApplication.getCurrentUser().clientId)
        .put("adId", ads.get(position).adId);
    requestTool.doPost(Route.AD_READ + "1", p, Route.id.AD_READ);
  }

  @NetworkResponse(Route.id.AD_READ)
  public void readAd(int code, String response) {
    if (code != HttpURLConnection.HTTP_OK) {
      ToastUtil.serverErr(code);
      return;
    }
    ObjectResponse rsp = new Gson().fromJson(response, new TypeToken<ObjectResponse>() {
    }.getType());
    // A successful report shows nothing, and the list changes only on the next resume or pull.
    if (!rsp.success) {
      ToastUtil.show(rsp.error);
    }
  }
}
