/*
 * Robolectric test of the near tab with location permissions granted: the map centres on the
 * location fix, the place is named, markers show the user and nearby drivers, ordering a car
 * passes the named place on, and a refresh moves the user's marker to a new fix.
 */
package com.dalnonor.user;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.dalnonor.user.fragment.NearFragment;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class NearTest {

    /** The near tab centres on the fix, names the place, shows nearby trucks, orders a car there, follows a new fix. */
    @Test
    public void nearTabGetsACarAtTheCentre() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppRunner.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.viewNear));
        // The tab's fragment is attached asynchronously, so the test waits until flContent holds a
        // NearFragment.
        AppRunner.idleUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof NearFragment);
        NearFragment near = (NearFragment) main.getSupportFragmentManager().findFragmentById(R.id.flContent);
        TencentMap map = ((SupportMapFragment) near.getChildFragmentManager().findFragmentById(R.id.mapFragment)).getMap();
        TextView place = main.findViewById(R.id.tvCurrentLocation);
        // my dot plus the five seeded drivers near Shenzhen centre
        AppRunner.idleUntil(() -> map.getMarkers().size() == 6 && place.getText().length() > 0);
        // The camera must be centred on the fix, to within 1e-6 degrees.
        assertEquals(22.543096, map.getCameraPosition().target.latitude, 1e-6);
        click(main.findViewById(R.id.clickToGetACar));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CarTypeActivity.class.getName(), next.getComponent().getClassName());
        // The place label must end with the addressTitle passed to CarTypeActivity.
        assertTrue(place.getText().toString().endsWith(next.getStringExtra("addressTitle")));
        // refreshing the location moves my dot to the new fix
        System.setProperty("tencent.location.lat", "22.55");
        try {
            click(main.findViewById(R.id.lnRefreshLocation));
            // Marker 0 is the user's own dot, which must move to the new latitude.
            AppRunner.idleUntil(() -> map.getMarkers().get(0).getPosition().latitude == 22.55);
        } finally {
            System.clearProperty("tencent.location.lat");
        }
    }
}
