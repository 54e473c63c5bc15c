/*
 * Issues HTTP calls for one owner object and hands each result back to that owner's own methods.
 * Construction collects the owner's methods marked @NetworkResponse and builds a Handler on the
 * constructing thread's Looper. Each do* method builds an OkHttp Request on a fresh thread and
 * runs doRequestSync, which keeps one live Call per request code and posts the status and body
 * bytes as a message. handleMessage offers the result to the static global listener and, unless
 * the listener claims it, invokes each marked method whose codes include the request code. init
 * must run before any request.
 */
package com.zalvarel.lutil2;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.zalvarel.lutil2.annotation.NetworkResponse;
import com.zalvarel.lutil2.impl.GlobalResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressWarnings("ResultOfMethodCallIgnored")
public class RequestTool implements Handler.Callback {

    /**
     * The what value used for every response message; stopRequest removes messages by it.
     */
    private static final int NETWORK_RESPONSE = 1;

    /**
     * Static, so one client and its connection pool serve every RequestTool. It stays null until
     * init.
     */
    private static OkHttpClient client;
    /**
     * Where File parameters are written, each named by the MD5 of the body.
     */
    private static File cacheDir;
    @NonNull
    private List<Method> responseMethods = new ArrayList<>();
    /**
     * Maps each request code to its live Call. Guarded by synchronizing on the array itself.
     */
    private SparseArray<Call> callingList = new SparseArray<>();
    private Handler handler;
    private Object requester;
    private static Gson gson = new Gson();
    /**
     * The default listener claims nothing, so every response reaches the annotated methods.
     */
    private static GlobalResponseListener globalResponseListener = new GlobalResponseListener() {
        @Override
        public boolean onResponse(int responseCode, byte[] body) {
            return false;
        }
    };

    public RequestTool(Object requester) {
        this.requester = requester;
        RequestManager.attach(requester, this);
        // Handler(this) binds to the current thread's Looper, so construct on a Looper thread such
        // as the main thread. Responses are handled on that thread.
        handler = new Handler(this);
        if (responseMethods.size() != 0) {
            responseMethods.clear();
        }
        // getDeclaredMethods sees every visibility but only the methods declared on the owner's
        // exact runtime class, not inherited ones.
        for (Method method : requester.getClass().getDeclaredMethods()) {
            NetworkResponse responseAnnotation = method.getAnnotation(NetworkResponse.class);
            if (responseAnnotation != null) {
                responseMethods.add(method);
            }
        }
    }

