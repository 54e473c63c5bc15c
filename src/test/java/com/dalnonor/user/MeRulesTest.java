/*
 * Robolectric tests, run under AppRunner, that push the Me tab and the screens it opens through
 * refusals and failures. They cover an empty or abandoned nickname edit, avatar picks that bring
 * no image or meet an expired token, sharing before storage permission, common addresses and
 * contacts refused by the app or the server, blank feedback, and every control that opens the
 * dialer. Each test signs in with AppRunner.signIn, builds activities with Robolectric and clicks
 * views. Where the app answers asynchronously, it waits with AppRunner.idleUntil before it reads
 * the latest toast or the SharedServer's stored state. Opening the Me tab, reading toasts and the
 * gallery pick come from MeTabTest, so these tests depend on how those helpers behave.
 */
package com.dalnonor.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnonor.server.SharedServer;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.view.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;

import javax.imageio.ImageIO;

import static com.dalnonor.user.AppRunner.click;
import static com.dalnonor.user.MeTabTest.openMeTab;
import static com.dalnonor.user.MeTabTest.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules and error paths the Me tab's jobs rest on. */
@RunWith(AppRunner.class)
public class MeRulesTest {

    /**
     * The dial URI that each customer-service control must produce; dialled returns the data
     * string of the ACTION_DIAL intent to compare with it.
     */
    private static final String HOTLINE = "tel:4000000000";

    /**
     * Checks that the nickname editor refuses an empty name and discards a half-typed one when the
     * activity is paused, leaving the label and the server unchanged.
     */
    @Test
    public void nicknameEditing() throws Exception {
        User user = AppRunner.signIn();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        click(main.findViewById(R.id.viewMe));
        // The server's stored name is read before any edit, so both the refusal and the abandoned
        // edit are checked against the same value.
        String name = SharedServer.get().user(user.phone).name;
        EditText field = main.findViewById(R.id.etName);

        // an empty name is refused and the editor closes
        click(main.findViewById(R.id.imgEdit));
        // Opening the editor must prefill the field with the current name.
        assertEquals(name, field.getText().toString());
        field.setText("");
        click(main.findViewById(R.id.imgCommit));
        assertEquals(main.getString(R.string.name_cannot_be_empty), toast());
        // The static row being visible again shows that the refusal also left edit mode.
        assertEquals(View.VISIBLE, main.findViewById(R.id.lnStatic).getVisibility());

        // leaving mid-edit drops the typed name
        click(main.findViewById(R.id.imgEdit));
        field.setText("王五");
        // Pausing the activity is how leaving mid-edit is driven here; it must collapse the
        // editing row without committing the typed name.
        app.pause();
        assertEquals(View.GONE, main.findViewById(R.id.lnEditing).getVisibility());
        assertEquals(name, ((TextView) main.findViewById(R.id.tvNickName)).getText().toString());
        // The server still holding the old name shows that nothing was sent.
        assertEquals(name, SharedServer.get().user(user.phone).name);
    }

