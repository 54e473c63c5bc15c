// Stand-in for the Tencent map SDK's animation group (class bv): several map animations run as one.
package com.tencent.tencentmap.mapsdk.maps.impl;

import java.util.ArrayList;

public class bv extends bu {
    public final ArrayList<bu> animations;

    public bv(ArrayList<bu> animations) {
        super(-1, new double[0]);
        this.animations = animations != null ? animations : new ArrayList<bu>();
    }
}