    static void init(Context context) {
        cacheDir = context.getCacheDir();
        // Read and write timeouts are 30 seconds; the connect timeout is left at the OkHttp
        // default.
        client = new OkHttpClient()
                .newBuilder()
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Static, so replacing it affects every RequestTool.
     */
    public static void setGlobalResponseListener(GlobalResponseListener globalResponseListener) {
        RequestTool.globalResponseListener = globalResponseListener;
    }

    public void doGet(@NonNull final String url, @Nullable final HashMap<String, Object> params, final int requestCode) {
        doGetWithHeader(url, null, params, requestCode);
    }

    public void doGetWithHeader(@NonNull final String url, @Nullable final HashMap<String, String> headers, @Nullable final HashMap<String, Object> params, final int requestCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request.Builder builder = new Request.Builder();
                // The query string is appended as is, so a url that already contains ? would get a
                // second one.
                String urlWithParams = url + hashMapToGetParams(params);
                builder.url(urlWithParams);
                if (headers != null) {
                    for (String key : headers.keySet()) {
                        String value = headers.get(key);
                        // addHeader keeps earlier values for the same name rather than replacing
                        // them.
                        builder.addHeader(key, value);
                    }
                }
                Request request = builder.build();
                doRequestSync(request, requestCode);

            }
        }).start();
    }

    public void doPost(@NonNull final String url, @Nullable final HashMap<String, Object> params, final int requestCode) {
        doPostWithHeader(url, null, params, requestCode);
    }

    public void doPostWithHeader(@NonNull final String url, @Nullable final HashMap<String, String> headers, @Nullable final HashMap<String, Object> params, final int requestCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                // A null map sends an empty form body.
                builder.post(hashMapToFormBody(params));
                if (headers != null) {
                    for (String key : headers.keySet()) {
                        String value = headers.get(key);
                        builder.addHeader(key, value);
                    }
                }
                Request request = builder.build();
                doRequestSync(request, requestCode);

            }
        }).start();
    }

    public void doPut(@NonNull final String url, @Nullable final HashMap<String, Object> params, final int requestCode) {
        doPutWithHeader(url, null, params, requestCode);
    }

    public void doPutWithHeader(@NonNull final String url, @Nullable final HashMap<String, String> headers, @Nullable final HashMap<String, Object> params, final int requestCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request.Builder builder = new Request.Builder();
                builder.url(url);
                builder.put(hashMapToFormBody(params));
                if (headers != null) {
                    for (String key : headers.keySet()) {
                        String value = headers.get(key);
                        builder.addHeader(key, value);
                    }
                }
                Request request = builder.build();
                doRequestSync(request, requestCode);

            }
        }).start();
    }

    private void doRequestSync(Request request, int requestCode) {
        // One call per request code: a new request cancels any earlier call with the same code, so
        // only the latest response for that code reaches the owner. callingList is shared with
        // the other request threads and the Looper thread, so it is only used while locked.
        Call call;
        synchronized (callingList) {
            call = callingList.get(requestCode);
            if (call != null) {
                call.cancel();
                callingList.remove(requestCode);
            }
            call = client.newCall(request);
            callingList.put(requestCode, call);
        }
        Response response = null;
        try {
            // These isCanceled checks catch a cancel that lands after the lock is released, before
            // or during execute, whether it comes from a newer same-code request or from
            // stopRequest.
            if (call.isCanceled()) {
                return;
            }
            response = call.execute();
            if (call.isCanceled()) {
                return;
            }

            // With no annotated methods nothing is posted, so the global listener is not consulted
            // either.
            if (responseMethods.size() != 0) {
                Message message = handler.obtainMessage();
                message.what = NETWORK_RESPONSE;
                message.arg1 = requestCode;
                message.arg2 = response.code();
                // bytes() reads the whole body into memory, and the Message carries it to the
                // Looper thread.
                message.obj = response.body().bytes();
                handler.sendMessage(message);
            }
        } catch (IOException e) {
            if (call.isCanceled()) {
                return;
            }

            // the query string may carry tokens, so it is left out of the log
            Log.e(TAG, request.method() + " " + request.url().host() + request.url().encodedPath(), e);
            if (responseMethods.size() != 0) {
                Message message = handler.obtainMessage();
                message.what = NETWORK_RESPONSE;
                message.arg1 = requestCode;
                // Status 0 marks a transport failure, and the body holds the exception text. For
                // example, a timeout reaches a handler taking int and String as 0 and that text.
                message.arg2 = 0;
                message.obj = e.toString().getBytes();
                handler.sendMessage(message);
            }
        } finally {
            if (response != null && response.body() != null) {
                // Closing the body releases the connection even when bytes() was never reached.
                response.body().close();
            }
        }
    }

    private static final String TAG = "RequestTool";

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == NETWORK_RESPONSE) {
            int requestCode = msg.arg1;
            int statusCode = msg.arg2;
            byte[] result = (byte[]) msg.obj;

            // A true return claims the response: nothing is dispatched and its code stays in
            // callingList.
            boolean isIntercepted = globalResponseListener.onResponse(statusCode, result);
            if (isIntercepted) {
                return false;
            }
            synchronized (callingList) {
                callingList.remove(requestCode);
            }
            for (Method method : responseMethods) {
                NetworkResponse responseAnnotation = method.getAnnotation(NetworkResponse.class);
                // A method annotated with codes 1 and 2 receives responses to both.
                int[] requestCodes = responseAnnotation.value();
                boolean isMatch = false;
                for (int code : requestCodes) {
                    if (code == requestCode) {
                        isMatch = true;
                        break;
                    }
                }
                if (!isMatch) continue;
                Class<?>[] parameterTypes = method.getParameterTypes();
                Object[] parameters = new Object[parameterTypes.length];
                for (int i = 0; i < parameterTypes.length; i++) {
                    // Parameters are filled by declared type: int gets the status code, File a
                    // cached copy of the body, and String the body text. Any other type is passed
                    // null, except Exception, which gets the error from a failed cache write.
                    if (parameterTypes[i] == int.class) {
                        parameters[i] = statusCode;
                    } else if (parameterTypes[i] == File.class) {
                        try {
                            MessageDigest algorithm = MessageDigest.getInstance("MD5");
                            algorithm.update(result);
                            byte[] digest = algorithm.digest();
                            String md5 = bufferToHex(digest, 0, digest.length);
                            // The same body gives the same MD5 hex name, so an existing file is
                            // reused without rewriting.
                            File file = new File(cacheDir, md5);
                            parameters[i] = file;
                            if (!file.exists()) {
                                FileOutputStream fos = new FileOutputStream(file);
                                try {
                                    fos.write(result);
                                } catch (IOException e) {
                                    // A partial file would later pass for the whole body.
                                    file.delete();
                                    throw e;
                                } finally {
                                    fos.close();
                                }
                            }
                        } catch (NoSuchAlgorithmException | IOException e) {
                            e.printStackTrace();
                            for (int j = 0; j < parameterTypes.length; j++) {
                                if (parameterTypes[j] == Exception.class) {
                                    parameters[j] = e;
                                }
                            }
                        }
                    } else {
                        // The body is decoded with the platform default charset.
                        String text = new String(result);
                        // TODO: 数组原始类型的自动转换
                        if (parameterTypes[i] == String.class) {
                            parameters[i] = text;
                        }
                    }
                }
                try {
                    method.setAccessible(true);
                    // Exceptions thrown by a handler arrive wrapped in InvocationTargetException
                    // and are only printed, so one failing handler does not stop the loop.
                    method.invoke(requester, parameters);
                } catch (IllegalAccessException ignore) {

                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        // Returning false in every case lets the Handler's own handleMessage run after this
        // callback.
        return false;
    }

    /**
     * Cancels and forgets every pending call; cancelled calls then deliver nothing, and responses
     * already posted but not yet handled are dropped as well.
     */
    void stopRequest() {
        synchronized (callingList) {
            for (int i = 0; i < callingList.size(); i++) {
                Call call = callingList.valueAt(i);
                if (call != null) {
                    call.cancel();
                }
            }
            callingList.clear();
        }
        handler.removeMessages(NETWORK_RESPONSE);
    }

    private FormBody hashMapToFormBody(@Nullable HashMap<String, Object> params) {
        FormBody.Builder builder = new FormBody.Builder();
        if (params == null) {
            return builder.build();
        }
        for (String key : params.keySet()) {
            // Values are sent as toString(), so a null value throws NullPointerException on the
            // request thread.
            builder.add(key, params.get(key).toString());
        }
        return builder.build();
    }

    public static String hashMapToGetParams(HashMap<String, Object> params) {
        if (params == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // HashMap order decides parameter order. For example, a map of q to "a b" gives ?q=a+b,
        // since URLEncoder writes spaces as +.
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof File) {
                // Files cannot be query values. When called from doGetWithHeader, this exception
                // is raised on the request thread.
                throw new IllegalStateException("All params must NOT be type of " + File.class.getName());
            } else {
                if (builder.length() == 0) {
                    builder.append("?");
                } else {
                    builder.append("&");
                }
                try {
                    key = URLEncoder.encode(key, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                builder.append(key);
                builder.append("=");
                try {
                    builder.append(URLEncoder.encode(value.toString(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return builder.toString();
    }

    /**
     * Convert a range of the byte array to a lowercase hex string.
     *
     * @param array array
     * @param start the start position in the array.
     * @param len   the number of bytes to represent
     * @return the hex string representation of the bytes
     */
    private static String bufferToHex(byte[] array, int start, int len) {
        StringBuilder hex = new StringBuilder(len * 2);
        int end = start + len;

        for (int i = start; i < end; i++) {
            // Masking with 0xF0 before the shift avoids sign extension for negative bytes: 0xA7
            // becomes a then 7, giving a7. A 16-byte MD5 digest gives 32 characters.
            char c0 = hexDigits[(array[i] & 0xF0) >> 4];
            char c1 = hexDigits[array[i] & 0x0F];
            hex.append(c0);
            hex.append(c1);
        }

        return hex.toString();
    }

    /**
     * Lowercase digits indexed by nibble value 0 to 15.
     */
    private final static char[] hexDigits = {'0', '1', '2', '3',
            '4', '5', '6', '7',
            '8', '9', 'a', 'b',
            'c', 'd', 'e', 'f'};
}
