/*
 * Robolectric tests of the account screens against the shared local test server. Each test builds
 * real activities, types into fields and clicks. It then waits on the main looper for the expected
 * toast and checks the current user, whether screens finished and the server's stored state.
 * Helpers make a server account and log the app out, produce phone numbers from the clock, and
 * open the activity a click started from its recorded intent. The server is shared by every test
 * in the JVM, so most tests use fresh numbers or accounts made by signIn rather than fixed ones.
 */
package com.dalnonor.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalnonor.server.FreightServer;
import com.dalnonor.server.SharedServer;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.fragment.LoginFragment;
import com.dalnonor.user.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register, forgot password, change password and log out. */
@RunWith(AppRunner.class)
public class AccountTest {
    /**
     * Getting the server here also sets the system properties that point the app's server settings
     * at it, before any activity is built.
     */
    private final FreightServer server = SharedServer.get();

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks and waits for the toast the answer brings. */
    static void clickUntilToast(View view, int message) throws Exception {
        // The toast record is reset first so that a toast from an earlier step cannot satisfy the
        // wait.
        ShadowToast.reset();
        click(view);
        String expected = view.getContext().getString(message);
        // The test waits rather than checking once, because the toast follows the server's answer.
        AppRunner.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A phone number no account has. */
    static String freshPhone() {
        // Microseconds from nanoTime keep their last 8 digits, zero-padded. For example,
        // 123456789012 µs becomes 56789012, giving 13656789012, always 11 digits. Two calls
        // collide only when they fall a multiple of 100 seconds apart.
        return String.format("136%08d", System.nanoTime() / 1000 % 100000000);
    }

    /** An account on the server, logged out in the app. */
    static User account() throws Exception {
        User user = AppRunner.signIn();
        MyApplication.setCurrentUser(null);
        return user;
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // Takes the intent the click queued on the source activity and fails at once if it names
        // another screen. The target is then built from that intent, so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The me tab's login form (eye held shows the password) logs in and the tab rebuilds; the
     * login screen then offers the last phone and closes after logging in. */
    @Test
    public void logInInTheMeTabAndOnTheLoginScreen() throws Exception {
        User user = account();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.viewMe));
        type(main, R.id.etPhone, user.phone);
        type(main, R.id.etPassword, "123456");
        EditText password = main.findViewById(R.id.etPassword);
        // R.id.view is the eye on the me tab's form: holding it shows the password and lifting it
        // masks it again.
        View eye = main.findViewById(R.id.view);
        long t = SystemClock.uptimeMillis();
        eye.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // A second hold ended by CANCEL instead of UP must also mask the password.
        eye.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        eye.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        clickUntilToast(main.findViewById(R.id.btnLogin), R.string.login_ok);
        assertEquals(user.phone, MyApplication.getCurrentUser().phone);
        // Runs the tasks queued on the main looper so the tab's fragment swap has happened before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof MeFragment);

        // Logs out only in the app, so a new LoginActivity can be checked for the last phone
        // already filled in.
        MyApplication.setCurrentUser(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(user.phone, ((EditText) login.findViewById(R.id.etPhone)).getText().toString());
        type(login, R.id.etPassword, "123456");
        clickUntilToast(login.findViewById(R.id.btnLogin), R.string.login_ok);
        assertTrue(login.isFinishing());
    }

    /** Login checks and the server's refusals, each with its own message. */
    @Test
    public void loginChecksAndRefusals() throws Exception {
        User user = account();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btnLogin);
        // Each step repairs the previous failure and provokes the next: bad phone format, missing
        // password, unknown phone, wrong password, then a banned account.
        type(login, R.id.etPhone, "abc");
        clickUntilToast(button, R.string.phone_num_err);
        type(login, R.id.etPhone, freshPhone());
        clickUntilToast(button, R.string.password_fmt_err);
        type(login, R.id.etPassword, "123456");
        clickUntilToast(button, R.string.not_registered);
        type(login, R.id.etPhone, user.phone);
        type(login, R.id.etPassword, "1234567");
        clickUntilToast(button, R.string.password_err);
        // The ban is set on the server only; the correct password then meets the ban refusal
        // instead of logging in.
        server.ban(user.phone);
        type(login, R.id.etPassword, "123456");
        clickUntilToast(button, R.string.baned);
        // None of the refusals may log in or close the screen.
        assertNull(MyApplication.getCurrentUser());
        assertFalse(login.isFinishing());
    }

