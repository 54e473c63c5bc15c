package com.tencent.tencentmap.mapsdk.maps.impl;

import android.os.SystemClock;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

/**
 * Drives one camera move; start values are read from the host on the first step so they match the
 * map at that moment.
 */
public class CameraAnimation extends Animation {
  public static interface MapState {
    public GeoPoint getCenter(); 
    public GeoPoint getCurrentCenter(); 
    public float getZoom();  
    public int getMaxZoom(); 
    public float getRotateAngle();
    public float getOverlookIndicator(); 
    public float getScaleFactor();
    public void post(Runnable r);
  }

  /**
   * Callbacks are posted to the host rather than called inline, and are dropped when no host is
   * set.
   */
  private final Runnable finishTask = new Runnable() {
    public void run() {
      if (null == callback) {
        return;
      }
      callback.onFinish();
    }
  };

  private final Runnable cancelTask = new Runnable() {
    public void run() {
      if (null == callback) {
        return;
      }
      callback.onCancel();
    }
  };

  private MapState host = null;

  protected long duration = 500; 
  private boolean started = false;  // set once the first step has initialized the start values
  protected long startTime = 0;     // start time

  private Interpolator interpolator = new LinearInterpolator();
  private TencentMap.CancelableCallback callback = null;
 
  private boolean fromCurrent = false;
 
  private boolean finished = false;

  private boolean hasTranslation = false; // dx and dy is set or not
  private int translateTargetX = 0;     // dx set
  private int translateTargetY = 0;     // dy set
 
  private int translateX = 0;           // translate delta in x direction
  private int prevTranslateX = 0;       // previous translate in x direction
  private int translateY = 0;           // translate delta in y direction
  private int prevTranslateY = 0;       // previous translate in y direction

  private boolean hasZoomLevel = false; // zoom level is set or not
  private boolean hasRotation = false; // rotation is set or not
  private boolean hasScaleFactor = false; // scale factor is set or not

  // target scale finish or not
  private boolean reachedTarget = false;

  // target zoom
  // target rotation
  private float zoomTarget = 0;
  private float rotationTarget = 0;
 
  // current scale
  private double scaleBase = 0;
  private double scaleCurrent = 0;
  private double scaleTarget = 0;
  private double scalePrev = 1.0;

  private boolean hasAnchor = false; // anchor is set or not
  private int anchorX = 0; 
  private int anchorY = 0;

  private boolean hasLatLng = false; // geo center is set or not
 
  // target start end geo center
  int targetLat = 0;
  int targetLng = 0;
  int startLat = 0;
  int startLng = 0;
  int deltaLat = 0;
  int deltaLng = 0;

  // current geo center
  int curLat = 0;
  int curLng = 0;

  private boolean hasBearing = false; // bearing is set or not

  // target startend bearing
  float targetBearing = 0;
  float startBearing = 0;
  float deltaBearing = 0;

  // current bearing
  float curBearing = 0;

  private boolean hasTilt = false; // tilt is set or not

  // target, start, end, and current tilt (overlook)
  float targetTilt = 0;
  float startTilt = 0;
  float deltaTilt = 0;
  float curTilt = 0;
 
  public CameraAnimation(int id) {
    super(id, null);
  }
 
  public void setHost(MapState host) {
    this.host = host;
  }

