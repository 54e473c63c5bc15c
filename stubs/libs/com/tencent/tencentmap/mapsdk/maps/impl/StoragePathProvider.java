// Stand-in for the Tencent map SDK's storage paths: the map, satellite and config folders.
package com.tencent.tencentmap.mapsdk.maps.impl;

public interface StoragePathProvider {
    String getMapPath();

    String getSatPath();

    String getConfigPath();
}
