/*
 * Compares a requested auto-navigation camera state with the map's present state and builds one bu
 * for each part that differs: rotation, scale and center. The bu entries are wrapped in a bv and
 * handed to the map controller. Only callback c on that bv ends the caller's listener. If the
 * input is missing or nothing differs, the listener ends at once. getContextParam reads the
 * present state from the controller, and checkParam fills in a zero scale from it.
 */
package com.tencent.tencentmap.mapsdk.maps.navigation;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.f;
import com.tencent.tencentmap.mapsdk.maps.impl.bu;
import com.tencent.tencentmap.mapsdk.maps.impl.bv;
import com.tencent.tencentmap.mapsdk.maps.impl.bw;
import com.tencent.tencentmap.mapsdk.maps.impl.ek;
import com.tencent.tencentmap.mapsdk.maps.model.AnimationListener;

import java.util.ArrayList;

public final class NavAutoMapActionExecutor implements NavAutoActionExecutor {
	private f mapController;
	private NavAutoActionAdapter actionAdapter;

	public NavAutoMapActionExecutor(f controller, NavAutoActionAdapter actionAdapter) {
		this.mapController = controller;
		this.actionAdapter = actionAdapter;
	}
	@Override
	public void executeAction(NavAutoAnimParam param, final AnimationListener listener) {
		if (param == null || param.center == null || mapController == null) {
			listener.onAnimationEnd();
			return;
		}

		NavAutoAnimParam current = getContextParam();
		// With no adapter, both rotation and scale changes are allowed.
		boolean rotateEnable = actionAdapter == null ? true : actionAdapter.isRotateAnimateEnable();
		boolean scaleEnable = actionAdapter == null ? true : actionAdapter.isScaleAnimateEnable();
		ArrayList<bu> animationList = new ArrayList<bu>();
		// 旋转角
		if (rotateEnable && param.rotateAngle != current.rotateAngle) {
			// Added only when rotation is enabled and the target differs from the current value.
			bu rotateAnim = new bu(109, new double[] {
					param.rotateAngle });
			animationList.add(rotateAnim);
		}
		// 地图缩放比例
		if (scaleEnable && param.scale != current.scale && param.scale > 0) {
			// A scale of zero or below is never animated; checkParam can replace a zero
			// beforehand.
			bu scaleAnim = new bu(108, new double[] { param.scale });
			animationList.add(scaleAnim);
		}
		// 地图中心点
		if (!param.center.equals(current.center)) {
			GeoPoint center = ek.a(param.center);
			bu centerAnim = new bu(4, new double[] {
					center.getLatitudeE6(), center.getLongitudeE6() });
			animationList.add(centerAnim);
		}

		// With nothing to change, the listener ends now, since no callback would otherwise arrive.
		if (animationList.size() == 0) {
			listener.onAnimationEnd();
			return;
		}

		// Only c forwards to the listener; a and b do nothing.
		bw callback = new bw() {
			@Override
			public void c() {
				listener.onAnimationEnd();
			}

			@Override
			public void a() {
			}

			@Override
			public void b() {

			}
		};

		bu animation = new bv(animationList);
		animation.a(callback);

		mapController.a(animation);
	}


	@Override
	public NavAutoAnimParam getContextParam() {
		// With no controller, the fresh param returns with its default fields and no endTime
		// stamp.
		NavAutoAnimParam param = new NavAutoAnimParam();
		if (mapController == null) {
			return param;
		}
		param.rotateAngle = mapController.o();
		param.center = ek.a(mapController.f());

		// 地图缩放比例
		param.scale = mapController.i();

		param.endTime = System.currentTimeMillis();
		return param;
	}

	@Override
	public void checkParam(NavAutoAnimParam param) {
		// Only a zero scale is replaced; any other value is kept as given.
		if (param != null && param.scale == 0 && mapController != null) {
			param.scale = mapController.i();
		}
	}
}
