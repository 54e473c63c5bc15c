/*
 * Lets the user fill in a contact name and phone, by typing, by importing from the device contact
 * picker or by choosing from the common-contact list, and returns them to the caller as "name" and
 * "phone" extras. Both pickers are started for a result under separate request codes, and
 * onActivityResult copies what they return into the two fields. Importing first goes through
 * checkContactPermission; if that issues a permission request, onRequestPermissionsResult retries
 * importContact once every result is granted. The confirm tap ends the activity only when a phone
 * number is present.
 */
package com.dalnonor.user;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.widget.EditText;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeren.android.contactpicker.ContactsPickerActivity;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.dalnonor.user.context.UserSensitiveActivity;
import com.dalnonor.user.fragment.AppBarFragment;

import java.util.ArrayList;
import java.util.List;

public class ContactSelectorActivity extends UserSensitiveActivity implements AppBarFragment.RightButtonListener {
    /**
     * Request codes tell the two pickers apart in onActivityResult; the permission request uses
     * code 0 separately.
     */
    private static final int IMPORT_CONTACT = 1;
    private static final int COMMON_CONTACT = 2;

    @BindView(R.id.etName)
    EditText etName;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindColor(R.color.colorAccent)
    int colorAccent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_selector);
        ButterKnife.bind(this);

        AppBarFragment appBarFragment = (AppBarFragment)
                getSupportFragmentManager().findFragmentById(R.id.appbar);
        // The common-contact button appears unless the caller passes showCommon=false; a missing
        // extra counts as true.
        boolean showCommonContact = getIntent().getBooleanExtra("showCommon", true);
        if (showCommonContact) {
            appBarFragment.setRightButton(R.string.common_contact, 0, this);
            appBarFragment.setRightButtonColor(colorAccent);
        }
    }

    @Override
    public void onRightButtonClick() {
        // isSelector asks CommonActivity to return a pick, whose "name" and "phone" extras are
        // read under COMMON_CONTACT.
        startActivityForResult(
                new Intent(this, CommonActivity.class)
                        .putExtra("addType", CommonActivity.AddType.contact)
                        .putExtra("isSelector", true),
                COMMON_CONTACT);
    }

    @OnClick(R.id.tvImport)
    public void importContact() {
        // When a permission is missing the picker is not started here; the request made by
        // checkContactPermission leads back to this method through onRequestPermissionsResult.
        if (checkContactPermission()) {
            startActivityForResult(
                    new Intent(this, ContactsPickerActivity.class),
                    IMPORT_CONTACT);
        }
    }

    @OnClick(R.id.tvConfirm)
    public void confirm() {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        // The name may be empty but the phone may not; with no phone the tap does nothing and the
        // activity stays open.
        if (TextUtil.isEmpty(phone)) {
            return;
        }

        setResult(RESULT_OK, new Intent()
                .putExtra("name", name)
                .putExtra("phone", phone));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both fields unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }

        // An unknown request code keeps both values null, which clears both fields below.
        String name = null, phone = null;
        switch (requestCode) {
            case IMPORT_CONTACT:
                // The contact picker returns its values under its own keys, read from the extras
                // bundle and cast to String.
                name = (String) data.getExtras().get("contact_name");
                phone = (String) data.getExtras().get("phone_number");
                break;
            case COMMON_CONTACT:
                name = data.getStringExtra("name");
                phone = data.getStringExtra("phone");
                break;
        }

        if (!TextUtil.isEmpty(name)) {
            etName.setText(name);
        } else {
            etName.setText("");
        }
        // picked numbers may contain spaces
        if (!TextUtil.isEmpty(phone)) {
            // For example "12 34 56" becomes "123456"; only plain spaces are removed.
            etPhone.setText(phone.replace(" ", ""));
        } else {
            etPhone.setText("");
        }

    }

    /**
     * Returns true when the import can start now: below Android M it always does, otherwise only
     * when neither READ_CONTACTS nor WRITE_CONTACTS is denied. If either is denied it requests
     * just the denied ones and returns false.
     */
    public boolean checkContactPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        int read = PermissionChecker.checkSelfPermission(this, Manifest.permission.READ_CONTACTS);
        int write = PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS);
        List<String> permissions = new ArrayList<>();
        if (read == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.READ_CONTACTS);
        }
        if (write == PackageManager.PERMISSION_DENIED) {
            permissions.add(Manifest.permission.WRITE_CONTACTS);
        }
        if (permissions.size() == 0) {
            return true;
        } else {
            // Copies the list into the array form requestPermissions takes; for example, with only
            // WRITE denied the array has one element.
            String[] ps = new String[permissions.size()];
            for (int i = 0; i < permissions.size(); i++) {
                ps[i] = permissions.get(i);
            }
            requestPermissions(ps, 0);
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denial shows a single toast and stops; the request code of the result is not
        // checked.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                ToastUtil.show(R.string.permission_denied_contact);
                return;
            }
        }
        // Re-enters importContact, which checks the permissions again before starting the picker.
        importContact();
    }
}
