// Stand-in for the Tencent map SDK's UiSettings: the controls and gestures the map offers (none drawn here).
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
