/*
 * Shows one driver's profile and lets the user call that driver. showDriver posts the driver id
 * with the current user's token, and the reply is handled by fetchDriverInfo. That method parses
 * the JSON envelope, keeps the driver and fills the bound views. call dials only after a
 * successful fetch has stored a driver. The root view is inflated once and kept, and it is rebound
 * on every onCreateView and unbound in onDestroyView.
 */
package com.dalnonor.user.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestManager;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.R;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.Driver;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.Consumer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Type;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DriverFragment extends Fragment {
    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.rbRate)
    MaterialRatingBar rbRate;
    @BindView(R.id.tvRate)
    TextView tvRate;
    @BindView(R.id.tvCarPallet)
    TextView tvCarPallet;
    Unbinder unbinder;
    private View root;

    @Nullable
    private Driver driver;

    /**
     * The tool is built with this fragment as its requester, which is the same key that
     * onDestroyView passes to RequestManager.destroyRequester.
     */
    private RequestTool requestTool = new RequestTool(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The kept root survives view recreation with its filled-in content, while binding is
        // redone each time because onDestroyView unbinds.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_driver, container, false);
        }
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply still pending would write to the views unbound here.
        RequestManager.destroyRequester(this);
        unbinder.unbind();
    }

    /**
     * This requires a logged-in user, because the user's token is read and appended to the route.
     */
    public void showDriver(int driverId) {
        requestTool.doPost(
                Route.FETCH_DRIVER_INFO + MyApplication.getCurrentUser().token,
                new DefaultParam("driverId", driverId),
                Route.id.FETCH_DRIVER_INFO
        );
    }

    /**
     * This code must equal the one passed in showDriver. The method writes to the bound views;
     * onDestroyView cancels a reply that would arrive after them.
     */
    @NetworkResponse(Route.id.FETCH_DRIVER_INFO)
    public void fetchDriverInfo(int statusCode, String responseContent) {
        // A non-200 reply only shows a toast and leaves any earlier driver and views unchanged.
        if (statusCode != 200) {
            ToastUtil.serverErr(statusCode);
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<ObjectResponse<Driver>>() {
        }.getType();
        ObjectResponse<Driver> driverObjectResponse =
                gson.fromJson(responseContent, type);
        // A reply that parses but reports failure shows its error text and also keeps the previous
        // driver.
        if (!driverObjectResponse.success) {
            ToastUtil.show(driverObjectResponse.error);
            return;
        }
        // The driver is kept so that call can use its phone number later.
        driver = driverObjectResponse.data;
        // The avatar is loaded only when headImage is a URL, and otherwise the earlier image
        // stays.
        if (TextUtil.isUrl(driver.headImage)) {
            Glide.with(DriverFragment.this).load(driver.headImage).into(imgAvatar);
        }
        tvName.setText(driver.nickname);
        tvPhone.setText(driver.driverPhone);
        tvCarPallet.setText(driver.plateNo);
        rbRate.setRating(driver.grade);
        // The number uses the default locale, so a grade of 4.5 shows as "4.50" or "4,50".
        tvRate.setText(String.format("%.2f", driver.grade));
    }

    /**
     * root is null until onCreateView has run, so callers must wait for the view.
     */
    public void setVisibility(int v) {
        root.setVisibility(v);
    }

    @OnClick(R.id.imgCall)
    protected void call() {
        // Clicks before a successful fetch do nothing.
        if (driver == null) {
            return;
        }
        Consumer.call(getActivity(), driver.driverPhone);
    }
}
