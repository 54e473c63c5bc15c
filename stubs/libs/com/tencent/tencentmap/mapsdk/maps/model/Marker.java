// Stand-in for the Tencent map SDK's Marker: a marker on the map, which can move or be removed.
package com.tencent.tencentmap.mapsdk.maps.model;

import java.util.Collection;

public final class Marker {
    private final Collection<Marker> holder;
    private LatLng position;

    /** Made by TencentMap.addMarker; holder is the map's marker list, which remove() leaves. */
    public Marker(MarkerOptions options, Collection<Marker> holder) {
        this.holder = holder;
        this.position = options.position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void remove() {
        holder.remove(this);
    }
}
