// Stand-in for the Tencent map engine's data source: where the map finds its storage, tiles and icons.
package com.tencent.map.lib;

import com.tencent.tencentmap.mapsdk.maps.impl.DataLoader;
import com.tencent.tencentmap.mapsdk.maps.impl.StoragePathProvider;

public interface MapDataSource {
    StoragePathProvider getStoragePaths();

    DataLoader getTileLoader();

    IconProvider getIconProvider();

    ExtraDataProvider getExtraDataProvider();
}
