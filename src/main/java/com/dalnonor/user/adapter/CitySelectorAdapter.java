/*
 * Lists cities in a BaseAdapter, showing a letter header above the first city of each initial, and
 * supplies quick-scroll indicators through Scrollable. makeTitle scans the list once and records
 * which positions start a new initial. getView reads that index to show or hide the header, and
 * getIndicatorForPosition returns the same uppercase letter. Headers group cities correctly only
 * when the list is ordered by pinyin_brief.
 */
package com.dalnonor.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnonor.user.R;
import com.dalnonor.user.entity.City;
import com.dalnonor.user.view.quickscroll.Scrollable;

import java.util.ArrayList;
import java.util.List;

public class CitySelectorAdapter extends BaseAdapter implements Scrollable {
    private List<City> cities;
    /**
     * Positions whose city begins a new initial. makeTitle rebuilds this list whenever data is
     * set.
     */
    private List<Integer> titledIndex = new ArrayList<>();

    /**
     * The list is kept by reference, not copied.
     */
    public CitySelectorAdapter(List<City> list) {
        this.cities = list;
        makeTitle(list);
    }

    /**
     * Clears and refills the very list object given to the constructor, so a caller still holding
     * that list sees it change.
     */
    public void setNewData(List<City> list) {
        makeTitle(list);
        cities.clear();
        cities.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Example: briefs bj, bd, cd, Cq give titledIndex [0, 2]. The comparison ignores case, so cd
     * and Cq share one header. Every pinyin_brief must be non-empty, since substring(0, 1) throws
     * on an empty string.
     */
    private void makeTitle(List<City> list) {
        String oldTitle = "";
        titledIndex.clear();
        for (int i = 0; i < list.size(); i++) {
            City city = list.get(i);
            if (!city.pinyin_brief.substring(0, 1).equalsIgnoreCase(oldTitle)) {
                // 标记position
                titledIndex.add(i);
                oldTitle = city.pinyin_brief.substring(0, 1);
            }
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public City getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids never tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as its tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_city_selector, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        City city = getItem(position);
        // contains scans the index list, so this check grows with the number of distinct initials.
        boolean needTitle = titledIndex.contains(position);
        holder.itemCityListTv.setText(city.cityname);
        if (needTitle) {
            holder.itemCityListTvTitle.setVisibility(View.VISIBLE);
            holder.itemCityListTvTitle.setText(city.pinyin_brief.substring(0, 1).toUpperCase());
        } else {
            holder.itemCityListTvTitle.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public String getIndicatorForPosition(int childposition, int groupposition) {
        return getItem(childposition).pinyin_brief.substring(0, 1).toUpperCase();
    }

    @Override
    public int getScrollPosition(int childposition, int groupposition) {
        // Quick scroll jumps straight to the child position, and the group argument is ignored.
        return childposition;
    }

    static class ViewHolder {

        @BindView(R.id.tvTitle)
        TextView itemCityListTv;

        @BindView(R.id.item_city_list_tvTitle)
        TextView itemCityListTvTitle;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
