/*
 * Hosts the four bottom tabs (index, near, order, me) in one content frame and keeps the app bar
 * and the tab highlights in step with the chosen tab. selectPageAt is the one place where tabs
 * change: it resets every tab to the unselected look, styles the chosen one and swaps in its
 * fragment. For the order and me tabs it shows the login fragment instead when no user is signed
 * in. Two server counts feed badges: unread messages for the app bar dot on the index tab, and
 * incomplete orders for the order tab. Picked images are compressed and passed to the me fragment.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.IncompleteOrderCount;
import com.dalnonor.user.fragment.AppBarFragment;
import com.dalnonor.user.fragment.IndexFragment;
import com.dalnonor.user.fragment.LoginFragment;
import com.dalnonor.user.fragment.MeFragment;
import com.dalnonor.user.fragment.NearFragment;
import com.dalnonor.user.fragment.OrderFragment;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.UpdateChecker;

import id.zelory.compressor.Compressor;

import java.io.File;

import pl.aprilapps.easyphotopicker.EasyImage;

public class MainActivity extends AppCompatActivity implements AppBarFragment.RightButtonListener, EasyImage.Callbacks {

    @BindView(R.id.imgIndex)
    ImageView imgIndex;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.imgNear)
    ImageView imgNear;
    @BindView(R.id.tvNear)
    TextView tvNear;
    @BindView(R.id.imgOrder)
    ImageView imgOrder;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    @BindView(R.id.tvOrderDot)
    TextView tvOrderDot;
    @BindView(R.id.imgMe)
    ImageView imgMe;
    @BindView(R.id.tvMe)
    TextView tvMe;

    @BindColor(R.color.colorAccent)
    int colorAccent;
    @BindColor(R.color.h)
    int defTextColor;

    private FragmentManager fragmentManager;
    /**
     * Each fragment is created once and reused, so switching tabs puts the same instance back into
     * the frame instead of building a new one.
     */
    private IndexFragment indexFragment = new IndexFragment();
    private NearFragment nearFragment = new NearFragment();
    private OrderFragment orderFragment = new OrderFragment();
    private MeFragment meFragment = new MeFragment();
    private LoginFragment loginFragment = new LoginFragment();

    private AppBarFragment appbar;

    /**
     * Index of the selected tab, from 0 to 3. onResume, onRightButtonClick and messageFetched all
     * branch on this value.
     */
    private int currentPage;

    private RequestTool requestTool = new RequestTool(this);
    /**
     * The last unread count from the server. It is cached so the dot can be restored as soon as
     * the user returns to the index tab, before a new count arrives.
     */
    private int unreadCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        fragmentManager = getSupportFragmentManager();
        // The app bar is a fragment declared in the layout, so it exists right after
        // setContentView. It must be found here, before selectPageAt first uses it.
        appbar = (AppBarFragment) fragmentManager.findFragmentById(R.id.appbar);
        selectPageAt(0);
        UpdateChecker.check(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Tab 0 only needs its dot refreshed. Tabs 2 and 3 are rebuilt because the signed-in state
        // may have changed while away, and that decides whether the login fragment is shown. Tab 1
        // is left as it is.
        if (currentPage == 0) {
            fetchMessageCount();
        } else if (currentPage == 2 || currentPage == 3) {
            selectPageAt(currentPage);
        }

        // The order badge is refreshed on every resume, whichever tab is showing.
        fetchIncompleteCount();
    }

    @OnClick({R.id.viewOrder, R.id.viewIndex, R.id.viewNear, R.id.viewMe})
    protected void selectPageBy(View view) {
        switch (view.getId()) {
            case R.id.viewIndex:
                selectPageAt(0);
                break;
            case R.id.viewNear:
                selectPageAt(1);
                break;
            case R.id.viewOrder:
                selectPageAt(2);
                break;
            case R.id.viewMe:
                selectPageAt(3);
                break;
        }
    }

    private void selectPageAt(int i) {
        // Stored before anything else so that replies and clicks arriving later compare against
        // the new tab.
        currentPage = i;

        // The app bar and all four tabs are reset to the unselected look first, so the switch
        // below only has to style the chosen tab. The right button is reset with zero resource ids
        // before tab 2 may set the search icon.
        appbar.showMessageButton(false);
        appbar.setDot(0);
        appbar.setRightButton(0, 0, this);

        imgIndex.setImageResource(R.mipmap.ic_index);
        imgNear.setImageResource(R.mipmap.ic_near);
        imgOrder.setImageResource(R.mipmap.ic_order);
        imgMe.setImageResource(R.mipmap.ic_me);

        tvIndex.setTextColor(defTextColor);
        tvNear.setTextColor(defTextColor);
        tvOrder.setTextColor(defTextColor);
        tvMe.setTextColor(defTextColor);

        switch (i) {
            case 0:
                appbar.showMessageButton(true);
                // Shows the cached count right away. fetchMessageCount below replaces it when the
                // server replies.
                appbar.setDot(unreadCount);

                imgIndex.setImageResource(R.mipmap.ic_index_selected);
                tvIndex.setTextColor(colorAccent);
                appbar.setTitle(R.string.app_name_s);
                fragmentManager.beginTransaction()
                        .replace(R.id.flContent, indexFragment)
                        .commit();

                fetchMessageCount();
                break;
            case 1:
                imgNear.setImageResource(R.mipmap.ic_near_selected);
                tvNear.setTextColor(colorAccent);
                appbar.setTitle(R.string.near);
                fragmentManager.beginTransaction()
                        .replace(R.id.flContent, nearFragment)
                        .commit();
                break;
            case 2:
                imgOrder.setImageResource(R.mipmap.ic_order_selected);
                tvOrder.setTextColor(colorAccent);
                appbar.setTitle(R.string.order);

                // With no current user there are no orders to list, so the login fragment and
                // title take the tab's place and no search button is set.
                if (MyApplication.getCurrentUser() == null) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.flContent, loginFragment)
                            .commit();
                    appbar.setTitle(R.string.login);
                } else {
                    appbar.setRightButton(0, R.mipmap.ic_search, this);
                    fragmentManager.beginTransaction()
                            .replace(R.id.flContent, orderFragment)
                            .commit();
                }
                break;
            case 3:
                imgMe.setImageResource(R.mipmap.ic_me_selected);
                tvMe.setTextColor(colorAccent);

                if (MyApplication.getCurrentUser() == null) {
                    fragmentManager.beginTransaction()
                            .replace(R.id.flContent, loginFragment)
                            .commit();
                    appbar.setTitle(R.string.login);
                } else {
                    appbar.setTitle(R.string.me);
                    fragmentManager.beginTransaction()
                            .replace(R.id.flContent, meFragment)
                            .commit();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is passed to the login fragment. Every other result goes to EasyImage,
        // which calls back into onImagePicked, onImagePickerError or onCanceled.
        if (requestCode == 1) {
            loginFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            EasyImage.handleActivityResult(requestCode, resultCode, data, this, this);
        }
    }

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
        ToastUtil.show(R.string.cannot_pick_image);
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {

    }

    @Override
    public void onImagePicked(File file, EasyImage.ImageSource source, int type) {
        // The me fragment receives the compressed copy returned by Compressor, not the file that
        // was picked.
        meFragment.onImagePicked(Compressor.getDefault(this).compressToFile(file));
    }

    @Override
    public void onRightButtonClick() {
        // The right button opens the message list on tab 0 and order search on tab 2. On other
        // tabs a click does nothing.
        if (currentPage == 0) {
            startActivity(new Intent(this, MessageListActivity.class));
        } else if (currentPage == 2) {
            startActivity(new Intent(this, OrderSearchActivity.class));
        }
    }

    private void fetchMessageCount() {
        // A signed-out user has no messages to count, so the dot is cleared without sending a
        // request.
        if (MyApplication.getCurrentUser() == null) {
            appbar.setDot(0);
            return;
        }
        // Unlike the other requests, this one identifies the user by clientId in the body rather
        // than by the token in the path.
        requestTool.doPost(Route.AD_COUNT + "1", new DefaultParam("userId", MyApplication.getCurrentUser().clientId), Route.id.AD_COUNT);
    }

    @NetworkResponse(Route.id.AD_COUNT)
    public void messageFetched(int responseCode, String s) {
        if (responseCode != 200) {
            ToastUtil.serverErr(responseCode);
            return;
        }
        ObjectResponse<Integer> response = new Gson().fromJson(s, new TypeToken<ObjectResponse<Integer>>() {
        }.getType());
        if (!response.success) {
            ToastUtil.show(response.error);
            return;
        }
        unreadCount = response.data;

        // The count is stored whatever the tab, but the dot is only drawn while tab 0 is showing,
        // because the other tabs reset it to 0.
        if (currentPage == 0) appbar.setDot(unreadCount);
    }

    public void fetchIncompleteCount() {
        if (MyApplication.getCurrentUser() == null) {
            // INVISIBLE rather than GONE keeps the badge's space, so the order tab layout does not
            // shift when the badge appears.
            tvOrderDot.setVisibility(View.INVISIBLE);
            return;
        }
        requestTool.doPost(Route.FETCH_INCOMPLETE_COUNT + MyApplication.getCurrentUser().token, new DefaultParam(), Route.id.FETCH_INCOMPLETE_COUNT);
    }

    @NetworkResponse(Route.id.FETCH_INCOMPLETE_COUNT)
    public void fetchedIncompleteCount(int responseCode, String s) {
        if (responseCode != 200) {
            ToastUtil.serverErr(responseCode);
            return;
        }
        ObjectResponse<IncompleteOrderCount> response = new Gson().fromJson(s, new TypeToken<ObjectResponse<IncompleteOrderCount>>() {
        }.getType());

        if (!response.success) {
            ToastUtil.show(response.error);
            return;
        }

        // For example, 0 hides the badge, 5 shows "5", and 120 shows R.string.more instead of the
        // number, so a number is only drawn for counts from 1 to 99.
        tvOrderDot.setVisibility(response.data.noFinishCount > 0 ? View.VISIBLE : View.INVISIBLE);

        if (response.data.noFinishCount > 99) tvOrderDot.setText(R.string.more);
        else tvOrderDot.setText(String.format("%d", response.data.noFinishCount));
    }

    /**
     * Running selectPageAt again on the current tab swaps the login fragment for the order or me
     * fragment once a current user exists.
     */
    public void onUserLogin() {
        selectPageAt(currentPage);
    }
}
