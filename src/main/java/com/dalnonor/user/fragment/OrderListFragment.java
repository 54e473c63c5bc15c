/*
 * Shows one filtered page of orders in a RecyclerView with pull-to-refresh. It sends no request
 * for the list itself: a refresh asks the parent OrderFragment to reload. The full list then comes
 * back through fetchedOrderList, which keeps only the orders that match viewType. Deleting an
 * order posts a request and, on success, triggers the same refresh.
 */
package com.dalnonor.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestManager;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.R;
import com.dalnonor.user.adapter.OrderAdapter;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OrderAdapter.OnDeleteListener {
    @BindView(R.id.srl) SwipeRefreshLayout srl;
    @BindView(R.id.rvContent) RecyclerView rvContent;
    /**
     * -1 means unset and blocks refreshes. 0 keeps all orders, 1 keeps states up to 10 except 3, 2
     * keeps states 11 and above, and 3 keeps only state 3.
     */
    private int viewType = -1;
    /**
     * This is the list given to the adapter; it is cleared and refilled in place, never
     * reassigned.
     */
    private List<OrderInfo> orderList = new ArrayList<>();
    private OrderAdapter orderAdapter = new OrderAdapter(orderList, this);
    private RequestTool requestTool = new RequestTool(this);

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.srl, container, false);
        ButterKnife.bind(this, view);
        rvContent.setAdapter(orderAdapter);
        srl.setOnRefreshListener(this);
        return view;
    }

    /**
     * Refreshes at once; before onCreateView the guard in onRefresh drops that call, so only the
     * type is stored.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
        onRefresh();
    }

    @Override public void onRefresh() {
        if (rvContent == null)
            return;
        if (viewType == -1)
            return;
        // Shows the spinner and then asks the parent to reload; the cast requires this fragment to
        // be nested in an OrderFragment.
        srl.setRefreshing(true);
        ((OrderFragment) getParentFragment()).refreshData();
    }

    public void fetchedOrderList(List<OrderInfo> allOrders) {
        if (srl != null)
            srl.setRefreshing(false);
        // The spinner stops even on failure, and null keeps the rows already shown.
        if (allOrders == null)
            return;
        orderList.clear();
        // Example: for orders in states 3, 5 and 11, type 0 keeps all three, type 1 keeps 5, type
        // 2 keeps 11 and type 3 keeps 3. A viewType outside 0 to 3 leaves the list empty.
        if (viewType == 0) {
            orderList.addAll(allOrders);
        } else if (viewType == 1) {
            for (OrderInfo oi : allOrders) {
                if (oi.orderState <= 10 && oi.orderState != 3)
                    orderList.add(oi);
            }
        } else if (viewType == 2) {
            for (OrderInfo oi : allOrders) {
                if (oi.orderState >= 11)
                    orderList.add(oi);
            }
        } else if (viewType == 3) {
            for (OrderInfo oi : allOrders) {
                if (oi.orderState == 3)
                    orderList.add(oi);
            }
        }
        orderAdapter.notifyDataSetChanged();
    }

    @Override public void onDeleteClick(int position) {
        // position indexes the filtered list, not the full order list.
        OrderInfo orderInfo = orderList.get(position);
        requestTool.doPost(Route.DELETE_ORDER
                + MyApplication.getCurrentUser().token, new DefaultParam("orderId", orderInfo.orderId), Route.id.DELETE_ORDER);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        RequestManager.destroyRequester(this);
    }

    @NetworkResponse(Route.id.DELETE_ORDER)
    public void orderDeleted(int code, String json) {
        if (code != 200) {
            ToastUtil.serverErr(code);
            return;
        }
        ObjectResponse r = new Gson().fromJson(json, new TypeToken<ObjectResponse>() {
        }.getType());
        if (!r.success) {
            ToastUtil.show(r.error);
            return;
        }
        // Nothing is removed locally; the deleted order disappears once the reload comes back.
        onRefresh();
    }
}
