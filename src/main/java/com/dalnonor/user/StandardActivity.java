/*
 * Shows a list of standard charges, one entry per car type, that is loaded from the server as soon
 * as the screen is created. The GET request's reply is delivered to fetchedExpenseList through the
 * Route.id.FETCH_EXPENSE_LIST key. It is parsed into a list that becomes the RecyclerView's
 * adapter. A button on the same screen calls Consumer.
 */
package com.dalnonor.user;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.adapter.StandardAdapter;
import com.dalnonor.user.context.UserSensitiveActivity;
import com.dalnonor.user.entity.CarType;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.Consumer;

import java.lang.reflect.Type;

public class StandardActivity extends UserSensitiveActivity {
    @BindView(R.id.rvContent)
    RecyclerView rvContent;

    private RequestTool requestTool = new RequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard);
        ButterKnife.bind(this);
        // 加载标准收费
        fetchExpenseList();
    }

    @OnClick(R.id.lnConsumer)
    public void call() {
        Consumer.call(this);
    }

    /**
     * Sends no parameters; the result does not come back from this call but arrives later in
     * fetchedExpenseList.
     */
    private void fetchExpenseList() {
        requestTool.doGet(Route.FETCH_EXPENSE_LIST,
                null, Route.id.FETCH_EXPENSE_LIST);
    }

    @NetworkResponse(Route.id.FETCH_EXPENSE_LIST)
    public void fetchedExpenseList(int statusCode, String rawBody) {
        if (statusCode != 200) {
            ToastUtil.serverErr(statusCode);
            return;
        }
        Type type = new TypeToken<ListResponse<CarType>>() {
        }.getType();
        ListResponse<CarType> r = new Gson().fromJson(rawBody, type);
        if (!r.success) {
            ToastUtil.show(r.error);
            return;
        }
        // Each successful reply replaces the whole adapter instead of adding to the existing one.
        rvContent.setAdapter(new StandardAdapter(r.data));
    }
}
