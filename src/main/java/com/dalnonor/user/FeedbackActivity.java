/*
 * Collects free-text feedback and posts it with the current user's phone, or places a call through
 * Consumer.call. commit sends the request and closes the screen straight away, and addedFeedback
 * reports the reply as a toast.
 */
package com.dalnonor.user;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.Consumer;

import java.net.HttpURLConnection;

public class FeedbackActivity extends AppCompatActivity {
    @BindView(R.id.etFeedback)
    EditText etFeedback;

    private RequestTool requestTool = new RequestTool(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tvCall)
    protected void call() {
        Consumer.call(this);
    }

    @OnClick(R.id.tvCommit)
    protected void commit() {
        // An empty field does nothing and keeps the screen open.
        if (etFeedback.length() == 0) {
            return;
        }

        addFeedback();
        // The screen closes without waiting for the reply; the outcome is shown only by the toast
        // in addedFeedback.
        finish();
    }

    private void addFeedback() {
        // No token is appended to this route; the user is sent by phone, with userType fixed at 1.
        requestTool.doPost(Route.ADD_FEEDBACK,
                new DefaultParam("phone", MyApplication.getCurrentUser().phone)
                        .put("userType", 1)
                        .put("content", etFeedback.getText().toString()),
                Route.id.ADD_FEEDBACK);
    }

    @NetworkResponse(Route.id.ADD_FEEDBACK)
    public void addedFeedback(int responseCode, String jsonStr) {
        if (responseCode != HttpURLConnection.HTTP_OK) {
            ToastUtil.serverErr(responseCode);
            return;
        }

        ObjectResponse r = new Gson().fromJson(jsonStr, new TypeToken<ObjectResponse>() {
        }.getType());
        // A 200 reply can still report failure through success and error.
        if (!r.success) {
            ToastUtil.show(r.error);
            return;
        }

        ToastUtil.show(R.string.feedback_received);
    }
}
