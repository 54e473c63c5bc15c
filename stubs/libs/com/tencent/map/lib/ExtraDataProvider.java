// Stand-in for the Tencent map engine's extra data provider type.
package com.tencent.map.lib;

public interface ExtraDataProvider {
}