  @Override
  protected boolean step() {
    
    if (!started) {
      // when tick is called at first time
      // translate difference, scale and so on are intialized from 0
      // and current is updated comparing with initial value

      started = true;

      if (hasTranslation) {
        prevTranslateX = 0;
        prevTranslateY = 0;
      }

      if (hasScaleFactor) {
        // The zoom and scale branches read the host scale factor without a null check, so a host
        // must be set before the first step when these are used.
        scaleTarget = scaleBase / host.getScaleFactor();
        scalePrev = 1.0;
      } else if (hasZoomLevel) {
        // Falls back to 20 as the max zoom when no host is set.
        int maxZoom = host != null ? host.getMaxZoom() : 20;
        if (zoomTarget >= maxZoom) {
          zoomTarget = maxZoom;
        }

        if (host != null) {
          float zoom = host.getZoom();
          // A target within 0.001 of the current zoom does not keep the step from finishing.
          if (Math.abs(zoomTarget - zoom) < 0.001) {
            reachedTarget = true;
          }
        }

        // Example: max zoom 20, target 18 gives scaleBase 1/4.
        scaleBase = 1.0 / Math.pow(2, maxZoom - zoomTarget);
        scaleTarget = scaleBase / host.getScaleFactor();
        scalePrev = 1.0;
        
      } else if (hasRotation) {
        if (Math.abs(rotationTarget) < 0.001) {
          reachedTarget = true;
        }
        float scale;
        // rotationTarget acts as a power-of-two step: -1 gives scale 0.5, and 1 gives 1 / 0.5 = 2.
        if (rotationTarget < 0) {
          rotationTarget = Math.abs(rotationTarget);
          scale = (float) (1.0 / Math.pow(2, rotationTarget));
        }  else {
          scale = (float) (1.0 / Math.pow(1 / 2f, rotationTarget));
        }
        scaleTarget = scale;
        scalePrev = 1.0;       
      }

      if (hasLatLng && host != null) {
        // initialize start geo point 
        GeoPoint startPoint;
        // fromCurrent picks getCurrentCenter over getCenter; a null point leaves start and delta
        // at 0.
        if (fromCurrent) {
          startPoint = host.getCurrentCenter();
        } else {
          startPoint = host.getCenter();
        }
        if (startPoint != null) {
          startLat = startPoint.getLatitudeE6();
          startLng = startPoint.getLongitudeE6();
          deltaLat = targetLat - startLat;
          deltaLng = targetLng - startLng;
        }
      }

      if (hasBearing) {
        if (host != null) {
            startBearing = host.getRotateAngle();
        }

        // With no host, startBearing stays 0. Example: start 350, target 10 gives -340, corrected
        // to +20.
        deltaBearing = targetBearing - startBearing;
        // Take the shortest path in terms of direction angle
        if (deltaBearing > 180.0f) {
          deltaBearing -= 360.0f;
        } else if (deltaBearing < -180.0f) {
          deltaBearing += 360.0f;
        }
      }

      if (hasTilt && host != null) {
        startTilt = host.getOverlookIndicator();
        deltaTilt = targetTilt - startTilt;
      }

      // The clock starts only after setup, so time spent reading the host is not counted.
      startTime = now();
    }

    // comput the progress of animation step
    float progress;
    // A step that no target kept open, or a cancel, leaves finished true, so the next step jumps
    // straight to the end value.
    if (finished) {
      progress = 1.0f;
    } else {
      // Elapsed time over duration; a zero duration divides to infinity or NaN, and infinity is
      // clamped to 1.
      progress = (float) (now() - startTime) / duration;
      if (progress > 1.0f) {
        progress = 1.0f;
      }
    }
    float timeInterpolator = interpolator.getInterpolation(progress);

    // cleared below while any target still needs animating
    finished = true;

    // Update animation state for translation.
    if (hasTranslation) {
      translateX = (int) (translateTargetX * timeInterpolator);
      translateY = (int) (translateTargetY * timeInterpolator);

      // Update and discard duplicate values to get the delta.
      int dx = translateX - prevTranslateX;
      int dy = translateY - prevTranslateY;
      prevTranslateX = translateX;
      prevTranslateY = translateY;
      // The getters return the per-step increment, not the running total. Example: target 100
      // gives 50 at t=0.5 and 50 more at t=1.
      translateX = dx;
      translateY = dy;

      if (Math.abs(translateTargetX) > 0
        || Math.abs(translateTargetY) > 0) {
        finished = false;
      }
    }

    if (hasZoomLevel || hasRotation || hasScaleFactor) {
      // Update animation state for scaling.
      scaleCurrent = 1 + (scaleTarget - 1) * timeInterpolator;
      // Also reported per step as a ratio. Example: target 2 gives 1.5 at t=0.5, then 2/1.5 at
      // t=1; their product is 2.
      double scaleDiff = scaleCurrent / scalePrev;
      scalePrev = scaleCurrent;
      scaleCurrent = scaleDiff;

      if (!reachedTarget) {
        finished = false;
      }
    }
    
    if (hasLatLng) {
      // update geo center 
      curLat = startLat + (int) (deltaLat * timeInterpolator);
      curLng = startLng + (int) (deltaLng * timeInterpolator);
      // A move of at most one E6 unit per axis does not keep the step open.
      if (Math.abs(deltaLat) > 1 || Math.abs(deltaLng) > 1) {
        finished = false;
      }
    }

    if (hasBearing) {
      curBearing = startBearing + (deltaBearing * timeInterpolator);
      if (Math.abs(deltaBearing) > 1.0f) {
        finished = false;
      }
    }

    if (hasTilt) {
      curTilt = startTilt + (deltaTilt * timeInterpolator);
      if (Math.abs(deltaTilt) > 1.0f) {
        finished = false;
      }
    }

    // Completion is decided by time alone, not by the finished flag; the finish callback is posted
    // once progress reaches 1.
    boolean done = progress >= 1.0f;
    if (done && callback != null) {
      if (host != null) {
        // post on host
        host.post(finishTask);
      } 
    }
    return done;
  }

  protected long now() {
    return SystemClock.uptimeMillis();
  }

