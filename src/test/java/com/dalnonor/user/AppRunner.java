package com.dalnonor.user;

import android.os.Looper;
import android.view.View;

import com.dalnonor.server.SharedServer;
import com.dalnonor.user.context.MyApplication;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.net.ObjectResponse;
import com.dalnonor.user.net.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric as the app's host: starts the shared server replacement before any app class loads
 * (so Route.ROOT points at it) and keeps the server's classes out of the sandbox, one per JVM.
 */
public class AppRunner extends RobolectricTestRunner {

    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        SharedServer.get();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.dalnonor.server")
                .build();
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return Lifecycle.class;
    }

    /**
     * Clears the app's static state that outlives a test: ButterKnife's one-click-per-frame lock
     * (left shut when a test ends before the next frame) and the push listeners of screens left open.
     */
    public static class Lifecycle extends DefaultTestLifecycle {
        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            try {
                Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
                Field listeners = Class.forName("com.zalvarel.yunbapush.YunBaMessageBox").getDeclaredField("messageListeners");
                listeners.setAccessible(true);
                ((List<?>) listeners.get(null)).clear();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            com.dalnonor.user.service.MessageBox.currentActivity = null;
        }
    }

    /** Clicks a view and lets the frame pass, as ButterKnife takes one click per frame. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.call());
    }

    private static int accounts;

    /** Registers a fresh account on the server replacement and makes it the app's signed-in user. */
    public static User signIn() throws Exception {
        String phone = String.format("137%08d", ++accounts);
        post(Route.GET_VERIFICATION + phone, "verificationType", "1");
        post(Route.REGISTER + phone, "password", "123456", "random", SharedServer.get().lastCode(phone));
        ObjectResponse<User> response = new Gson().fromJson(post(Route.LOGIN + phone, "password", "123456"),
                new TypeToken<ObjectResponse<User>>() {}.getType());
        MyApplication.setCurrentUser(response.data);
        return response.data;
    }

    /** Posts the form fields (name, value, ...) to the server replacement and returns the answer's body. */
    static String post(String url, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
