// Stand-in for the Tencent map SDK's automatic navigation action adapter: which animations are allowed.
package com.tencent.tencentmap.mapsdk.maps.navigation;

public interface NavAutoActionAdapter {
    boolean isRotateAnimateEnable();

    boolean isScaleAnimateEnable();
}
