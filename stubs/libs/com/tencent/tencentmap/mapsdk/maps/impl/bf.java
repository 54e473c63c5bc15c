// Stand-in for the Tencent map SDK's value evaluator (class bf): the value at a fraction between two values.
package com.tencent.tencentmap.mapsdk.maps.impl;

public interface bf<T> {
    T evaluate(float fraction, T startValue, T endValue);
}
