// Stand-in for the Tencent map SDK's AnimationListener: told when a map animation ends.
package com.tencent.tencentmap.mapsdk.maps.model;

public interface AnimationListener {
    void onAnimationEnd();
}