  /**
   * set translation change during moving specified by dx, dy 
   * @param dx
   * @param dy
   */
  public void setTranslation(int dx, int dy) {
    if (dx == 0 && dy == 0) {
      hasTranslation = false;
      return;
    }
    translateTargetX = dx;
    translateTargetY = dy;
    hasTranslation = true;
  }

  /**
   * if translation is set during moving
   * @return
   */
  public boolean isTranslating() {
    return hasTranslation;
  }
  public int getTranslateX() {
    return translateX;
  }

  public int getTranslateY() {
    return translateY;
  }

  /**
   * set zoom level to target zoom level in animation
   * @param zoomLevel
   */
  public void setZoomLevel(float zoomLevel) {
    // Non-positive zoom levels are ignored.
    if (zoomLevel <= 0) {
        return;
    }
    zoomTarget = zoomLevel;
    hasZoomLevel = true;
  }

  /**
   * set rotation to target rotation in animation
   * @param rotation
   */
  public void setRotation(float rotation) {
    // Zero rotation is ignored, so hasRotation stays false.
    if (rotation == 0) {
      return;
    }

    rotationTarget = rotation;
    hasRotation = true;
  }
  
  /**
   * if scale is changed during moving
   * @return
   */
  public boolean isScaling() {
    return hasRotation || hasZoomLevel || hasScaleFactor;
  }

  /**
   * get current scale factor
   * @return float
   */
  public float getScale() {
    return (float) scaleCurrent;
  }

  /**
   * set anchor point during moving 
   * @param ax
   * @param ay
   */
  public void setAnchor(int ax, int ay) {
    anchorX = ax;
    anchorY = ay;
    hasAnchor = true;
  }

  /**
   * if anchor point is set
   * @return boolean
   */
  public boolean isAnchored() {
    return hasAnchor;
  }

  /**
   * get anchor point x coordinate
   * @return anchor point x coordinate
   */
  public int getAnchorX() {
    return anchorX;
  }

  /**
   * get anchor point y coordinate
   * @return anchor point y coordinate
   */
  public int getAnchorY() {
    return anchorY;
  }

  /**
   * set target geo point lat-lng coordinate when finish moving
   * @param lat int
   * @param lng int
   */
  public void setTargetLatLng(int lat, int lng) {
    targetLat = lat;
    targetLng = lng;
    hasLatLng = true;
  }

  /**
   * if a target geo point is set
   * @return boolean
   */
  public boolean isMovingTo() {
    return hasLatLng;
  }

  /**
   * get current geo point latitude coordinate 
   * @return int
   */
  public int getCurLat() {
    return curLat;
  }

  /**
   * get current geo point longitude coordinate 
   * @return int
   */
  public int getCurLng() {
    return curLng;
  }
  
  /** 
   * set target bearing (rotate angle) during animation
   * @param bearing float
   */
  public void setBearing(float bearing) {
    targetBearing = normalizeDegrees(bearing);
    hasBearing = true;
  }

  /**
   * get current bearing (rotate angle)
   * @return float
   */
  public float getBearing() {
    return curBearing;
  }

  /** 
   * if bearing is changed during animation
   * @return boolean
   */
  public boolean isRotating() {
    return hasBearing;
  }

  public void setTilt(float tilt) {
    targetTilt = clampTilt(tilt);
    hasTilt = true;
  }

  public boolean hasTilt() {
    return hasTilt;
  }

  public float getTilt() {
    return curTilt;
  }
 /**
  * set callback to handle finish or cancel when animation return 
  * @param callback CancelableCallback
  */
  public void setCallback(TencentMap.CancelableCallback callback) {
    this.callback = callback;
  }

  /**
   * cancel this animation step
   */
  @Override
  public void cancel() {
    // Marks the state finished, and posts the cancel callback only when both a callback and a host
    // are set.
    super.cancel();
    finished = true;
    if (callback != null) {
      if (host != null) {
        // post on host
        host.post(cancelTask);
      }
    }
  }

  /**
   * set animation duration
   * @param duration long
   */
  public void setDuration(long duration) {
    this.duration = duration;
  }

  /**
   * whether animation is fromCurrent or not 
   * @return return true, if animation is from current 
   */
  public boolean isFromCurrent() {
    return fromCurrent;
  }

  /**
   * normalize bearing/angle value, convert to range [0, 360)
   * @param degrees float
   */
  private float normalizeDegrees(float degrees){
    // Example: -90 becomes 270, and 450 becomes 90.
    degrees = degrees % 360 + 360;
    degrees = degrees % 360;
    return degrees;
  }

  /**
   * clamp tilt angle to range [0,45]
   * @param tilt float
   */
  private float clampTilt(float tilt){
    // Wraps first, then clamps to at most 45, so 60 and -10 (wrapped to 350) both give 45.
    tilt = tilt % 360 + 360;
    tilt = tilt % 360;
    return tilt > 45 ? 45 : tilt;
  }
}
