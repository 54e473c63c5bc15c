/*
 * Lists the current user's freight listings in a pull-to-refresh list and reloads them on every
 * resume and on each swipe. fetchLogistics posts the list request, and fetchedLogistics refills
 * the shared list in place. A delete removes the row locally at once, and a failed delete is
 * reported only by a toast. Every request appends the current user's token to its route.
 */
package com.dalnonor.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.adapter.LogisticAdapter;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.context.UserSensitiveActivity;
import com.dalnonor.user.entity.Logistic;
import com.dalnonor.user.entity.LogisticResponse;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;

import java.util.ArrayList;
import java.util.List;

public class LogisticsListActivity extends UserSensitiveActivity implements SwipeRefreshLayout.OnRefreshListener, LogisticAdapter.OnDeleteListener {

    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private List<Logistic> logistics = new ArrayList<>();
    /**
     * The adapter is built around this exact list object. Later code must clear and refill it
     * rather than assign a new list, or the adapter would keep showing the old rows.
     */
    private LogisticAdapter logisticAdapter = new LogisticAdapter(logistics, this, this);
    private RequestTool requestTool = new RequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srl);
        ButterKnife.bind(this);

        srl.setOnRefreshListener(this);
        rvContent.setAdapter(logisticAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume reloads the list every time the user returns to this screen,
        // including the first time it opens.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        srl.setRefreshing(true);
        fetchLogistics();
    }

    private void fetchLogistics() {
        requestTool.doPost(Route.LIST_LOGISTICS + MyApplication.getCurrentUser().token, new DefaultParam(), Route.id.LIST_LOGISTICS);
    }

    @NetworkResponse(Route.id.LIST_LOGISTICS)
    public void fetchedLogistics(int responseCode, String s) {
        // The spinner stops for every reply, including errors, so a failed load does not leave it
        // running.
        srl.setRefreshing(false);
        if (responseCode != 200) {
            ToastUtil.serverErr(responseCode);
            return;
        }
        ObjectResponse<LogisticResponse> response = new Gson().fromJson(s, new TypeToken<ObjectResponse<LogisticResponse>>() {
        }.getType());
        if (!response.success) {
            ToastUtil.show(response.error);
            return;
        }

        logistics.clear();
        logistics.addAll(response.data.supplyList);
        // supplyCount comes from the response separately from supplyList and is handed to the
        // adapter alongside the refilled rows.
        logisticAdapter.setSupplyCount(response.data.supplyCount);
        logisticAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(int position) {
        // supplyId is read before the row is removed. After removal the same position would point
        // at another row, or past the end.
        requestTool.doPost(Route.DELETE_LOGISTIC + MyApplication.getCurrentUser().token, new DefaultParam("supplyId", logistics.get(position).supplyId), Route.id.DELETE_LOGISTIC);
        logistics.remove(position);
        logisticAdapter.notifyDataSetChanged();
    }

    @NetworkResponse(Route.id.DELETE_LOGISTIC)
    public void logisticDeleted(int responseCode, String s) {
        if (responseCode != 200) {
            ToastUtil.serverErr(responseCode);
            return;
        }
        // Success needs no action because the row is already gone. A failure only shows the error,
        // and the row stays removed until the next refresh.
        ObjectResponse response = new Gson().fromJson(s, new TypeToken<ObjectResponse>() {
        }.getType());
        if (!response.success) {
            ToastUtil.show(response.error);
        }
    }
}
