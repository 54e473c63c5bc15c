/*
 * Shows the logistic addresses stored in preferences as a list and returns the one the user taps
 * to the caller. onCreate binds the views, turns off pull-to-refresh, attaches the adapter, then
 * fills the list from the stored JSON. A tap reads from that same list by position.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.Preference;
import com.zalvarel.lutil2.TextUtil;
import com.dalnonor.user.adapter.AddressAdapter;
import com.dalnonor.user.entity.LeveledAddress;

import java.util.ArrayList;
import java.util.List;

public class LogisticAddressHistoryActivity extends AppCompatActivity implements AddressAdapter.OnAddressClickListener {
    @BindView(R.id.rvContent)
    RecyclerView rvContent;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    /**
     * Filled once in onCreate. onAddressClick indexes into it with the position the adapter
     * reports.
     */
    private List<LeveledAddress> historyAddresses = new ArrayList<>();
    private AddressAdapter historyAdapter = new AddressAdapter(historyAddresses);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_srl);
        ButterKnife.bind(this);

        srl.setEnabled(false);
        historyAdapter.setOnAddressClickListener(this);
        rvContent.setAdapter(historyAdapter);

        String json = Preference.getString("logisticAddresses");
        // Missing or malformed stored text is skipped, leaving an empty list instead of failing to
        // parse.
        if (TextUtil.isJson(json)) {
            List list = new Gson().fromJson(json, new TypeToken<List<LeveledAddress>>() {
            }.getType());
            historyAddresses.addAll(list);
        }
    }

    @Override
    public void onAddressClick(int position) {
        Intent data = new Intent();
        // Returns the chosen LeveledAddress under the key "address" together with RESULT_OK, then
        // closes the screen.
        data.putExtra("address", historyAddresses.get(position));
        setResult(RESULT_OK, data);
        finish();
    }
}
