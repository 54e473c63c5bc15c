// Stand-in for the Tencent map SDK's animation callback (class bw): a() started, b() applied, c() finished.
package com.tencent.tencentmap.mapsdk.maps.impl;

public interface bw {
    void a();

    void b();

    void c();
}
