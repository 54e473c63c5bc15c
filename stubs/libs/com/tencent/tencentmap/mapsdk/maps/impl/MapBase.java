// Stand-in for the Tencent map SDK's map base: the context, the map controller and its data sources.
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.content.Context;

import com.tencent.map.lib.MapDataSource;
import com.tencent.map.lib.f;

public class MapBase {
    private final Context context;
    private final f map = new f();
    private MapDataSource dataSource;
    private DataLoader dataLoader;

    public MapBase(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setDataSources(MapDataSource dataSource, DataLoader dataLoader) {
        this.dataSource = dataSource;
        this.dataLoader = dataLoader;
    }

    public f getMap() {
        return map;
    }
}
