/*
 * Robolectric tests that reach each Me-tab feature from MainActivity as a user does: profile and
 * nickname, gallery avatar upload, coupons, common addresses and contacts, sharing, settings,
 * feedback and the web page. The class also holds static helpers used here and by MeRulesTest:
 * opening the tab, laying out lists, reading toasts, opening a screen started for a result and
 * handing its result back, and a gallery pick. A typical step clicks a view, builds the started
 * activity from the intent Robolectric recorded, lets it finish, and delivers its result to the
 * caller. Asynchronous answers are awaited with AppRunner.idleUntil and then checked against the
 * SharedServer's stored records. openForResult only peeks at the queued intent so that
 * returnResult can take it afterwards, so the two must be called in that order.
 */
package com.dalnonor.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dalnonor.server.Model;
import com.dalnonor.server.SharedServer;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.net.Route;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.moments.WechatMoments;

import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab's jobs, each reached from the app's start as a user reaches it. */
@RunWith(AppRunner.class)
public class MeTabTest {

    /**
     * Builds MainActivity, taps the Me tab and waits until tvPhone can be found, that is until the
     * signed-in profile view is in the hierarchy.
     */
    static MainActivity openMeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.viewMe));
        AppRunner.idleUntil(() -> main.findViewById(R.id.tvPhone) != null);
        return main;
    }

    /** Clicks a row of the Me tab and builds the screen it starts. */
    static <T extends Activity> T openFromMe(MainActivity main, int row, Class<T> type) {
        // Building the started screen is left to AccountTest.open.
        click(main.findViewById(row));
        return AccountTest.open(main, type);
    }

    /** Lays the list out and returns its rows. */
    static RecyclerView rows(Activity activity) {
        // Robolectric does no layout pass on its own, so without this exact 480x4000 measure and
        // layout the RecyclerView has no child views; getChildCount counts only rows laid out
        // within that height.
        RecyclerView rv = activity.findViewById(R.id.rvContent);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv;
    }

    static String text(RecyclerView rv, int row, int id) {
        // Reads the text of a view inside the row-th laid-out child, which is the adapter position
        // only while the list is not scrolled.
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Builds the screen an activity started for a result, and hands its result back. */
    static <T extends Activity> T openForResult(Activity caller, Class<T> type) {
        // peek rather than get leaves the intent queued, so returnResult can take it once the
        // callee has finished.
        ShadowActivity.IntentForResult started = shadowOf(caller).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    static void returnResult(Activity caller, Activity callee) {
        // This get takes the same intent off the caller's queue that openForResult peeked at.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The callee must already have finished, which is where it set the result read below.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }

    /**
     * With the signed-in user's name cleared the tab shows not_named; saving a nickname must then
     * update the label, the server and the in-memory current user.
     */
    @Test
    public void profileShowsUserAndSavesNickname() throws Exception {
        User user = AppRunner.signIn();
        // Cleared before the tab is built, so the first render already sees no name.
        user.name = null;
        MainActivity main = openMeTab();
        TextView name = main.findViewById(R.id.tvNickName);
        assertEquals(main.getString(R.string.not_named), name.getText().toString());
        assertEquals(user.phone, ((TextView) main.findViewById(R.id.tvPhone)).getText().toString());

        click(main.findViewById(R.id.imgEdit));
        ((EditText) main.findViewById(R.id.etName)).setText("张师傅");
        click(main.findViewById(R.id.imgCommit));
        // Waiting for nickname_changed ensures the server call has finished before the three
        // stores are compared.
        AppRunner.idleUntil(() -> main.getString(R.string.nickname_changed).equals(toast()));
        assertEquals("张师傅", name.getText().toString());
        assertEquals("张师傅", SharedServer.get().user(user.phone).name);
        assertEquals("张师傅", MyApplication.getCurrentUser().name);
    }

    /** Taps the avatar, then the gallery; the system's picker answers with a real image. */
    static void pickFromGallery(MainActivity main) throws Exception {
        // Taps the avatar, chooses the gallery in the sheet and answers the GET_CONTENT request
        // with a file URI.
        click(main.findViewById(R.id.imgAvatar));
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.tvGallery));
        // Choosing an option must close the sheet.
        assertFalse(sheet.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // A 64x48 PNG in the app's files directory gives the app a real, decodable image to read
        // from the returned URI.
        File picked = new File(main.getFilesDir(), "picked.png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /**
     * Native graphics mode lets the app decode the PNG and re-encode it for upload.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromGalleryIsUploadedAndShown() throws Exception {
        User user = AppRunner.signIn();
        MainActivity main = openMeTab();
        ImageView avatar = main.findViewById(R.id.imgAvatar);
        pickFromGallery(main);

        AppRunner.idleUntil(() -> main.getString(R.string.avatar_changed).equals(toast()));
        String head = SharedServer.get().user(user.phone).headImage;
        // headImage is a URL under Route.STORAGE; cutting that prefix gives the key the
        // SharedServer stores the bytes under.
        byte[] stored = SharedServer.get().file(head.substring(Route.STORAGE.length()));
        // The first two bytes are joined big-endian, so 0xFF and 0xD8 give (0xFF << 8) | 0xD8 =
        // 0xFFD8; the & 0xFF stops signed bytes such as -1 from sign-extending.
        assertEquals(0xFFD8, (stored[0] & 0xFF) << 8 | (stored[1] & 0xFF));  // compressed to JPEG
        // The avatar ends up holding a Glide drawable once Glide has loaded the uploaded image.
        AppRunner.idleUntil(() -> avatar.getDrawable() instanceof GlideDrawable);
    }

    /**
     * The coupon list must show three rows, with the first row's name and no-limit text, and a
     * refresh must show the spinner and then the same three rows.
     */
    @Test
    public void couponsAreListedAndRefreshed() throws Exception {
        AppRunner.signIn();
        CouponActivity coupons = openFromMe(openMeTab(), R.id.lnCoupon, CouponActivity.class);
        // rows is called inside the wait because each call re-lays out the list after the adapter
        // has changed.
        AppRunner.idleUntil(() -> rows(coupons).getChildCount() == 3);
        assertEquals("新用户专享，无门槛", text(rows(coupons), 0, R.id.tvName));
        assertEquals(coupons.getString(R.string.no_limit), text(rows(coupons), 0, R.id.tvLimit));

        SwipeRefreshLayout srl = coupons.findViewById(R.id.srl);
        coupons.onRefresh();  // what the pull calls
        // The spinner is on right after onRefresh, before the server has answered.
        assertTrue(srl.isRefreshing());
        AppRunner.idleUntil(() -> !srl.isRefreshing() && rows(coupons).getChildCount() == 3);
    }

    /**
     * Common addresses are added from the nearby list and from a keyword search; a repeat is
     * refused and a delete removes the row at once.
     */
    @Test
    public void commonAddressesAddedFromNearbyAndSearchAndDeleted() throws Exception {
        User user = AppRunner.signIn();
        // Location permissions are granted first so that the address picker can locate.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        CommonActivity common = openFromMe(openMeTab(), R.id.lnAddress, CommonActivity.class);
        // Waits for the first load to end, so the empty list is checked after the server's answer.
        AppRunner.idleUntil(() -> !((SwipeRefreshLayout) common.findViewById(R.id.srl)).isRefreshing());
        assertEquals(0, rows(common).getChildCount());

        // a nearby place
        click(common.findViewById(R.id.tvAdd));
        NewAddressActivity pick = openForResult(common, NewAddressActivity.class);
        // While locating, the picker shows a ProgressDialog with the locating message; the wait
        // below needs it closed and rows present.
        Dialog locating = ShadowDialog.getLatestDialog();
        assertEquals(pick.getString(R.string.locating), shadowOf((ProgressDialog) locating).getMessage().toString());
        AppRunner.idleUntil(() -> !locating.isShowing() && rows(pick).getChildCount() > 0);
        String nearby = text(rows(pick), 0, R.id.tvName);
        // Tapping a row's root picks it and finishes the picker with that place as its result.
        click(rows(pick).getChildAt(0).findViewById(R.id.root));
        returnResult(common, pick);
        AppRunner.idleUntil(() -> rows(common).getChildCount() == 1);
        assertEquals(nearby, text(rows(common), 0, R.id.tvName));

        // a place found by keyword
        click(common.findViewById(R.id.tvAdd));
        NewAddressActivity search = openForResult(common, NewAddressActivity.class);
        AppRunner.idleUntil(() -> rows(search).getChildCount() > 0);
        ((EditText) search.findViewById(R.id.etSearch)).setText("图书馆");
        AppRunner.idleUntil(() -> rows(search).getChildCount() == 1 && "深圳图书馆".equals(text(rows(search), 0, R.id.tvName)));
        click(rows(search).getChildAt(0).findViewById(R.id.root));
        returnResult(common, search);
        AppRunner.idleUntil(() -> rows(common).getChildCount() == 2);
        // The server must hold two addresses for this user.
        assertEquals(2, countAddresses(user));

        // the same place again is a duplicate
        click(common.findViewById(R.id.tvAdd));
        NewAddressActivity again = openForResult(common, NewAddressActivity.class);
        AppRunner.idleUntil(() -> rows(again).getChildCount() > 0);
        // The first nearby row is picked again, which the test expects to be the place already
        // saved, so the server refuses it as a duplicate.
        click(rows(again).getChildAt(0).findViewById(R.id.root));
        returnResult(common, again);
        AppRunner.idleUntil(() -> common.getString(R.string.address_duplicated).equals(toast()));

        // swipe, delete: the row goes at once
        click(rows(common).getChildAt(0).findViewById(R.id.tvDelete));
        // The row disappears synchronously, before the server has confirmed the delete, which is
        // awaited next.
        assertEquals(1, rows(common).getChildCount());
        AppRunner.idleUntil(() -> countAddresses(user) == 1);
    }

    /**
     * Counts only this user's addresses, since the SharedServer may hold other users' records too.
     */
    private static int countAddresses(User user) {
        int n = 0;
        for (Model.Address a : SharedServer.get().addresses()) if (a.clientId == user.clientId) n++;
        return n;
    }

    /**
     * Counts only this user's contacts, for the same reason.
     */
    private static int countContacts(User user) {
        int n = 0;
        for (Model.Contact c : SharedServer.get().contacts()) if (c.clientId == user.clientId) n++;
        return n;
    }

    /**
     * Adding the same typed contact twice yields one row and a duplicate toast; the list also
     * works as a picker that fills an order's contact form.
     */
    @Test
    public void commonContactsAddedPickedAndDeleted() throws Exception {
        User user = AppRunner.signIn();
        CommonActivity common = openFromMe(openMeTab(), R.id.lnContact, CommonActivity.class);
        // Both passes type the same name and phone, so the second is refused as a duplicate.
        for (int i = 0; i < 2; i++) {
            click(common.findViewById(R.id.tvAdd));
            ContactSelectorActivity typed = openForResult(common, ContactSelectorActivity.class);
            ((EditText) typed.findViewById(R.id.etName)).setText("李四");
            ((EditText) typed.findViewById(R.id.etPhone)).setText("13912345678");
            click(typed.findViewById(R.id.tvConfirm));
            returnResult(common, typed);
        }
        AppRunner.idleUntil(() -> common.getString(R.string.contact_duplicated).equals(toast()));
        AppRunner.idleUntil(() -> rows(common).getChildCount() == 1);
        assertEquals("13912345678", text(rows(common), 0, R.id.tvPhone));

        // as a picker for an order's contact
        ContactSelectorActivity selector = Robolectric.buildActivity(ContactSelectorActivity.class).setup().get();
        click(selector.findViewById(R.id.tvRight));
        CommonActivity picker = openForResult(selector, CommonActivity.class);
        AppRunner.idleUntil(() -> rows(picker).getChildCount() == 1);
        click(rows(picker).getChildAt(0).findViewById(R.id.root));
        returnResult(selector, picker);
        assertEquals("李四", ((EditText) selector.findViewById(R.id.etName)).getText().toString());
        assertEquals("13912345678", ((EditText) selector.findViewById(R.id.etPhone)).getText().toString());

        // The delete uses the first CommonActivity, which is still alive; its row goes at once and
        // the server is checked afterwards.
        click(rows(common).getChildAt(0).findViewById(R.id.tvDelete));
        assertEquals(0, rows(common).getChildCount());
        AppRunner.idleUntil(() -> countContacts(user) == 0);
    }

    /**
     * Sharing to Moments must close the sheet, toast shared and send the download-page URL
     * carrying the signed-in user's phone.
     */
    @Test
    public void shareSendsTheDownloadPage() throws Exception {
        // Storage permissions are granted, unlike in MeRulesTest's refusal case, so tapping share
        // opens the sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 0; i < 2; i++) {  // a second user signed in later in the same run
            User user = AppRunner.signIn();
            MainActivity main = openMeTab();
            click(main.findViewById(R.id.lnShare));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            click(sheet.findViewById(R.id.viewMom));
            assertFalse(sheet.isShowing());
            AppRunner.idleUntil(() -> main.getString(R.string.shared).equals(toast()));
            assertEquals(WechatMoments.NAME, Platform.getLastSharePlatform());
            // The URL is Route.ROOT plus the register page with userUserId set to the phone, so
            // the second pass proves it follows the newly signed-in user.
            assertEquals(Route.ROOT + "/Hfive/register.html?userUserId=" + user.phone, Platform.getLastShare().getUrl());
        }
    }

    /**
     * Covers settings: version and cache labels, update check, rating with and without a market,
     * About Us, change password, cache clearing and logout.
     */
    @Test
    public void settingsEntries() throws Exception {
        AppRunner.signIn();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // A 4096-byte file in the cache directory makes the cache size non-zero, so the label ends
        // in KB.
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        SettingsActivity settings = openFromMe(openMeTab(), R.id.lnSettings, SettingsActivity.class);
        TextView cache = settings.findViewById(R.id.tvCache);
        assertFalse(((TextView) settings.findViewById(R.id.tvVersion)).getText().toString().isEmpty());
        assertTrue(cache.getText().toString(), cache.getText().toString().endsWith("KB"));
        click(settings.findViewById(R.id.lnVersion));
        assertEquals(settings.getString(R.string.checking_update), toast());

        click(settings.findViewById(R.id.lnRateUs));
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());
        // checkActivities(true) makes Robolectric throw when no activity resolves the intent,
        // which drives the no-market branch; it is switched back off afterwards.
        shadowOf(settings.getApplication()).checkActivities(true);
        click(settings.findViewById(R.id.lnRateUs));
        assertEquals("未找到应用市场", toast());
        shadowOf(settings.getApplication()).checkActivities(false);

        click(settings.findViewById(R.id.lnAboutUs));
        // About Us starts its page only after an asynchronous step, so the test waits for the
        // intent.
        AppRunner.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
        assertEquals(Route.ROOT + "/page/about.html", about.getStringExtra("url"));

        click(settings.findViewById(R.id.lnChangePassword));
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        click(settings.findViewById(R.id.lnCache));
        // Confirming the dialog must delete the cache file and reset the label to 0B.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertFalse(cached.exists());
        assertEquals("0B", cache.getText().toString());

        click(settings.findViewById(R.id.tvLogout));
        // Logging out must leave no current user.
        assertEquals(null, MyApplication.getCurrentUser());
    }

    /**
     * Feedback sent from settings closes the screen and is stored last on the server with its text
     * and the user's phone.
     */
    @Test
    public void feedbackIsSent() throws Exception {
        User user = AppRunner.signIn();
        SettingsActivity settings = openFromMe(openMeTab(), R.id.lnSettings, SettingsActivity.class);
        click(settings.findViewById(R.id.lnFeedback));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("司机很准时");
        click(feedback.findViewById(R.id.tvCommit));
        assertTrue(feedback.isFinishing());
        AppRunner.idleUntil(() -> feedback.getString(R.string.feedback_received).equals(toast()));
        // The newest entry is the last in the server's list.
        Model.Feedback sent = SharedServer.get().feedback().get(SharedServer.get().feedback().size() - 1);
        assertEquals("司机很准时", sent.content);
        assertEquals(user.phone, sent.phone);
    }

    @Test
    public void webPageShowsTitleAndUrl() throws Exception {
        String url = Route.ROOT + "/page/about.html";
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("title", "关于我们").putExtra("url", url)).setup().get();
        assertEquals("关于我们", ((TextView) web.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