    /** Register from the login screen (code with the countdown), then the login screen logs in with it. */
    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String phone = freshPhone();
        type(login, R.id.etPhone, phone);
        click(login.findViewById(R.id.btnRegister));
        // Peeked before open() so the request is kept, to deliver the register screen's result
        // back to login at the end.
        ShadowActivity.IntentForResult request = shadowOf(login).peekNextStartedActivityForResult();
        RegisterActivity register = open(login, RegisterActivity.class);
        assertEquals(phone, ((EditText) register.findViewById(R.id.etPhone)).getText().toString());
        TextView send = register.findViewById(R.id.tvSendVerification);
        click(send);
        assertFalse(send.isEnabled());
        // Sending a code disables the button and starts a countdown at 60 seconds.
        assertEquals("60秒", send.getText().toString());
        AppRunner.idleUntil(() -> server.lastCode(phone) != null);
        // Advancing the main looper 61 seconds, one past the countdown, must re-enable the button
        // with its original label.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(send.isEnabled() && send.getText().toString().equals("获取验证码"));
        type(register, R.id.etVerification, server.lastCode(phone));
        type(register, R.id.etPassword, "abc123");
        type(register, R.id.etPasswordConfirm, "abc123");
        clickUntilToast(register.findViewById(R.id.tvOperate), R.string.register_ok);
        assertTrue(register.isFinishing());

        // Delivers register's result code and intent to login as the framework would; login is
        // expected to log in and finish.
        shadowOf(login).receiveResult(request.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        AppRunner.idleUntil(login::isFinishing);
        assertEquals(phone, MyApplication.getCurrentUser().phone);
    }

    /** Register: field and protocol checks before sending, 422 registered phone, 424 wrong code. */
    @Test
    public void registerChecksAndRefusals() throws Exception {
        // The phone extra fills the form, and the test expects the server to know this number
        // already, so sending a code is refused.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("phone", "13800138000")).setup().get();
        View operate = register.findViewById(R.id.tvOperate);
        clickUntilToast(register.findViewById(R.id.tvSendVerification), R.string.phone_registered);
        type(register, R.id.etPassword, "12345");
        clickUntilToast(operate, R.string.password_fmt_err);
        type(register, R.id.etPassword, "123456");
        clickUntilToast(operate, R.string.password_mismatch);
        type(register, R.id.etPasswordConfirm, "123456");
        clickUntilToast(operate, R.string.verification_plz);
        type(register, R.id.etVerification, "000000");
        // The first click unchecks the protocol box, so the form must start checked; the second
        // click checks it again.
        click(register.findViewById(R.id.imgProtocol));
        clickUntilToast(operate, R.string.protocol_unchecked);
        click(register.findViewById(R.id.imgProtocol));
        // With every field valid, the server's refusal for the taken phone shows.
        clickUntilToast(operate, R.string.phone_registered);
        type(register, R.id.etPhone, freshPhone());
        // A fresh phone passes that check, so the made-up code 000000 is refused next.
        clickUntilToast(operate, R.string.verification_err);
        type(register, R.id.etPhone, "abc");
        // The phone format is checked again on submit, not only on sending a code.
        clickUntilToast(operate, R.string.phone_num_err);
        assertFalse(register.isFinishing());
    }

