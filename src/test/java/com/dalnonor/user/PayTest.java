/*
 * Tests of paying for an order and rating the driver. payScreen opens PayActivity on a fresh order
 * at state 9, and payWith taps pay, picks a method in the dialog and confirms. Alipay asks for
 * permissions first, so alipayAnswering waits for that new request and answerPrompt feeds back the
 * system's answer. The tests read and set PayTask's static lastOrderInfo and resultStatus to see
 * whether a payment was requested and what it answers; a changed resultStatus is put back to
 * "6001" in a finally block.
 */
package com.dalnonor.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dalnonor.server.Model;
import com.dalnonor.server.SharedServer;
import com.dalnonor.user.entity.User;
import com.evnovio.payment.JPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class PayTest {

    /** Opens the pay screen of a fresh order waiting for payment, as its detail screen does. */
    private static PayActivity payScreen() throws Exception {
        int id = OrdersTest.order(AppRunner.signIn(), 9, "福田区 会展中心", "南山区 科技园");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("orderId", id)).setup().get();
        TextView total = pay.findViewById(R.id.tvTotal);
        // The total is filled only after the order's fees arrive, so the other fee texts are ready
        // once it has text.
        AppRunner.idleUntil(() -> total.getText().length() > 0);
        return pay;
    }

    private static void payWith(PayActivity pay, int type) {
        click(pay.findViewById(R.id.tvOperate));
        // The latest dialog is the payment method chooser opened by the first tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(type));
        click(dialog.findViewById(R.id.tvOperate));
    }

    /** Pays with Alipay and answers the permission prompt it raises, as the user does. */
    private static void alipayAnswering(PayActivity pay, int answer) throws Exception {
        // The previous request is kept so that only a new request object, compared by reference,
        // counts as this payment's prompt.
        ShadowActivity.PermissionsRequest before = shadowOf(pay).getLastRequestedPermission();
        payWith(pay, R.id.viewAlipay);
        AppRunner.idleUntil(() -> shadowOf(pay).getLastRequestedPermission() != before);
        answerPrompt(pay, answer);
    }

    private static void answerPrompt(Activity activity, int answer) {
        // The answer array repeats the same answer twice, one for each permission asked.
        ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
        // Only a grant changes the application's permissions; a denial just delivers the result.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        }
        // the system hands the answer back as the result of its prompt
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", prompt.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, prompt.requestedPermissions)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answer, answer}));
    }

    /**
     * The fee breakdown; Alipay waits for the permission prompt (deny stays put, one tap and allow
     * reaches the payment); Alipay and WeChat both answer unpaid here, and the screen stays for another try.
     */
    @Test
    public void unpaidStaysOnThePayScreen() throws Exception {
        PayActivity pay = payScreen();
        int[] ids = {R.id.tvFreight, R.id.tvWayPointFees, R.id.tvLoadingFee, R.id.tvHighway, R.id.tvToll, R.id.tvOther,
                R.id.tvDiscount, R.id.tvTotal};
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(((TextView) pay.findViewById(id)).getText()).append(' ');
        // The total is 51.00 + 0.00 + 20.00 + 15.00 + 5.00 + 2.55 - 0.00 = 93.55, all at two
        // decimals.
        assertEquals("51.00元 0.00元 20.00 15.00 5.00 2.55 -0.00 93.55 ", shown.toString());
        // Cleared so that a denied attempt can be told apart from one that reached the payment.
        PayTask.lastOrderInfo = null;
        alipayAnswering(pay, PackageManager.PERMISSION_DENIED);
        // Runs everything posted on the main looper, so a payment started after the denial would
        // have set lastOrderInfo by now.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, PayTask.lastOrderInfo);
        alipayAnswering(pay, PackageManager.PERMISSION_GRANTED);
        // Once the prompt is granted, the payment request carries the 93.55 total.
        AppRunner.idleUntil(() -> PayTask.lastOrderInfo != null && PayTask.lastOrderInfo.contains("93.55"));
        // Waits until the chooser dialog is dismissed, so the next payWith finds a fresh one.
        AppRunner.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        payWith(pay, R.id.viewWechat);
        AppRunner.idleUntil(() -> "未安装微信或版本不支持".equals(ShadowToast.getTextOfLatestToast()));
        // An unpaid answer from either method leaves the pay screen open for another try.
        assertFalse(pay.isFinishing());
    }

    /** Alipay with its prompt denied answers unpaid, so the one who asked is not left waiting. */
    @Test
    public void deniedPromptAnswersUnpaid() throws Exception {
        // A plain FragmentActivity is enough to drive JPay.aliPay without PayActivity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        PayTask.lastOrderInfo = null;
        // Each answer of the payment callback is appended, so the list shows how many answers came
        // and their values.
        JPay.aliPay(activity, "order", answers::add);
        answerPrompt(activity, PackageManager.PERMISSION_DENIED);
        shadowOf(Looper.getMainLooper()).idle();
        // A denial gives exactly one answer, false.
        assertEquals("[false]", answers.toString());
        assertEquals(null, PayTask.lastOrderInfo);
    }

    /** Alipay answering paid closes the ordering screens and opens the result, which leads to rating. */
    @Test
    public void paidClosesOrderingAndShowsResult() throws Exception {
        // An ordering screen is opened first so that the test can check that a paid result closes
        // it.
        CarTypeActivity ordering = Robolectric.buildActivity(CarTypeActivity.class).setup().get();
        // Granting both permissions up front means Alipay raises no prompt and goes straight to
        // paying.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_WIFI_STATE);
        PayActivity pay = payScreen();
        // "9000" makes the Alipay call answer paid; "6001" is restored in the finally block.
        PayTask.resultStatus = "9000";
        try {
            payWith(pay, R.id.viewAlipay);
            AppRunner.idleUntil(pay::isFinishing);
        } finally {
            PayTask.resultStatus = "6001";
        }
        assertTrue(ordering.isFinishing());
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayResultActivity.class.getName(), next.getComponent().getClassName());
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, next).setup().get();
        click(result.findViewById(R.id.tvOperate));
        next = shadowOf(result).getNextStartedActivity();
        assertEquals(EvaluateActivity.class.getName(), next.getComponent().getClassName());
        // The result screen passes driver 1 on to the rating screen.
        assertEquals(1, next.getIntExtra("driverId", 0));
        assertTrue(result.isFinishing());
    }

    /** The driver card, the label of each star count, and the rating sent. */
    @Test
    public void rateTheDriver() throws Exception {
        User user = AppRunner.signIn();
        int id = OrdersTest.order(user, 10, "福田区 会展中心", "南山区 科技园");
        EvaluateActivity rate = Robolectric.buildActivity(EvaluateActivity.class,
                new Intent().putExtra("orderId", id).putExtra("driverId", 1)).setup().get();
        TextView name = rate.findViewById(R.id.tvName);
        AppRunner.idleUntil(() -> "李师傅".equals(name.getText().toString()));
        MaterialRatingBar stars = rate.findViewById(R.id.rbMyRate);
        TextView label = rate.findViewById(R.id.tvMyRate);
        String[] labels = {"很差", "较差", "一般", "满意", "非常满意"};
        // Each star count from 5 down to 1 must show its own label from labels.
        for (int n = 5; n >= 1; n--) {
            stars.setRating(n);
            assertEquals(labels[n - 1], label.getText().toString());
        }
        stars.setRating(4);
        ((EditText) rate.findViewById(R.id.etEvaluation)).setText("准时");
        // The appraisal count before submitting gives the index of the new appraisal.
        int before = SharedServer.get().appraisals().size();
        click(rate.findViewById(R.id.tvOperate));
        AppRunner.idleUntil(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        Model.Appraisal a = SharedServer.get().appraisals().get(before);
        assertEquals(id + " 4 准时", a.orderId + " " + a.grade + " " + a.content);
        // Rating moves the order from state 10 to 11.
        assertEquals(11, SharedServer.get().order(id).orderState);
    }
}
