/*
 * Hosts four order pages in a ViewPager under a row of tabs, each tab a label with an underline
 * view. Swiping or tapping a tab both go through selectPageAt, which moves the pager if needed. It
 * then colours the chosen tab red and resets the others to the hint and accent colours. On each
 * resume, refreshData posts one request for the user's full order list. The reply, or null on
 * failure, is handed to the pager adapter, and child pages call refreshData to reload.
 */
package com.dalnonor.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestManager;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.MainActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.adapter.OrderPagerAdapter;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.Route;

public class OrderFragment extends Fragment {
    @BindView(R.id.tvAll) TextView tvAll;
    @BindView(R.id.tvNotDone) TextView tvNotDone;
    @BindView(R.id.tvDone) TextView tvDone;
    @BindView(R.id.tvCanceled) TextView tvCanceled;
    @BindView(R.id.viewAll) View viewAll;
    @BindView(R.id.viewNotDone) View viewNotDone;
    @BindView(R.id.viewDone) View viewDone;
    @BindView(R.id.viewCanceled) View viewCanceled;
    @BindColor(R.color.colorAccent) int colorAccent;
    @BindColor(R.color.r) int red;
    @BindColor(R.color.h) int hint;
    @BindView(R.id.pager) ViewPager pager;
    private OrderPagerAdapter adapter;
    private RequestTool requestTool = new RequestTool(this);

    @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Pages are nested fragments, so the adapter uses the child fragment manager.
        adapter = new OrderPagerAdapter(getChildFragmentManager());
        ButterKnife.bind(this, view);
        pager.setAdapter(adapter);
        return view;
    }

    @OnPageChange(R.id.pager)
    public void selectPageAt(int index) {
        // A tab tap calls setCurrentItem, which fires the page-change callback back into this
        // method with the same index. The guard then skips a second move, so the recursion stops
        // after one repeat.
        if (pager.getCurrentItem() != index)
            pager.setCurrentItem(index);
        // Every tab is first reset to unselected colours, and only the one at index is then
        // painted red. An index outside 0 to 3 leaves every tab unselected.
        viewAll.setBackgroundColor(colorAccent);
        viewNotDone.setBackgroundColor(colorAccent);
        viewDone.setBackgroundColor(colorAccent);
        viewCanceled.setBackgroundColor(colorAccent);
        tvAll.setTextColor(hint);
        tvNotDone.setTextColor(hint);
        tvDone.setTextColor(hint);
        tvCanceled.setTextColor(hint);
        switch (index) {
            case 0:
                viewAll.setBackgroundColor(red);
                tvAll.setTextColor(red);
                break;
            case 1:
                viewNotDone.setBackgroundColor(red);
                tvNotDone.setTextColor(red);
                break;
            case 2:
                viewDone.setBackgroundColor(red);
                tvDone.setTextColor(red);
                break;
            case 3:
                viewCanceled.setBackgroundColor(red);
                tvCanceled.setTextColor(red);
                break;
        }
    }

    @OnClick({R.id.tvAll, R.id.tvNotDone, R.id.tvDone, R.id.tvCanceled})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAll:
                selectPageAt(0);
                break;
            case R.id.tvNotDone:
                selectPageAt(1);
                break;
            case R.id.tvDone:
                selectPageAt(2);
                break;
            case R.id.tvCanceled:
                selectPageAt(3);
                break;
        }
    }

    /**
     * The list is reloaded every time the fragment resumes, such as on return from another screen.
     */
    @Override public void onResume() {
        super.onResume();
        refreshData();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        RequestManager.destroyRequester(this);
    }

    /**
     * The user's token is appended to the route path rather than sent as a parameter. When the
     * host is MainActivity, it is also asked to refresh its incomplete-order count.
     */
    public void refreshData() {
        requestTool.doPost(Route.FETCH_ORDER_LIST
                + MyApplication.getCurrentUser().token, new DefaultParam(), Route.id.FETCH_ORDER_LIST);
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).fetchIncompleteCount();
        }
    }

    @NetworkResponse(Route.id.FETCH_ORDER_LIST)
    public void fetchedOrderList(int code, String json) {
        if (code != 200) {
            ToastUtil.serverErr(code);
            // Both failure paths hand the adapter null in place of a list.
            adapter.fetchedOrderList(null);
            return;
        }
        ListResponse<OrderInfo> r = new Gson().fromJson(json, new TypeToken<ListResponse<OrderInfo>>(){}.getType());
        if (!r.success) {
            ToastUtil.show(r.error);
            adapter.fetchedOrderList(null);
            return;
        }
        adapter.fetchedOrderList(r.data);
    }
}
