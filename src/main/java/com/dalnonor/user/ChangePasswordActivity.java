/*
 * Lets the current user change their password. The app-bar save button validates the three fields
 * and posts the old and new password to the modify-password route with the current user's token
 * appended. The reply arrives in modifiedPassword, paired with the request through the
 * Route.id.MODIFY_PASSWORD id. That method closes the progress dialog opened before the request
 * and, on success, clears the current user and closes the screen. Eye icons reveal a field's text
 * only while pressed, and delete icons empty their own field.
 */
package com.dalnonor.user;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.context.UserSensitiveActivity;
import com.dalnonor.user.fragment.AppBarFragment;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.ProgressDialogMaker;

public class ChangePasswordActivity extends UserSensitiveActivity implements AppBarFragment.RightButtonListener {
    @BindView(R.id.etPasswordOld)
    EditText etPasswordOld;
    @BindView(R.id.etPasswordNew)
    EditText etPasswordNew;
    @BindView(R.id.etPasswordConfirm)
    EditText etPasswordConfirm;
    private RequestTool requestTool = new RequestTool(this);
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        AppBarFragment fragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.appbar);
        fragment.setRightButton(R.string.save, 0, this);
        progressDialog = ProgressDialogMaker.make(this, false);
    }

    @Override
    public void onRightButtonClick() {
        String oldPassword = etPasswordOld.getText().toString();
        String newPassword = etPasswordNew.getText().toString();
        String confirmedPassword = etPasswordConfirm.getText().toString();
        // Format is checked first, on the old and new passwords only, and the confirmation just
        // has to equal the new one. Example: a new "abc123" with confirmation "abc124" passes the
        // format check but stops at the mismatch toast, so no request is sent.
        if (!TextUtil.isValidPassword(oldPassword) || !TextUtil.isValidPassword(newPassword))
            ToastUtil.show(R.string.toast_password_fmt_err);
        else if (!confirmedPassword.equals(newPassword))
            ToastUtil.show(R.string.toast_password_not_match_err);
        else {
            // The dialog stays up until modifiedPassword dismisses it.
            progressDialog.show();
            requestTool.doPost(Route.MODIFY_PASSWORD
                            + MyApplication.getCurrentUser().token,
                    new DefaultParam("password", oldPassword).put("newPassword", newPassword),
                    Route.id.MODIFY_PASSWORD);
        }
    }

    @OnTouch({R.id.imgPasswordOldVisible, R.id.imgPasswordNewVisible, R.id.imgPasswordConfirmVisible})
    public boolean showPassword(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.imgPasswordOldVisible:
                // The caret position is saved before the transformation swap and restored after
                // it, so revealing or hiding the text leaves the caret where the user left it.
                int pos = etPasswordOld.getSelectionStart();
                // Pressing shows the plain text; lifting or a cancelled gesture masks it again,
                // and other actions such as moves leave the mode unchanged.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    etPasswordOld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                    etPasswordOld.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPasswordOld.setSelection(pos);
                break;
            case R.id.imgPasswordNewVisible:
                pos = etPasswordNew.getSelectionStart();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    etPasswordNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                    etPasswordNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPasswordNew.setSelection(pos);
                break;
            case R.id.imgPasswordConfirmVisible:
                pos = etPasswordConfirm.getSelectionStart();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                    etPasswordConfirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
                    etPasswordConfirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPasswordConfirm.setSelection(pos);
                break;
        }
        // Consuming the touch is what lets ACTION_UP or ACTION_CANCEL arrive here after ACTION_DOWN.
        return true;
    }

    @OnClick({R.id.imgPasswordOldDelete, R.id.imgPasswordNewDelete, R.id.imgPasswordConfirmDelete})
    public void clearPassword(View view) {
        // Ids other than the three delete icons fall through and change nothing.
        switch (view.getId()) {
            case R.id.imgPasswordOldDelete:
                etPasswordOld.setText("");
                break;
            case R.id.imgPasswordNewDelete:
                etPasswordNew.setText("");
                break;
            case R.id.imgPasswordConfirmDelete:
                etPasswordConfirm.setText("");
                break;
        }
    }

    @NetworkResponse(Route.id.MODIFY_PASSWORD)
    public void modifiedPassword(int responseCode, String responseBody) {
        progressDialog.dismiss();
        // Any status other than 200 stops here: 425 is reported as a wrong old password, and every
        // other code goes to the generic server-error toast.
        if (responseCode != 200) {
            if (responseCode == 425) ToastUtil.show(R.string.old_password_err);
            else ToastUtil.serverErr(responseCode);
            return;
        }
        // A 200 status can still carry a failure, so the success flag in the body decides, and its
        // error text is shown when the flag is false.
        ObjectResponse response = new Gson().fromJson(responseBody,
                new TypeToken<ObjectResponse>() {
                }.getType());
        if (!response.success) ToastUtil.show(response.error);
        else {
            ToastUtil.show(R.string.password_changed);
            // On success the stored user is cleared before the screen closes; failure paths keep
            // the user and leave the screen open for another try.
            MyApplication.setCurrentUser(null);
            finish();
        }
    }

    @Override
    public boolean willShowLogoutDialog() {
        return false;
    }
}
