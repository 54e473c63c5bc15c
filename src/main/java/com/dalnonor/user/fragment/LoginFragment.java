/*
 * Runs the login screen: it checks the phone and password, posts them to the login route, and on
 * success stores the returned User in MyApplication, then finishes LoginActivity or tells
 * MainActivity that the user is in. Requests go out through requestTool with Route.id.LOGIN, and
 * the reply comes back into loginDone, which carries the same id on its @NetworkResponse. The
 * registration screen is started for a result, and a RESULT_OK reply fills both fields and logs in
 * at once. Each resume rechecks the shared current user, so a login finished elsewhere also moves
 * the screen on.
 */
package com.dalnonor.user.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.Preference;
import com.zalvarel.lutil2.RequestManager;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.ForgotPasswordActivity;
import com.dalnonor.user.LoginActivity;
import com.dalnonor.user.MainActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.RegisterActivity;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.Consumer;
import com.dalnonor.user.util.ProgressDialogMaker;

import java.lang.reflect.Type;

public class LoginFragment extends Fragment {

    /**
     * Request code handed to startActivityForResult when opening registration; onActivityResult
     * acts on any RESULT_OK reply without comparing it.
     */
    public static final int ACTION_REGISTER = 1;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    private View root;
    private RequestTool requestTool;
    private ProgressDialog progressDialog;

    {
        // Created in the instance initializer, so it exists before any lifecycle call and is tied
        // to this fragment, which onDestroyView later hands to RequestManager.destroyRequester.
        requestTool = new RequestTool(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and dialog setup run only on the first call; later calls return the
        // same root, so the typed phone and password survive view recreation.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_login, container, false);
            ButterKnife.bind(this, root);
            progressDialog = ProgressDialogMaker.make(getContext(), false);
            progressDialog.setMessage(getString(R.string.login_ing));
            // Inside MainActivity the nested app bar fragment with id appbar is hidden; the cast
            // and call expect that child to exist in the layout.
            if (getActivity() instanceof MainActivity) {
                AppBarFragment appBarFragment = (AppBarFragment) getChildFragmentManager().findFragmentById(R.id.appbar);
                appBarFragment.setVisibility(View.GONE);
            }
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 用户已经登录，跳转下一步
        if (MyApplication.getCurrentUser() != null) {
            // Because this runs on every resume, coming back from a screen that set the current
            // user also finishes or hands off this screen.
            loginResult();
        } else {
            // 登录还没好，填充上次登录手机号
            if (etPhone.length() == 0) {
                String lastLoginPhone = Preference.getString("lastLoginPhone");
                etPhone.setText(lastLoginPhone);
            }
        }
    }

    private void loginResult() {
        // With no user nothing happens; with a user and a host that is neither activity, nothing
        // happens either.
        if (MyApplication.getCurrentUser() == null) {
            return;
        }
        if (getActivity() instanceof LoginActivity) {
            getActivity().finish();
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onUserLogin();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the RequestTool made in the initializer by removing this fragment from
        // RequestManager when its view goes away.
        RequestManager.destroyRequester(this);
    }

    @OnClick(R.id.btnRegister)
    protected void gotoRegister() {
        Intent intent = new Intent(getContext(), RegisterActivity.class);
        // Sends the phone typed so far so registration can start from it.
        intent.putExtra("phone", etPhone.getText().toString());
        startActivityForResult(intent, ACTION_REGISTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed registration leaves the fields untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Fills both fields from the returned extras, then doLogin runs the same checks a button
        // tap would.
        etPhone.setText(data.getStringExtra("phone"));
        etPassword.setText(data.getStringExtra("password"));
        doLogin();
    }

    @OnClick(R.id.btnLogin)
    protected void doLogin() {
        final String phone = etPhone.getText().toString();
        final String password = etPassword.getText().toString();

        // The phone is checked first, so with both fields empty only the phone error is shown.
        if (!TextUtil.isMobile(phone)) {
            ToastUtil.show(R.string.phone_num_err);
            return;
        }
        if (TextUtil.isEmpty(password)) {
            ToastUtil.show(R.string.password_fmt_err);
            return;
        }
        // Shown before the request; loginDone dismisses it on every status code.
        progressDialog.show();
        // The phone becomes part of the route path, and only the password goes in the posted
        // parameters.
        requestTool.doPost(Route.LOGIN + phone, new DefaultParam("password", password),
                Route.id.LOGIN);
    }

    @OnTouch(R.id.view)
    protected boolean showPassword(MotionEvent event) {
        // Switching the transformation method moves the cursor, so its position is saved here and
        // restored after the switch.
        int cursorPos = etPassword.getSelectionStart();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        etPassword.setSelection(cursorPos);
        // Returning true keeps the gesture, so the matching ACTION_UP or ACTION_CANCEL reaches this
        // listener and masks the password again. Other actions leave the mode unchanged.
        return true;
    }

    @OnClick(R.id.btnForgot)
    protected void forgotPassword() {
        Intent intent = new Intent(getContext(), ForgotPasswordActivity.class);
        intent.putExtra("phone", etPhone.getText().toString());
        startActivity(intent);
    }

    @OnClick(R.id.btnConsumer)
    protected void callService() {
        Consumer.call(getActivity());
    }

    @NetworkResponse(Route.id.LOGIN)
    public void loginDone(int statusCode, String result) {
        // Dismissed before any branch, so every reply closes the dialog.
        progressDialog.dismiss();
        if (statusCode == 200) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds
            // ObjectResponse<User> and not a raw map.
            Type type = new TypeToken<ObjectResponse<User>>() {
            }.getType();
            ObjectResponse<User> objectResponse = new Gson().fromJson(result, type);
            // A 200 reply can still report failure; its error text is shown and no user is stored.
            if (!objectResponse.success) {
                ToastUtil.show(objectResponse.error);
                return;
            }
            ToastUtil.show(R.string.login_ok);
            // Saves the phone as typed in the field, which onResume reads back to prefill the next
            // login.
            Preference.put("lastLoginPhone", etPhone.getText().toString());
            // Must come before loginResult, which returns early while the current user is null.
            MyApplication.setCurrentUser(objectResponse.data);
            loginResult();
            return;
        }

        // 423 shows the not-registered message, 425 the wrong-password message, 426 the banned
        // message, and any other code goes to serverErr with the code.
        if (statusCode == 423) {
            ToastUtil.show(R.string.not_registered);
        } else if (statusCode == 425) {
            ToastUtil.show(R.string.password_err);
        } else if (statusCode == 426) {
            ToastUtil.show(R.string.baned);
        } else {
            ToastUtil.serverErr(statusCode);
        }
    }
}