    /** Forgot password from the login screen: code (type 2), reset, then log in with the new password. */
    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        User user = account();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhone, user.phone);
        click(login.findViewById(R.id.btnForgot));
        ForgotPasswordActivity forgot = open(login, ForgotPasswordActivity.class);
        View operate = forgot.findViewById(R.id.tvOperate);
        // Submit starts disabled and must be enabled once the code and both passwords are filled.
        assertFalse(operate.isEnabled());
        clickUntilToast(forgot.findViewById(R.id.tvSendVerification), R.string.verification_sent);
        type(forgot, R.id.etVerification, server.lastCode(user.phone));
        type(forgot, R.id.etPassword, "newpass");
        type(forgot, R.id.etPasswordConfirm, "newpass");
        assertTrue(operate.isEnabled());
        clickUntilToast(operate, R.string.password_reset);
        assertTrue(forgot.isFinishing());

        // The original login screen is still open, and the new password must now log in.
        type(login, R.id.etPassword, "newpass");
        clickUntilToast(login.findViewById(R.id.btnLogin), R.string.login_ok);
        assertTrue(login.isFinishing());
    }

    /** Forgot password: phone check, 423 unregistered phone, password checks, 424 wrong code. */
    @Test
    public void forgotPasswordChecksAndRefusals() throws Exception {
        User user = account();
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                new Intent().putExtra("phone", "abc")).setup().get();
        View send = forgot.findViewById(R.id.tvSendVerification);
        clickUntilToast(send, R.string.phone_err);
        type(forgot, R.id.etPhone, freshPhone());
        clickUntilToast(send, R.string.not_registered);
        type(forgot, R.id.etPhone, user.phone);
        type(forgot, R.id.etVerification, "000000");
        type(forgot, R.id.etPassword, "12345");
        type(forgot, R.id.etPasswordConfirm, "123456");
        View operate = forgot.findViewById(R.id.tvOperate);
        // Mismatch is checked before length: 12345 against 123456 gives password_mismatch, and
        // only once both are 12345 does password_fmt_err appear.
        clickUntilToast(operate, R.string.password_mismatch);
        type(forgot, R.id.etPasswordConfirm, "12345");
        clickUntilToast(operate, R.string.password_fmt_err);
        type(forgot, R.id.etPassword, "123456");
        type(forgot, R.id.etPasswordConfirm, "123456");
        clickUntilToast(operate, R.string.verification_err);
        // The refused reset must leave the stored password unchanged on the server.
        assertEquals("123456", server.user(user.phone).password);
    }

    /** Change password from Settings logs out; Change password and Settings close. */
    @Test
    public void changePasswordFromSettingsLogsOut() throws Exception {
        User user = AppRunner.signIn();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.lnChangePassword));
        ChangePasswordActivity change = open(settings, ChangePasswordActivity.class);
        type(change, R.id.etPasswordOld, "123456");
        type(change, R.id.etPasswordNew, "abcdef");
        type(change, R.id.etPasswordConfirm, "abcdef");
        // A successful change logs the app out and closes both Change password and the Settings
        // screen that opened it.
        clickUntilToast(change.findViewById(R.id.tvRight), R.string.password_changed);
        assertNull(MyApplication.getCurrentUser());
        assertTrue(change.isFinishing() && settings.isFinishing());
        assertEquals("abcdef", server.user(user.phone).password);
    }

    /** Change password: format, match, 425 wrong old password; the user stays logged in. */
    @Test
    public void changePasswordChecksAndRefusal() throws Exception {
        AppRunner.signIn();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        View save = change.findViewById(R.id.tvRight);
        // Order of checks: a 5-character old password fails the format check; with 7 characters
        // the new password and the empty confirmation mismatch; once they match, the server
        // refuses the old password 1234567.
        type(change, R.id.etPasswordOld, "12345");
        type(change, R.id.etPasswordNew, "abcdef");
        clickUntilToast(save, R.string.toast_password_fmt_err);
        type(change, R.id.etPasswordOld, "1234567");
        clickUntilToast(save, R.string.toast_password_not_match_err);
        type(change, R.id.etPasswordConfirm, "abcdef");
        clickUntilToast(save, R.string.old_password_err);
        assertTrue(MyApplication.getCurrentUser() != null && !change.isFinishing());
        // a held eye shows the password; a cancelled touch, like a lifted one, masks it again
        EditText password = change.findViewById(R.id.etPasswordNew);
        View eye = change.findViewById(R.id.imgPasswordNewVisible);
        long t = SystemClock.uptimeMillis();
        eye.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** Settings "log out" clears the user and closes Settings; the me tab shows the login form again. */
    @Test
    public void logOutFromSettings() throws Exception {
        AppRunner.signIn();
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        click(main.findViewById(R.id.viewMe));
        click(main.findViewById(R.id.lnSettings));
        SettingsActivity settings = open(main, SettingsActivity.class);
        // Main is paused while Settings is in front, so the later resume() is what brings the tab
        // back to the logged-out form.
        mainController.pause();
        click(settings.findViewById(R.id.tvLogout));
        assertNull(MyApplication.getCurrentUser());
        assertTrue(settings.isFinishing());
        mainController.resume();
        // After resume, the tab holds LoginFragment and the title shows the login label.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof LoginFragment);
        assertEquals("登录", ((TextView) main.findViewById(R.id.tvTitle)).getText().toString());
    }
}
