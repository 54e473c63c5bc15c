/*
 * Searches the user's orders by address: the full order list is fetched once from the server and
 * then filtered locally as the keyword changes. onCreate sends the request, and fetchedOrderList
 * receives it by matching route id, stores the list and filters it. keywordChanged switches
 * between the history panel and the results, then refilters. onPause adds the current keyword to a
 * comma-joined history kept in Preference, and onResume reloads that history. A delete updates
 * both lists at once and posts the request.
 */
package com.dalnonor.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.dalnonor.user.adapter.OrderAdapter;
import com.dalnonor.user.adapter.SearchHistoryAdapter;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.context.UserSensitiveActivity;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;

import java.util.ArrayList;
import java.util.List;

public class OrderSearchActivity extends UserSensitiveActivity implements
    SearchHistoryAdapter.HistoryClickListener, OrderAdapter.OnDeleteListener {

  @BindView(R.id.etSearch)
  EditText etSearch;
  @BindView(R.id.rvContent)
  RecyclerView rvContent;
  @BindView(R.id.rvHistory)
  RecyclerView rvHistory;
  @BindView(R.id.lnSearchHistory)
  LinearLayout lnSearchHistory;

  /**
   * The adapters wrap searchHistory and resultOrderList, so these two lists are changed in place
   * and never reassigned.
   */
  private List<String> searchHistory = new ArrayList<>();
  private SearchHistoryAdapter historyAdapter = new SearchHistoryAdapter(searchHistory, this);
  private RequestTool requestTool = new RequestTool(this);
  private List<OrderInfo> allOrderList = new ArrayList<>();
  private List<OrderInfo> resultOrderList = new ArrayList<>();
  private OrderAdapter orderAdapter = new OrderAdapter(resultOrderList, this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_search);
    ButterKnife.bind(this);
    rvHistory.setAdapter(historyAdapter);
    rvContent.setAdapter(orderAdapter);
    refreshData();
  }

  @OnTextChanged(R.id.etSearch)
  protected void keywordChanged(CharSequence keyword) {
    if (keyword.length() == 0) {
      rvContent.setVisibility(View.GONE);
      lnSearchHistory.setVisibility(View.VISIBLE);
    } else {
      rvContent.setVisibility(View.VISIBLE);
      lnSearchHistory.setVisibility(View.GONE);
    }
    // Until the order list has arrived there is nothing to filter; fetchedOrderList filters once
    // it does.
    if (allOrderList.size() == 0) {
      return;
    }
    filterData();
  }

  @OnClick(R.id.imgDelete)
  protected void clearSearchHistory() {
    // Clears the stored history as well as the in-memory list, so onResume will not bring it back.
    Preference.remove("searchHistory");
    searchHistory.clear();
    historyAdapter.notifyDataSetChanged();
  }

  private void filterData() {
    String keyword = etSearch.getText().toString();
    // An empty keyword leaves resultOrderList unchanged; keywordChanged has already hidden it.
    if (TextUtil.isEmpty(keyword)) {
      return;
    }
    resultOrderList.clear();
    // Case-sensitive substring match on either address; for example "Park" matches an order whose
    // endAddress is "North Park Rd".
    for (OrderInfo orderInfo : allOrderList) {
      if (!orderInfo.startAddress.contains(keyword) &&
          !orderInfo.endAddress.contains(keyword)) {
        continue;
      }
      resultOrderList.add(orderInfo);
    }
    orderAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.tvDelete)
  protected void clearInput() {
    etSearch.setText("");
  }

  public void refreshData() {
    // The user's token is appended to the route URL, and the reply comes back to the method
    // annotated with the same route id.
    requestTool.doPost(Route.FETCH_ORDER_LIST + MyApplication.getCurrentUser().token,
        new DefaultParam(),
        Route.id.FETCH_ORDER_LIST);
  }

  @NetworkResponse(Route.id.FETCH_ORDER_LIST)
  public void fetchedOrderList(int code, String content) {
    if (code != 200) {
      ToastUtil.serverErr(code);
      return;
    }
    ListResponse<OrderInfo> response = new Gson().fromJson(content,
        new TypeToken<ListResponse<OrderInfo>>() {}.getType());
    if (!response.success) {
      ToastUtil.show(response.error);
      return;
    }
    // Reassigning is fine here because no adapter holds allOrderList.
    allOrderList = response.data;
    filterData();
  }

  @Override
  protected void onPause() {
    super.onPause();
    String keyword = etSearch.getText().toString();
    if (TextUtil.isEmpty(keyword)) {
      return;
    }
    // A keyword already in the history is not added again, so the list holds no duplicates.
    if (searchHistory.contains(keyword)) {
      return;
    }
    // Newest first; joining ["b","a"] gives "b,a", the form onResume splits.
    searchHistory.add(0, keyword);
    String toSave = "";
    for (String t : searchHistory) {
      if (!TextUtil.isEmpty(toSave)) {
        toSave += ",";
      }
      toSave += t;
    }
    Preference.put("searchHistory", toSave);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Cleared before reloading, so repeated resumes do not duplicate entries.
    searchHistory.clear();
    String stored = Preference.getString("searchHistory");
    if (!TextUtil.isEmpty(stored)) {
      for (String s : stored.split(",")) {
        // Empty pieces from the split are skipped.
        if (!TextUtil.isEmpty(s)) {
          searchHistory.add(s);
        }
      }
    }
    historyAdapter.notifyDataSetChanged();
  }

  @Override
  public void onHistoryClick(int position) {
    // Setting the text fires keywordChanged through the text watcher, which shows the filtered
    // results.
    etSearch.setText(searchHistory.get(position));
  }

  @Override
  public void onDeleteClick(int position) {
    // The position indexes resultOrderList, the list the order adapter shows.
    OrderInfo orderInfo = resultOrderList.get(position);
    requestTool.doPost(Route.DELETE_ORDER + MyApplication.getCurrentUser().token,
        new DefaultParam("orderId", orderInfo.orderId),
        Route.id.DELETE_ORDER);
    // Removed locally right away, without waiting for the server's reply.
    allOrderList.remove(orderInfo);
    resultOrderList.remove(orderInfo);
    orderAdapter.notifyDataSetChanged();
  }

  @NetworkResponse(Route.id.DELETE_ORDER)
  public void orderDeleted(int code, String content) {
    if (code != 200) {
      ToastUtil.serverErr(code);
      return;
    }
    ObjectResponse resp = new Gson().fromJson(content,
        new TypeToken<ObjectResponse>() {}.getType());
    // A failure only shows a toast; the lists are not changed here.
    if (!resp.success) {
      ToastUtil.show(resp.error);
    }
  }
}