    /**
     * Native graphics mode lets Robolectric encode and decode real bitmaps, which the avatar
     * upload needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarPickOutcomes() throws Exception {
        User user = AppRunner.signIn();
        MainActivity main = openMeTab();

        // the camera writes its photo where it was told to
        click(main.findViewById(R.id.imgAvatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvPhoto));
        // getNextStartedActivityForResult removes the intent from the queue, so the gallery pick
        // below reads a fresh one.
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT is the URI the app asks the camera to write into; the test plays the camera
        // by writing there.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // (the descriptor's own close needs java.io opened to the sandbox; the stream's close suffices)
        try (FileOutputStream out = new FileOutputStream(
                main.getContentResolver().openFileDescriptor(output, "w").getFileDescriptor())) {
            // An 80x60 JPEG is written through the content resolver before the result is
            // delivered, so the app finds a real image at the URI.
            ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // The data intent is null, as with a camera given EXTRA_OUTPUT, so the app has to read the
        // photo from the output URI.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppRunner.idleUntil(() -> main.getString(R.string.avatar_changed).equals(toast()));
        String head = SharedServer.get().user(user.phone).headImage;
        // The new head image must be a URL under Route.STORAGE; it is kept to prove that the
        // failed upload below leaves it as it is.
        assertTrue(head, head.startsWith(Route.STORAGE));

        // a picker that answers without an image
        click(main.findViewById(R.id.imgAvatar));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvGallery));
        ShadowActivity.IntentForResult gallery = shadowOf(main).getNextStartedActivityForResult();
        // An OK result whose intent carries no data is refused at once with cannot_pick_image, so
        // no waiting is needed.
        shadowOf(main).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
        assertEquals(main.getString(R.string.cannot_pick_image), toast());

        // an expired login: the upload is refused and the avatar stays
        MyApplication.getCurrentUser().token = "expired";
        // The current user's token was overwritten just before, and the test expects the upload to
        // end in the server-error toast that carries status 401.
        MeTabTest.pickFromGallery(main);
        AppRunner.idleUntil(() -> "服务器错误（401），请稍后重试".equals(toast()));
        assertEquals(head, SharedServer.get().user(user.phone).headImage);
    }

    /**
     * Without granted storage permissions, tapping share must show the denial toast and request
     * both storage permissions, in that order, instead of opening the share sheet.
     */
    @Test
    public void shareAsksForStorageFirst() throws Exception {
        AppRunner.signIn();
        MainActivity main = openMeTab();
        click(main.findViewById(R.id.lnShare));
        assertEquals(main.getString(R.string.permission_denied_calling_phone), toast());
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
        // instanceof is false on null too, so this also passes when no dialog has been shown at
        // all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    /**
     * Error paths of CommonActivity: an address without coordinates, a contact the server refuses,
     * and a list refresh with an expired token.
     */
    @Test
    public void commonListErrorPaths() throws Exception {
        AppRunner.signIn();
        CommonActivity addresses = Robolectric.buildActivity(CommonActivity.class, new Intent()
                .putExtra("addType", CommonActivity.AddType.address)).setup().get();
        // tvAdd starts a picker for a result; the test answers that request directly instead of
        // building the picker.
        click(addresses.findViewById(R.id.tvAdd));
        // a place without coordinates is not sent
        shadowOf(addresses).receiveResult(shadowOf(addresses).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("addressTitle", "无坐标").putExtra("lat", 22.5));
        // The result carries a title and a lat but no longitude, and the screen refuses it with
        // err_address before any request.
        assertEquals(addresses.getString(R.string.err_address), toast());

        // the server refuses a contact at body level: its message is shown
        CommonActivity contacts = Robolectric.buildActivity(CommonActivity.class, new Intent()
                .putExtra("addType", CommonActivity.AddType.contact)).setup().get();
        click(contacts.findViewById(R.id.tvAdd));
        // An empty phone passes the client and reaches the server, which refuses it in the
        // response body; the test waits for that message as a toast.
        shadowOf(contacts).receiveResult(shadowOf(contacts).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra("name", "无号码").putExtra("phone", ""));
        AppRunner.idleUntil(() -> "请输入电话号码".equals(toast()));

        // an expired login: the list fails with the status, and the spinner stops
        MyApplication.getCurrentUser().token = "expired";
        // Calls onRefresh directly, as the pull gesture does, with the expired token set above.
        contacts.onRefresh();
        AppRunner.idleUntil(() -> "服务器错误（401），请稍后重试".equals(toast()));
        // The spinner must stop on failure as well as on success.
        assertFalse(((SwipeRefreshLayout) contacts.findViewById(R.id.srl)).isRefreshing());
    }

    /**
     * An empty field blocks the send, while whitespace-only text is sent, closes the screen and is
     * refused by the server.
     */
    @Test
    public void feedbackRules() throws Exception {
        AppRunner.signIn();
        // The count taken first lets the test prove that no feedback was stored.
        int before = SharedServer.get().feedback().size();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With the field empty, commit does nothing and the screen stays open.
        click(feedback.findViewById(R.id.tvCommit));
        assertFalse(feedback.isFinishing());

        // blank text is sent, refused by the server, and its message shows after the screen closed
        ((EditText) feedback.findViewById(R.id.etFeedback)).setText("   ");
        click(feedback.findViewById(R.id.tvCommit));
        // The screen finishes right after the send, before the server answers, so the refusal
        // toast arrives after it has closed.
        assertTrue(feedback.isFinishing());
        AppRunner.idleUntil(() -> "请填写反馈内容".equals(toast()));
        assertEquals(before, SharedServer.get().feedback().size());
    }

    /**
     * Checks that each call control, signed out and signed in, starts ACTION_DIAL with the hotline
     * or the driver's number.
     */
    @Test
    public void everyCallControlDials() throws Exception {
        // logged out: the login form's customer service
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No user is signed in yet, so the Me tab shows the login form with its customer-service
        // button.
        click(main.findViewById(R.id.viewMe));
        click(main.findViewById(R.id.btnConsumer));
        assertEquals(HOTLINE, dialled(main));
        StandardActivity standard = Robolectric.buildActivity(StandardActivity.class).setup().get();
        click(standard.findViewById(R.id.lnConsumer));
        assertEquals(HOTLINE, dialled(standard));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback.findViewById(R.id.tvCall));
        assertEquals(HOTLINE, dialled(feedback));

        // an order with a driver: the driver's phone, and the complaint screen's hotline
        User user = AppRunner.signIn();
        // OrdersTest.order creates an order for the user on the SharedServer and returns its id.
        int id = OrdersTest.order(user, 4, "深圳市民中心", "深圳北站");
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderId", id)).setup().get();
        // The click is repeated inside the wait until the detail has loaded and the tap actually
        // starts the order-state screen.
        AppRunner.idleUntil(() -> {
            click(detail.findViewById(R.id.lnOrderState));
            return shadowOf(detail).peekNextStartedActivity() != null;
        });
        // The order-state screen is built from the intent the detail started, which also takes
        // that intent off the queue.
        OrderStateActivity state = Robolectric.buildActivity(OrderStateActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // The driver is found by the order's driverId; findFirst().get() throws when none matches,
        // so the order must have a driver by now.
        String driverPhone = SharedServer.get().drivers().stream()
                .filter(d -> d.driverId == SharedServer.get().order(id).driverId).findFirst().get().driverPhone;
        // Waits until the screen shows that phone before tapping call, so the dial uses the loaded
        // number.
        AppRunner.idleUntil(() -> driverPhone.equals(((TextView) state.findViewById(R.id.tvPhone)).getText().toString()));
        click(state.findViewById(R.id.imgCall));
        assertEquals("tel:" + driverPhone, dialled(state));

        // tvRight on the order-state screen opens the complaint screen, whose phone control dials
        // the hotline.
        click(state.findViewById(R.id.tvRight));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                shadowOf(state).getNextStartedActivity()).setup().get();
        click(report.findViewById(R.id.tvCustomerPhone));
        assertEquals(HOTLINE, dialled(report));
    }

    /**
     * Takes the activity's next started intent off the queue, requires it to be ACTION_DIAL and
     * returns its data string, for example "tel:" followed by the number.
     */
    private static String dialled(Activity activity) {
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getDataString();
    }
}
