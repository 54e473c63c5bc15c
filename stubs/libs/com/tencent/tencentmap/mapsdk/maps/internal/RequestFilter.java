// Stand-in for the Tencent map SDK's tile request filter: refuses URLs already loaded.
package com.tencent.tencentmap.mapsdk.maps.internal;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class RequestFilter {
    private final Set<String> loaded = Collections.synchronizedSet(new HashSet<String>());

    public RequestFilter() {
    }

    /** False for a null URL or one recorded as loaded. */
    public boolean allow(String url) {
        return url != null && !loaded.contains(url);
    }

    /** Records url as loaded, so allow refuses it from now on. */
    public void record(String url) {
        if (url != null) {
            loaded.add(url);
        }
    }
}
