package com.dalnonor.user.util;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.RequestTool;
import com.zalvarel.lutil2.ToastUtil;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.UploadToken;
import com.dalnonor.user.net.DefaultParam;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件上传: fetches an upload token for the current user, then posts each file to the storage
 * service in order. The listener gets one URL per file, in file order, on the main thread. On any
 * failure it is not called at all and a server-error toast is shown instead, so callers never see
 * a partial or empty list.
 */
public class UploadProcessor {

    private static OkHttpClient client = new OkHttpClient();

    private Activity activity;
    private OnUploadListener onUploadListener;
    private RequestTool requestTool = new RequestTool(this);
    private List<File> files = new ArrayList<>();

    public UploadProcessor(Activity activity, OnUploadListener onUploadListener) {
        this.activity = activity;
        this.onUploadListener = onUploadListener;
    }

    /**
     * The list is copied, so the caller may change its own list afterwards. Needs a logged-in
     * user, whose token goes into the token request path.
     */
    public void upload(List<File> files) {
        this.files = new ArrayList<>(files);
        requestTool.doPost(Route.GET_UPLOAD_TOKEN + MyApplication.getCurrentUser().token,
                new DefaultParam(), Route.id.GET_UPLOAD_TOKEN);
    }

    @NetworkResponse(Route.id.GET_UPLOAD_TOKEN)
    protected void gotUploadToken(int statusCode, String result) {
        if (statusCode != 200) {
            ToastUtil.serverErr(statusCode);
            return;
        }
        ObjectResponse<UploadToken> response = new Gson().fromJson(result,
                new TypeToken<ObjectResponse<UploadToken>>() {
                }.getType());
        if (!response.success) {
            ToastUtil.show(response.error);
            return;
        }
        final String upToken = response.data.upToken;
        final List<File> toUpload = files;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> urls = new ArrayList<>();
                int code = 200;
                try {
                    for (File file : toUpload) {
                        Response response = client.newCall(uploadRequest(upToken, file)).execute();
                        code = response.code();
                        // string() reads the body to the end and closes it.
                        String body = response.body().string();
                        // The first failed file ends the upload; later files are not sent.
                        if (code != 200) {
                            break;
                        }
                        urls.add(Route.STORAGE + new Gson().fromJson(body, StorageKey.class).key);
                    }
                } catch (IOException e) {
                    // Status 0 marks a transport failure, as RequestTool reports it.
                    code = 0;
                }
                final int statusCode = code;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (statusCode != 200) {
                            ToastUtil.serverErr(statusCode);
                            return;
                        }
                        onUploadListener.onUpload(urls);
                    }
                });
            }
        }).start();
    }

    /**
     * One file as the multipart form fields "token" and "file"; the reply is {"key": "..."}.
     */
    private static Request uploadRequest(String upToken, File file) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", upToken)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        return new Request.Builder().url(Route.UPLOAD_FILE).post(body).build();
    }

    private static class StorageKey {
        String key;
    }

    public interface OnUploadListener {
        /**
         * @param results 每个文件的地址, in the order the files were given
         */
        void onUpload(List<String> results);
    }
}
