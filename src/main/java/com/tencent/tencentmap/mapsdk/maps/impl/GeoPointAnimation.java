/*
 * Interpolates a geographic position between a start and an end point in E6 integer coordinates
 * and passes each intermediate position to the inherited listener. An end point given to the
 * constructor is copied and locked, so later setPoints calls can change only the start. update
 * does nothing until both points exist.
 */
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.view.animation.Interpolator;

import com.tencent.map.lib.basemap.data.GeoPoint;

public class GeoPointAnimation extends MapAnimation {

  private GeoPoint startPoint = null; // start point for geopoint animation
  private GeoPoint endPoint = null;   // end point for geopoint animation
  /**
   * Once true, setPoints keeps the constructor's end point and ignores any end it is given.
   */
  private boolean endFixed = false;   // endPoint is fixed, never set again
    
  public GeoPointAnimation(GeoPoint end) {
    if (end != null) {
      endPoint = new GeoPoint(end.getLatitudeE6(), end.getLongitudeE6());
      endFixed = true;
    }
  }

  @Override
  protected void update(float progress, Interpolator interpolator) {
    if (endPoint == null || startPoint == null) {
      return;
    }

    // E.g. start latitude 39000000, end 39100000 and interpolation 0.25 give diffLat 100000 and
    // curLat 39025000; the int cast truncates toward zero.
    int diffLat = endPoint.getLatitudeE6() - startPoint.getLatitudeE6();
    int diffLng = endPoint.getLongitudeE6() - startPoint.getLongitudeE6();
    float timeInterpolator = interpolator.getInterpolation(progress);

    int curLat = startPoint.getLatitudeE6() + (int) (diffLat * timeInterpolator);
    int curLng = startPoint.getLongitudeE6() + (int) (diffLng * timeInterpolator);
    if (listener != null) {
      listener.onUpdate(curLat, curLng);
    }
  }
    
  @Override
  public boolean setPoints(GeoPoint start, GeoPoint end) {
    // The parent's answer decides whether the points are taken at all; this class keeps its own
    // copies, so it hands the parent nulls.
    boolean accept = super.setPoints(null, null);
    if (!accept) {
      return false;
    }

    if (start != null) {
      startPoint = new GeoPoint(start.getLatitudeE6(), start.getLongitudeE6());
    }
    if (!endFixed && end != null) {
      endPoint = new GeoPoint(end.getLatitudeE6(), end.getLongitudeE6());
    }
        
    return true;
  }
}
