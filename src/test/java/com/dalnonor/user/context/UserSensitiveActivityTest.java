/*
 * Checks how open screens react when the current user is cleared: a stopped screen finishes
 * without a dialog, while resumed ones keep a showing dialog in their materialDialog field. The
 * test signs in, builds three activities in different lifecycle states, clears the user and idles
 * the main looper. It then presses the dialog buttons one screen at a time and checks what each
 * starts and whether it finishes.
 */
package com.dalnonor.user.context;

import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnonor.user.AppRunner;
import com.dalnonor.user.LoginActivity;
import com.dalnonor.user.LogisticsListActivity;
import com.dalnonor.user.OrderSearchActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.StandardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** How open screens answer the logout that MyApplication broadcasts. */
@RunWith(AppRunner.class)
public class UserSensitiveActivityTest {

    /**
     * Reads the field directly, which works because this helper sits in the same package as
     * UserSensitiveActivity; null means no dialog was made.
     */
    static MaterialDialog dialog(UserSensitiveActivity activity) {
        return activity.materialDialog;
    }

    /** Visible screens ask (re-login opens the login screen, exit just closes); a hidden one closes. */
    @Test
    public void visibleScreensAskHiddenOnesClose() throws Exception {
        AppRunner.signIn();
        StandardActivity relogin = Robolectric.buildActivity(StandardActivity.class).setup().get();
        LogisticsListActivity exit = Robolectric.buildActivity(LogisticsListActivity.class).setup().get();
        // pause().stop() leaves this screen stopped, the state the test treats as hidden.
        OrderSearchActivity hidden = Robolectric.buildActivity(OrderSearchActivity.class).setup().pause().stop().get();

        MyApplication.setCurrentUser(null);
        // Runs whatever the user change posted to the main looper before anything is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hidden.isFinishing());
        assertNull(dialog(hidden));
        assertTrue(dialog(relogin).isShowing() && dialog(exit).isShowing());
        assertEquals(relogin.getString(R.string.login_expired), dialog(relogin).getTitleView().getText().toString());
        assertFalse(relogin.isFinishing() || exit.isFinishing());

        // The positive button on the re-login screen is expected to start LoginActivity and finish
        // that screen.
        dialog(relogin).getActionButton(DialogAction.POSITIVE).performClick();
        Intent next = shadowOf(relogin).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(relogin.isFinishing());
        // Idles again so work queued by the first click runs before the second dialog is used.
        shadowOf(Looper.getMainLooper()).idle();
        dialog(exit).getActionButton(DialogAction.NEGATIVE).performClick();
        // Null means the negative button started no activity; the screen only finishes.
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertTrue(exit.isFinishing());
    }
}
