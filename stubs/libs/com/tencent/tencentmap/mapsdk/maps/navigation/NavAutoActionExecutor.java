// Stand-in for the Tencent map SDK's automatic navigation action executor interface.
package com.tencent.tencentmap.mapsdk.maps.navigation;

import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener;

public interface NavAutoActionExecutor {
    /** Moves the map to param and tells listener when done. */
    void executeAction(NavAutoAnimParam param, AnimationListener listener);

    /** The map's current state. */
    NavAutoAnimParam getContextParam();

    /** Fills unset values of param from the map. */
    void checkParam(NavAutoAnimParam param);
}
