/*
 * Runs the profile screen: each resume draws the avatar, name and phone of the user held in
 * MyApplication, the name can be edited inline, and a new avatar can be uploaded. The name is
 * edited by swapping lnStatic and lnEditing, with isInEditMode recording which one is shown, and a
 * changed name is posted to the name route. An avatar goes from onImagePicked to UploadProcessor,
 * then onUpload posts the first returned URL, and updatedAvatar stores the returned user and
 * reloads the image. Replies come back through @NetworkResponse methods whose ids match the ones
 * given to doPost, and editName, commitName and onUpload read the current user directly, so a user
 * must be logged in.
 */
package com.dalnonor.user.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestManager;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.TextUtil;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.CommonActivity;
import com.dalnonor.user.CouponActivity;
import com.dalnonor.user.R;
import com.dalnonor.user.SettingsActivity;
import com.dalnonor.user.WebActivity;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.entity.WebPage;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.dalnonor.user.util.KeyboardUtil;
import com.dalnonor.user.util.UploadProcessor;
import com.dalnonor.user.view.PhotoSourceDialog;
import com.dalnonor.user.view.ShareDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MeFragment extends Fragment implements UploadProcessor.OnUploadListener {

    @BindView(R.id.imgAvatar)
    CircleImageView imgAvatar;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.lnStatic)
    LinearLayout lnStatic;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.lnEditing)
    LinearLayout lnEditing;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.imgEdit)
    View imgEdit;
    private View root;
    private RequestTool requestTool;
    private boolean isInEditMode;
    private UploadProcessor uploadProcessor;
    private PhotoSourceDialog photoSourceDialog;
    private ShareDialog shareDialog;

    {
        requestTool = new RequestTool(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflation is cached; binding and both dialogs are redone on every call, against the
        // same root.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_me, container, false);
        }
        ButterKnife.bind(this, root);
        photoSourceDialog = new PhotoSourceDialog(getActivity());
        shareDialog = new ShareDialog(getContext());
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no user the views keep whatever they last showed.
        if (MyApplication.getCurrentUser() == null) {
            return;
        }
        // The head image is loaded with Glide only when isUrl accepts it; otherwise the bundled
        // default avatar is shown.
        if (TextUtil.isUrl(MyApplication.getCurrentUser().headImage)) {
            Glide.with(getContext()).load(MyApplication.getCurrentUser().headImage).into(imgAvatar);
        } else {
            imgAvatar.setImageResource(R.mipmap.ic_default_avatar);
        }
        // An empty name shows the not-named placeholder in place of a blank label.
        if (TextUtil.isEmpty(MyApplication.getCurrentUser().name)) {
            tvNickName.setText(R.string.not_named);
        } else {
            tvNickName.setText(MyApplication.getCurrentUser().name);
        }
        tvPhone.setText(MyApplication.getCurrentUser().phone);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen while editing drops the edit: the keyboard is hidden, the static row
        // returns, and the typed name is not sent.
        if (isInEditMode) {
            isInEditMode = false;
            KeyboardUtil.hideKeyboard(etName);
            lnStatic.setVisibility(View.VISIBLE);
            lnEditing.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.imgAvatar)
    protected void changeAvatar() {
        photoSourceDialog.show();
    }

    @OnClick(R.id.imgEdit)
    protected void editName() {
        isInEditMode = true;
        // INVISIBLE still keeps the static row's space in the layout while the editing row is
        // shown.
        lnStatic.setVisibility(View.INVISIBLE);
        lnEditing.setVisibility(View.VISIBLE);
        etName.setText(MyApplication.getCurrentUser().name);
        etName.requestFocus();
        KeyboardUtil.showKeyboard(etName);
    }

    @OnClick(R.id.imgCommit)
    protected void commitName() {
        // The editor closes before any check, so an empty or unchanged name still ends edit mode.
        isInEditMode = false;
        lnStatic.setVisibility(View.VISIBLE);
        lnEditing.setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(etName);
        String name = etName.getText().toString();
        if (TextUtil.isEmpty(name)) {
            ToastUtil.show(R.string.name_cannot_be_empty);
            return;
        }
        // An unchanged name sends no request.
        if (name.equals(MyApplication.getCurrentUser().name)) {
            return;
        }
        // The label changes before the server answers; if the update fails, the next onResume
        // redraws the stored, older name.
        tvNickName.setText(name);
        // The user's token is added to the route path, and the new name is the only posted
        // parameter.
        requestTool.doPost(Route.UPDATE_USER_NAME + MyApplication.getCurrentUser().token,
                new DefaultParam("name", name),
                Route.id.UPDATE_USER_NAME);
    }

    @OnClick(R.id.lnCoupon)
    protected void gotoCoupon() {
        startActivity(new Intent(getContext(), CouponActivity.class));
    }

    @OnClick(R.id.lnAddress)
    protected void gotoAddress() {
        // Both address and contact open CommonActivity; only the addType extra tells them apart.
        startActivity(new Intent(getContext(), CommonActivity.class)
                .putExtra("addType", CommonActivity.AddType.address));
    }

    @OnClick(R.id.lnContact)
    protected void gotoContact() {
        startActivity(new Intent(getContext(), CommonActivity.class)
                .putExtra("addType", CommonActivity.AddType.contact));
    }

    @OnClick(R.id.lnShare)
    public void share() {
        // Below API 23 the check is skipped and the dialog opens at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int read = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            int write = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (read != PackageManager.PERMISSION_GRANTED || write != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.show(R.string.permission_denied_calling_phone);
                // The request goes through the host activity with code 123 and the dialog stays
                // closed, so after granting the user has to tap again.
                getActivity().requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                return;
            }
        }
        shareDialog.show();
    }

    @OnClick(R.id.lnSettings)
    public void gotoSettings() {
        startActivity(new Intent(getContext(), SettingsActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestManager.destroyRequester(this);
    }

    @NetworkResponse(Route.id.UPDATE_USER_NAME)
    public void userNameUpdated(int statusCode, String result) {
        // Any status other than 200 goes to serverErr; a 200 reply that reports failure shows the
        // server's error text.
        if (statusCode != 200) {
            ToastUtil.serverErr(statusCode);
            return;
        }
        Type type = new TypeToken<ObjectResponse<User>>() {
        }.getType();
        ObjectResponse<User> objectResponse = new Gson().fromJson(result, type);
        if (!objectResponse.success) {
            ToastUtil.show(objectResponse.error);
            return;
        }
        // Replacing the stored user keeps the new name when onResume redraws the screen.
        MyApplication.setCurrentUser(objectResponse.data);
        ToastUtil.show(R.string.nickname_changed);
    }

    @NetworkResponse(Route.id.WEB_PAGE)
    public void gotWebPage(int statusCode, String result) {
        // A reply that arrives while the fragment is not visible is dropped, so no page opens from
        // a hidden screen.
        if (!isVisible()) {
            return;
        }
        if (statusCode != 200) {
            ToastUtil.serverErr(statusCode);
            return;
        }
        Type type = new TypeToken<ObjectResponse<WebPage>>() {
        }.getType();
        ObjectResponse<WebPage> objectResponse = new Gson().fromJson(result, type);
        if (!objectResponse.success) {
            ToastUtil.show(objectResponse.error);
            return;
        }
        // The page content is a path, prefixed with Route.ROOT to make the URL.
        startActivity(new Intent(getContext(), WebActivity.class)
                .putExtra("title", objectResponse.data.title)
                .putExtra("url", Route.ROOT + objectResponse.data.content));
    }

    public void onImagePicked(File imgFile) {
        // The processor is made on the first pick and reused, with this fragment as the listener
        // that receives onUpload.
        if (uploadProcessor == null) {
            uploadProcessor = new UploadProcessor(getActivity(), this);
        }
        // The single file is wrapped in a list for upload, which is why onUpload reads only the
        // first URL.
        List<File> imgFiles = new ArrayList<>();
        imgFiles.add(imgFile);
        uploadProcessor.upload(imgFiles);
    }

    @Override
    public void onUpload(List<String> urls) {
        // urls.get(0) is the address of the one uploaded image; it is posted as headImage under
        // the user's token.
        requestTool.doPost(Route.UPDATE_AVATAR + MyApplication.getCurrentUser().token,
                new DefaultParam("headImage", urls.get(0)),
                Route.id.UPDATE_AVATAR);
    }

    @NetworkResponse(Route.id.UPDATE_AVATAR)
    public void updatedAvatar(int statusCode, String result) {
        if (statusCode != 200) {
            ToastUtil.serverErr(statusCode);
            return;
        }

        Type type = new TypeToken<ObjectResponse<User>>() {
        }.getType();
        ObjectResponse<User> objectResponse = new Gson().fromJson(result, type);
        if (!objectResponse.success) {
            ToastUtil.show(objectResponse.error);
            return;
        }

        ToastUtil.show(R.string.avatar_changed);
        MyApplication.setCurrentUser(objectResponse.data);

        // The user is stored even when the new head image is not a URL; in that case the old
        // picture stays on screen.
        if (!TextUtil.isUrl(MyApplication.getCurrentUser().headImage)) {
            return;
        }
        // Posting to the view runs the Glide load on the UI thread, after the current message has
        // finished.
        imgAvatar.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(getContext())
                        .load(MyApplication.getCurrentUser().headImage)
                        .into(imgAvatar);
            }
        });
    }
}
