/*
 * Lets the user pick a city from a list and returns it to the caller as the "city" extra with
 * RESULT_OK. onCreate resolves the current city and inflates a header that holds the current-city
 * label, a search field and up to four popular cities. It then loads the full city list into the
 * adapter. Typing in the header fills filteredCities, which the item-click handler reads to map a
 * tapped row back to a city, while a tap on a popular city returns that city directly.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.dalnonor.user.adapter.CitySelectorAdapter;
import com.dalnonor.user.context.UserSensitiveActivity;
import com.dalnonor.user.entity.City;
import com.dalnonor.user.view.quickscroll.QuickScroll;

import java.util.ArrayList;
import java.util.List;

public class CitySelectorActivity extends UserSensitiveActivity {
    @BindView(R.id.activity_city_selector_lv)
    ListView activityCitySelectorLv;
    @BindView(R.id.activity_city_selector_indexer)
    QuickScroll activityCitySelectorIndexer;

    private List<City> filteredCities = new ArrayList<>();
    private HeaderHolder headerHolder;
    private CitySelectorAdapter adapter;
    private List<City> allCities;
    private City currentCity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra, or a city whose parent_id is 0, falls back to the default city, so
        // currentCity is never null when HeaderHolder reads its name.
        currentCity = (City) getIntent().getSerializableExtra("currentCity");
        if (currentCity == null || currentCity.parent_id == 0) {
            currentCity = City.getDefaultCity(this);
        }
        setContentView(R.layout.activity_city_selector);
        ButterKnife.bind(this);
        View header = getLayoutInflater().inflate(R.layout.header_city_selector, activityCitySelectorLv, false);
        // This must come after currentCity is set, because the HeaderHolder constructor formats
        // the current-city label from it.
        headerHolder = new HeaderHolder(header);
        // The header sits at list position 0, so every item's position is one more than its index
        // in the data list. It is added before setAdapter, unselectable so a tap on it picks none.
        activityCitySelectorLv.addHeaderView(header, null, false);
        allCities = City.getDefaultCityList(this);
        // The adapter gets its own copy: setNewData clears its list before refilling it.
        adapter = new CitySelectorAdapter(new ArrayList<>(allCities));
        activityCitySelectorLv.setAdapter(adapter);
        activityCitySelectorIndexer.init(1, activityCitySelectorLv, adapter, 1);
        activityCitySelectorIndexer.setSize(48, 48);
        makePopCitiesHeader();
    }

    /**
     * 返回选中的城市，position 需减去列表头
     */
    @OnItemClick(R.id.activity_city_selector_lv)
    public void selectCityAt(int position) {
        // A non-empty filteredCities means the list is showing filter results, so the row maps
        // into that list; otherwise it maps into allCities. For example, tapping the first city
        // row gives position 1, which reads index 0.
        if (filteredCities.size() != 0) {
            setResult(RESULT_OK, new Intent().putExtra("city", filteredCities.get(position - 1)));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("city", allCities.get(position - 1)));
        }
        finish();
    }

    /**
     * 在列表头中添加最多4个热门城市
     */
    private void makePopCitiesHeader() {
        int count = 0;
        // Cities are scanned in allCities order, so the header shows the first four matches in
        // list order, or fewer if fewer names match.
        for (City city : allCities) {
            if (city.cityname.contains("北京") ||
                    city.cityname.contains("上海") ||
                    city.cityname.contains("广州") ||
                    city.cityname.contains("深圳")
                    ) {
                final TextView tv = (TextView) getLayoutInflater().inflate(R.layout.item_address, headerHolder.headerCityLnPopCity, false);
                tv.setText(city.cityname);
                tv.setClickable(true);
                // Each view gets its own listener that holds its city, so a tap returns that city
                // without any index lookup.
                tv.setOnClickListener(new PopCityClickListener(city));
                headerHolder.headerCityLnPopCity.addView(tv);
                count++;
                if (count >= 4) {
                    break;
                }
            }
        }
    }

    /**
     * Returns the captured city and closes the activity, the same way selectCityAt does for list
     * rows.
     */
    private class PopCityClickListener implements View.OnClickListener {
        City city;

        PopCityClickListener(City city) {
            this.city = city;
        }

        @Override
        public void onClick(View v) {
            setResult(RESULT_OK, new Intent().putExtra("city", city));
            finish();
        }
    }

    /**
     * city selector activity header
     */
    class HeaderHolder {
        @BindView(R.id.tvTitle)
        TextView tvCurrentCity;
        @BindView(R.id.header_city_lnPopCity)
        LinearLayout headerCityLnPopCity;

        HeaderHolder(View view) {
            ButterKnife.bind(this, view);
            // This needs the enclosing activity's currentCity, so the holder can only be built
            // after onCreate has set it.
            tvCurrentCity.setText(getString(R.string.fmt_current_city, currentCity.cityname));
        }

        /**
         * 按城市名、拼音或拼音首字母的前缀筛选城市
         */
        @OnTextChanged(R.id.head_city_etSearch)
        void filterBy(CharSequence cs) {
            // The text is trimmed, so input made only of spaces counts as empty: it restores the
            // full list and shows the popular-cities row again.
            String content = cs.toString().trim();
            if (content.length() == 0) {
                filteredCities.clear();
                adapter.setNewData(allCities);
                headerCityLnPopCity.setVisibility(View.VISIBLE);
                return;
            }

            filteredCities.clear();
            for (City city : allCities) {
                // This is a case-sensitive prefix test, and a match on any one of the three fields
                // is enough. Each city is added at most once because the loop visits it once.
                if (city.cityname.startsWith(content) || city.pinyin.startsWith(content) || city.pinyin_brief.startsWith(content)) {
                    filteredCities.add(city);
                }
            }
            // The popular cities are hidden while a filter is active and come back only when the
            // text is empty.
            headerCityLnPopCity.setVisibility(View.GONE);
            adapter.setNewData(filteredCities);
        }
    }
}
