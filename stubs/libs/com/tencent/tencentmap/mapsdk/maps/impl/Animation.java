// Stand-in for the Tencent map SDK's animation base: an id, a tag, a step and cancelling.
package com.tencent.tencentmap.mapsdk.maps.impl;

public abstract class Animation {
    protected final int id;
    protected final Object tag;
    protected volatile boolean cancelled = false;

    public Animation(int id, Object tag) {
        this.id = id;
        this.tag = tag;
    }

    /** Advances the animation once; true when it has finished. */
    protected abstract boolean step();

    public void cancel() {
        cancelled = true;
    }
}
