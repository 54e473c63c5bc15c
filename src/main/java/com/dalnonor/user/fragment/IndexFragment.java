/*
 * Sets up the home screen: a rotating banner loaded from the server, two entries that open the car
 * type and logistics screens, and a phone entry. Each onCreateView requests the banner again, and
 * fetchedBanner fills the pages and starts rotation if it is not already running. onResume starts
 * rotation and onPause stops it. onDestroyView drops pending requests, because the reply writes to
 * the banner view.
 */
package com.dalnonor.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestManager;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.CarTypeActivity;
import com.dalnonor.user.LoginActivity;
import com.dalnonor.user.LogisticsListActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.adapter.BannerHolder;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.Banner;
import com.dalnonor.user.util.Consumer;
import com.dalnonor.user.net.Route;

import java.lang.reflect.Type;
import java.util.List;

public class IndexFragment extends Fragment {

    @BindView(R.id.banner)
    ConvenientBanner banner;

    private View root;

    private RequestTool requestTool = new RequestTool(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The root is kept across view recreation, but ButterKnife.bind still runs every time, so
        // banner refers to the current binding.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_index, container, false);
        }
        ButterKnife.bind(this, root);
        // The banner is requested again on each view creation, so its pages reflect the latest
        // reply.
        fetchBanner();
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Rotation stops while the fragment is not in the foreground.
        banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The interval is 5000 ms, the same value fetchedBanner uses.
        banner.startTurning(5000);
    }

    private void fetchBanner() {
        requestTool.doGet(Route.BANNER + "1", null,
                Route.id.BANNER);
    }

    @NetworkResponse(Route.id.BANNER)
    public void fetchedBanner(int statusCode, String resContent) {
        if (statusCode != 200) {
            ToastUtil.serverErr(statusCode);
            return;
        }
        Gson gson = new Gson();
        Type type = new TypeToken<List<Banner>>() {
        }.getType();
        // The body is parsed as a top-level JSON array of banners, and these pages replace the
        // ones shown before.
        List<Banner> banners = gson.fromJson(resContent, type);
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerHolder();
            }
        }, banners);
        // The check avoids restarting the turn timer when onResume has already started it.
        if (!banner.isTurning()) {
            banner.startTurning(5000);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestManager.destroyRequester(this);
    }

    @OnClick(R.id.viewInstance)
    public void gotoInstance() {
        // A user who is not logged in is sent to the login screen instead.
        if (MyApplication.getCurrentUser() == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(getContext(), CarTypeActivity.class));
    }

    @OnClick(R.id.viewLogistic)
    public void gotoLogistic() {
        if (MyApplication.getCurrentUser() == null) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        startActivity(new Intent(getContext(), LogisticsListActivity.class));
    }

    @OnClick(R.id.lnPhone)
    protected void call() {
        Consumer.call(getActivity());
    }
}
