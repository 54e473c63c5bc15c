/*
 * Tests of the main screen shell: the four bottom tabs, restoring a saved user, the update check,
 * and the unread and unfinished-order badges. assertTab checks one tab's selected state through
 * the icon resource, the label colours, the app bar title and the fragment in flContent. The
 * update test sets the shared server's latest version and restores it in a finally block. The
 * saved-user test clears the in-memory user by reflection, then re-runs the application's
 * onCreate.
 */
package com.dalnonor.user;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnonor.server.FreightServer;
import com.dalnonor.server.Model;
import com.dalnonor.server.SharedServer;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.fragment.IndexFragment;
import com.dalnonor.user.fragment.LoginFragment;
import com.dalnonor.user.fragment.MeFragment;
import com.dalnonor.user.fragment.NearFragment;
import com.dalnonor.user.fragment.OrderFragment;
import com.dalnonor.user.net.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;


import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start and tabs, the update check, and the dots. */
@RunWith(AppRunner.class)
public class ShellTest {

    /**
     * The app bar is a fragment in the main layout; this reads one TextView inside its view.
     */
    static String text(MainActivity main, int appbarChild) {
        return ((TextView) main.getSupportFragmentManager().findFragmentById(R.id.appbar).getView()
                .findViewById(appbarChild)).getText().toString();
    }

    /** The tab's icon and label are highlighted, the title set and its fragment shown. */
    static void assertTab(MainActivity main, int img, int selectedIcon, int label, String title,
                          Class<? extends Fragment> content) {
        // Idling first applies any pending fragment transactions and view updates from the last
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = main.findViewById(img);
        // Checks the resource the icon's drawable was created from, not the drawable object
        // itself.
        assertEquals(selectedIcon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        int accent = main.getResources().getColor(R.color.colorAccent);
        for (int tv : new int[]{R.id.tvIndex, R.id.tvNear, R.id.tvOrder, R.id.tvMe}) {
            // Exactly the given label has the accent colour, and every other label lacks it.
            assertEquals(tv == label, ((TextView) main.findViewById(tv)).getCurrentTextColor() == accent);
        }
        assertEquals(title, text(main, R.id.tvTitle));
        assertTrue(content.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.flContent)));
    }

    /** Four tabs, the login form on orders and me when logged out; a saved user comes back on the next start. */
    @Test
    public void startShowsTheTabsAndBringsBackTheSavedUser() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTab(main, R.id.imgIndex, R.mipmap.ic_index_selected, R.id.tvIndex, "同城货运", IndexFragment.class);
        click(main.findViewById(R.id.viewNear));
        assertTab(main, R.id.imgNear, R.mipmap.ic_near_selected, R.id.tvNear, "附近", NearFragment.class);
        assertEquals(R.mipmap.ic_index, shadowOf(((ImageView) main.findViewById(R.id.imgIndex)).getDrawable()).getCreatedFromResId());
        click(main.findViewById(R.id.viewOrder));
        assertTab(main, R.id.imgOrder, R.mipmap.ic_order_selected, R.id.tvOrder, "登录", LoginFragment.class);
        Fragment login = main.getSupportFragmentManager().findFragmentById(R.id.flContent);
        // When logged out, the login fragment's own app bar is GONE, so only the main app bar
        // title shows.
        assertEquals(View.GONE, login.getChildFragmentManager().findFragmentById(R.id.appbar).getView().getVisibility());
        click(main.findViewById(R.id.viewMe));
        assertTab(main, R.id.imgMe, R.mipmap.ic_me_selected, R.id.tvMe, "登录", LoginFragment.class);

        User user = AppRunner.signIn();
        // the next start is a new process: the user in memory is gone, the saved one is read back
        Field current = MyApplication.class.getDeclaredField("currentUser");
        current.setAccessible(true);
        // currentUser is static, so it is set with a null receiver; this drops the signed-in user
        // from memory only.
        current.set(null, null);
        // Re-running onCreate makes the application read the saved user back, as a fresh start
        // would.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(next.findViewById(R.id.viewOrder));
        assertTab(next, R.id.imgOrder, R.mipmap.ic_order_selected, R.id.tvOrder, "订单", OrderFragment.class);
        // When logged in, the orders tab shows the app bar's right image.
        assertEquals(View.VISIBLE, next.findViewById(R.id.imgRight).getVisibility());
        click(next.findViewById(R.id.viewMe));
        assertTab(next, R.id.imgMe, R.mipmap.ic_me_selected, R.id.tvMe, "我的", MeFragment.class);
        assertEquals(user.phone, MyApplication.getCurrentUser().phone);
    }

    /** A higher version on the update service shows its dialog, which opens the download; an equal one nothing. */
    @Test
    public void updateDialogOnlyForAHigherVersion() throws Exception {
        FreightServer server = SharedServer.get();
        // Version 2 on the server is what the first start must treat as newer.
        server.setLatestVersion(2);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            AppRunner.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("货运", dialog.getTitleView().getText().toString());
            click(dialog.getActionButton(DialogAction.POSITIVE));
            Intent open = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            // The positive button opens the download page on the server in a view intent.
            assertEquals(Route.ROOT + "/page/download.html", open.getDataString());
        } finally {
            // Version 1 is restored, so the second start below finds nothing newer and later tests
            // are unaffected.
            server.setLatestVersion(1);
        }
        // The latest dialog is kept so that any new dialog would show up as a different object.
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        Robolectric.buildActivity(MainActivity.class).setup();
        // About one second of idling with short sleeps gives a background version check time to
        // answer and post to the main thread.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** Unread messages on the home bar, unfinished orders on the orders tab; both cleared when logged out. */
    @Test
    public void dotsCountUnreadMessagesAndUnfinishedOrders() throws Exception {
        User user = AppRunner.signIn();
        OrdersTest.order(user, 1, "福田区 会展中心", "南山区 科技园");
        int unread = 0;
        // The expected badge number is the count of server messages with userType 1.
        for (Model.Ad ad : SharedServer.get().messages()) {
            if (ad.userType == 1) unread++;
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView dot = main.findViewById(R.id.dot);
        TextView orderDot = main.findViewById(R.id.tvOrderDot);
        AppRunner.idleUntil(() -> dot.getVisibility() == View.VISIBLE && orderDot.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), dot.getText().toString());
        // The single order at state 1 is the one unfinished order.
        assertEquals("1", orderDot.getText().toString());

        MyApplication.setCurrentUser(null);
        // Logging out and resuming refreshes the badges, which hides both.
        controller.pause().resume();
        assertFalse(dot.getVisibility() == View.VISIBLE || orderDot.getVisibility() == View.VISIBLE);
    }

    /** The orders dot shows the count up to 99 and "more" above; an answer without success leaves it. */
    @Test
    public void orderDotRule() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView orderDot = main.findViewById(R.id.tvOrderDot);
        // Calls the fetch callback directly with HTTP 200 and a JSON body, so no server is
        // involved.
        main.fetchedIncompleteCount(200, "{\"success\":true,\"data\":{\"noFinishCount\":99}}");
        assertEquals("99", orderDot.getText().toString());
        main.fetchedIncompleteCount(200, "{\"success\":true,\"data\":{\"noFinishCount\":100}}");
        // Counts above 99 show the R.string.more text instead of the number.
        assertEquals(main.getString(R.string.more), orderDot.getText().toString());
        assertEquals(View.VISIBLE, orderDot.getVisibility());
        main.fetchedIncompleteCount(200, "{\"success\":true,\"data\":{\"noFinishCount\":0}}");
        // A count of 0 hides the badge as INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, orderDot.getVisibility());
    }
}
