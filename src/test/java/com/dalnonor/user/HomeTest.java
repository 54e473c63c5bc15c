/*
 * Starts the app's home screen and the car type screen against the server replacement and checks
 * where their taps lead. homeTab waits for the banner pages from the server, advances the clock to
 * see them turn, clicks each laid-out page, and then checks the entry buttons before and after
 * signing in on the same MainActivity. carType waits for both lists, switches the vehicle, picks a
 * car, and reads the fee text, the typeId passed on confirm, and the fees list.
 */
package com.dalnonor.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import static com.dalnonor.user.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab, and the vehicle and car type, from the app's start.
 */
@RunWith(AppRunner.class)
public class HomeTest {

    /** The short class name of the screen the activity started last. */
    static String started(Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so successive calls read
        // successively started screens.
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    /** Banners from the server turn and open; entries lead to login when logged out, else to their screens. */
    @Test
    public void homeTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConvenientBanner banner = main.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The pager is the banner's first child. It gets an adapter only once the banners arrive,
        // hence the null check before the count of 3.
        AppRunner.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertTrue(banner.isTurning());
        // Advancing the looper clock by 5000 ms lets the auto-turn move the banner on by exactly
        // one page.
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
        assertEquals(1, pager.getCurrentItem());
        Set<String> opened = new HashSet<>();
        // Only pages laid out as children are clicked. The set drops repeats, so the assertion
        // checks which screens open, not how many times.
        for (int i = 0; i < pager.getChildCount(); i++) {
            click(pager.getChildAt(i));
            opened.add(started(main));
        }
        assertEquals(new HashSet<>(Arrays.asList(".WebActivity", ".MessageActivity")), opened);

        click(main.findViewById(R.id.viewInstance));
        assertEquals(".LoginActivity", started(main));
        // The phone entry dials whether or not a user is signed in.
        click(main.findViewById(R.id.lnPhone));
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).getNextStartedActivity().getAction());
        // Signing in on the same screen changes where the entries lead, so the sign-in state is
        // checked at each tap.
        AppRunner.signIn();
        click(main.findViewById(R.id.viewInstance));
        assertEquals(".CarTypeActivity", started(main));
        click(main.findViewById(R.id.viewLogistic));
        assertEquals(".LogisticsListActivity", started(main));
    }

    /** Vehicle types, the chosen vehicle's car types and fee text; confirm; fees detail. */
    @Test
    public void carType() throws Exception {
        AppRunner.signIn();
        CarTypeActivity activity = Robolectric.buildActivity(CarTypeActivity.class).setup().get();
        RecyclerView vehicles = activity.findViewById(R.id.rvCarType);
        RecyclerView cars = activity.findViewById(R.id.rvLength);
        AppRunner.idleUntil(() -> vehicles.getChildCount() == 3 && cars.getChildCount() == 2);
        click(vehicles.getChildAt(1));
        // The car list had two rows before the switch too, so the count alone cannot show the
        // reload. The text of the first row is what changes.
        AppRunner.idleUntil(() -> cars.getChildCount() == 2
                && ((TextView) cars.getChildAt(0)).getText().toString().startsWith("小货车"));
        click(cars.getChildAt(1));
        assertEquals("载重5.0吨 厢式货车，免费等候30分钟，超时每15分钟20.0元",
                ((TextView) activity.findViewById(R.id.tvDesc)).getText().toString());
        click(activity.findViewById(R.id.tvConfirm));
        // The confirm Intent carries the id of the chosen car, 202.
        assertEquals(202, shadowOf(activity).getNextStartedActivity().getIntExtra("typeId", 0));

        click(activity.findViewById(R.id.tvRight));
        Intent fees = shadowOf(activity).getNextStartedActivity();
        RecyclerView list = Robolectric.buildActivity(StandardActivity.class, fees).setup().get().findViewById(R.id.rvContent);
        // The fees screen's six items come from the server, so the test waits for the adapter.
        AppRunner.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);
    }
}
