package com.zalvarel.lutil2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers the RequestTools of each requester, so that a requester's pending calls can be
 * cancelled when it goes away. Requesters and tools are held weakly (a tool refers to its
 * requester, so a strong value would keep the weak key alive).
 */
public class RequestManager {
    private static final Map<Object, List<WeakReference<RequestTool>>> tools = new WeakHashMap<>();

    /**
     * Activities are released on their own when destroyed; fragments and others call
     * destroyRequester themselves.
     */
    static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                destroyRequester(activity);
            }
        });
    }

    static synchronized void attach(Object requester, RequestTool tool) {
        List<WeakReference<RequestTool>> list = tools.get(requester);
        if (list == null) {
            list = new ArrayList<>();
            tools.put(requester, list);
        }
        list.add(new WeakReference<>(tool));
    }

    /**
     * Cancels every pending call of the requester's tools; cancelled calls deliver nothing. The
     * tools stay attached and usable, so a requester may send again later (a fragment whose view
     * is recreated does).
     */
    public static synchronized void destroyRequester(Object requester) {
        List<WeakReference<RequestTool>> list = tools.get(requester);
        if (list == null) {
            return;
        }
        for (WeakReference<RequestTool> reference : list) {
            RequestTool tool = reference.get();
            if (tool != null) {
                tool.stopRequest();
            }
        }
    }
}
