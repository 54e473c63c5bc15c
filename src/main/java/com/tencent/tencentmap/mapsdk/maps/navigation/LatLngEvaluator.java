/*
 * Interpolates linearly between two coordinates: fraction 0.5 from (10, 20) to (12, 24) gives (11,
 * 22), and fractions outside 0 to 1 extrapolate.
 */
package com.tencent.tencentmap.mapsdk.maps.navigation;

import com.tencent.tencentmap.mapsdk.maps.impl.bf;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class LatLngEvaluator implements bf<LatLng> {
	@Override
	public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
		double dLat = endValue.latitude - startValue.latitude;
		double dLng = endValue.longitude - startValue.longitude;
		double absLat = startValue.latitude + (fraction * dLat);
		double absLng = startValue.longitude + (fraction* dLng);
		return new LatLng(absLat, absLng);
	}
}
