/*
 * Serves four OrderListFragment pages to a pager, each created once in the constructor with its
 * page index as view type. fetchedOrderList passes one fetched list on to all of them.
 */
package com.dalnonor.user.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnonor.user.entity.OrderInfo;
import com.dalnonor.user.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {
    private List<OrderListFragment> fragments = new ArrayList<>();

    public OrderPagerAdapter(FragmentManager fm) {
        super(fm);
        // getCount drives the loop, so the page count also fixes how many fragments exist: view
        // types 0 to 3.
        for (int i = 0; i < getCount(); i++) {
            OrderListFragment fragment = new OrderListFragment();
            fragment.setViewType(i);
            fragments.add(fragment);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return 4;
    }

    public void fetchedOrderList(List<OrderInfo> result) {
        // Every fragment receives the same full list.
        for (OrderListFragment fragment : fragments) {
            fragment.fetchedOrderList(result);
        }
    }
}
