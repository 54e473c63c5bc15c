// Stand-in for the Tencent map SDK's map animation (class bu): a target of one kind and its callback.
package com.tencent.tencentmap.mapsdk.maps.impl;

public class bu {
    /** Moves the centre to values {latE6, lngE6}. */
    public static final int CENTER = 4;
    /** Sets the scale to values {scale}. */
    public static final int SCALE = 108;
    /** Sets the rotate angle to values {degrees}. */
    public static final int ROTATE = 109;

    public final int type;
    public final double[] values;
    public bw callback;

    public bu(int type, double[] values) {
        this.type = type;
        this.values = values;
    }

    /** Sets the callback that hears this animation's start, update and end. */
    public void a(bw callback) {
        this.callback = callback;
    }
}
