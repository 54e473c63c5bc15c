// Stand-in for the Tencent map SDK's map element type (class de of package maps.impl).
package com.tencent.tencentmap.mapsdk.maps.impl;

public interface de_2 {
}
