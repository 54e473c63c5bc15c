/*
 * Declares one method that returns a list of de_2 values.
 */
package com.tencent.tencentmap.mapsdk.maps.model;

import com.tencent.tencentmap.mapsdk.maps.impl.de_2;

import java.util.List;

public interface IMapElement {
	public List<de_2> getMapElements();
}
