/*
 * Lets the user choose a car length and a car type from two server-provided lists, then returns
 * both choices. onCreate attaches the adapters and sends both GET requests. Each response handler
 * is matched by its request id. It checks the status code and the success flag, then rebuilds its
 * list with a default entry at index 0 followed by the server data. Confirming returns the entry
 * at each adapter's current selection.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.adapter.CarLengthAdapter;
import com.dalnonor.user.adapter.LogisticCarTypeAdapter;
import com.dalnonor.user.entity.LogisticCarLength;
import com.dalnonor.user.entity.LogisticCarType;
import com.dalnonor.user.net.ListResponse;
import com.dalnonor.user.net.Route;

import java.util.ArrayList;
import java.util.List;

public class LogisticCarTypeSelectorActivity extends AppCompatActivity {
    @BindView(R.id.rvLength)
    RecyclerView rvLength;
    @BindView(R.id.rvCarType)
    RecyclerView rvCarType;
    /**
     * Each doGet below passes a Route.id value that matches the NetworkResponse annotation on one
     * handler in this class.
     */
    private RequestTool requestTool = new RequestTool(this);
    private List<LogisticCarLength> lengthList = new ArrayList<>();
    private List<LogisticCarType> typeList = new ArrayList<>();
    private CarLengthAdapter lengthAdapter = new CarLengthAdapter(lengthList);
    private LogisticCarTypeAdapter typeAdapter = new LogisticCarTypeAdapter(typeList);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistic_car_type);
        ButterKnife.bind(this);

        rvLength.setAdapter(lengthAdapter);
        rvCarType.setAdapter(typeAdapter);

        getCarList();
    }

    private void getCarList() {
        // 获取车长
        requestTool.doGet(Route.LOGISTIC_CAR_LENGTH, null, Route.id.LOGISTIC_CAR_LENGTH);
        // 获取车型
        requestTool.doGet(Route.LOGISTIC_CAR_TYPE, null, Route.id.LOGISTIC_CAR_TYPE);
    }

    @NetworkResponse(Route.id.LOGISTIC_CAR_LENGTH)
    public void gotCarList(int code, String response) {
        // Any status other than 200 shows a server error and leaves the list unchanged.
        if (code != 200) {
            ToastUtil.serverErr(code);
            return;
        }
        // Gson fills data through the TypeToken, so its items are LogisticCarLength objects even
        // though reply is declared as a raw ListResponse.
        ListResponse reply = new Gson().fromJson(response, new TypeToken<ListResponse<LogisticCarLength>>() {
        }.getType());
        if (!reply.success) {
            ToastUtil.show(reply.error);
            return;
        }
        lengthList.clear();
        // A blank LogisticCarLength goes first, so index 0 is always a default entry. An empty
        // reply leaves just that single item.
        lengthList.add(new LogisticCarLength());
        lengthList.addAll(reply.data);
        lengthAdapter.notifyDataSetChanged();
    }

    @NetworkResponse(Route.id.LOGISTIC_CAR_TYPE)
    public void gotCarTypes(int code, String response) {
        if (code != 200) {
            ToastUtil.serverErr(code);
            return;
        }
        ListResponse reply = new Gson().fromJson(response, new TypeToken<ListResponse<LogisticCarType>>() {
        }.getType());
        if (!reply.success) {
            ToastUtil.show(reply.error);
            return;
        }
        typeList.clear();
        // Index 0 becomes a placeholder labelled with the undefined string. For example, a reply
        // of three types gives four rows.
        typeList.add(new LogisticCarType(getString(R.string.undefined)));
        typeList.addAll(reply.data);
        typeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tvOperate)
    protected void selectCarType() {
        // Does nothing until both lists have loaded at least once, since each list stays empty
        // before its first successful reply.
        if (typeList.size() == 0 || lengthList.size() == 0) {
            return;
        }
        // Reads both picks at the adapters' current selections and returns them under
        // "logisticCarType" and "logisticCarLength".
        setResult(RESULT_OK, new Intent()
                .putExtra("logisticCarType", typeList.get(typeAdapter.getSelection()))
                .putExtra("logisticCarLength", lengthList.get(lengthAdapter.getSelection())));
        finish();
    }
}
