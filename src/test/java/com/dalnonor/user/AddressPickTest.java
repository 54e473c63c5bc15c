/*
 * Drives the address selector, the city selector and the contact selector through Robolectric
 * against the server replacement that AppRunner starts. Each test signs in a fresh account, seeds
 * its data by posting to the server or writing Preference, builds the screen, and acts on it
 * through clicks and typed text. A child screen is either built from the Intent the parent started
 * and its result fed back with receiveResult, or it is skipped and only the parent's result Intent
 * is read. The helpers idle the main looper before they read views, because rows are bound by
 * posted work. pickContact registers PhoneContacts under the contacts authority, so contact
 * queries get its fixed rows.
 */
package com.dalnonor.user;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalnonor.user.entity.City;
import com.dalnonor.user.entity.User;
import com.dalnonor.user.net.Route;
import com.normeren.android.contactpicker.ContactsPickerActivity;
import com.zalvarel.lutil2.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import static com.dalnonor.user.AppRunner.click;
import static com.dalnonor.user.AppRunner.post;
import static com.dalnonor.user.InstantOrderTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Picking an address and its city, and picking a contact.
 */
@RunWith(AppRunner.class)
public class AddressPickTest {

    /**
     * Grants fine location before the screen is built, so it can look up places near the device
     * location without asking. setup() runs the activity through create, start and resume.
     */
    static AddressSelectorActivity selector() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(AddressSelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressSelectorActivity.class)).setup().get();
    }

    /**
     * Idles first so pending binding is done. position is an index among the laid-out children,
     * not an adapter position, so it only reaches rows that are on screen.
     */
    static String name(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(position).findViewById(R.id.tvName)).getText().toString();
    }

    /** The nearby places of the device location; a tap returns the place. */
    @Test
    public void pickNearby() throws Exception {
        AppRunner.signIn();
        AddressSelectorActivity activity = selector();
        RecyclerView list = activity.findViewById(R.id.rvContent);
        // The nearby places arrive asynchronously, so the test polls. idleUntil fails after its
        // 500 tries of about 20 ms each.
        AppRunner.idleUntil(() -> list.getChildCount() > 0);
        assertEquals("深圳市民中心", name(list, 0));
        // A tap on the row's root sets the result (title and "lng" among the extras) and finishes
        // the selector, as the next assertions check.
        click(list.getChildAt(0).findViewById(R.id.root));
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("深圳市民中心", result.getStringExtra("addressTitle"));
        assertEquals(114.05957, result.getDoubleExtra("lng", 0), 1e-6);
        assertTrue(activity.isFinishing());
    }

    /** History from the saved list, common addresses from the server, keyword search in a city changed on the way. */
    @Test
    public void addressSources() throws Exception {
        User user = AppRunner.signIn();
        // History is read from the JSON array stored under "addresses", which is the same key
        // placeOrder later finds saved addresses in. The stored form uses "lon", while the result
        // Intent uses "lng".
        Preference.put("addresses", "[{\"addressTitle\":\"东门步行街\",\"address\":\"罗湖区\",\"lat\":22.546,\"lon\":114.12}]");
        // The common address is created on the server for this account's token, so it is the only
        // row the common tab should show.
        post(Route.CREATE_ADDRESS + user.token, "addressTitle", "蛇口港", "address", "南山区", "lat", "22.4836", "lon", "113.916");
        AddressSelectorActivity activity = selector();
        RecyclerView list = activity.findViewById(R.id.rvContent);
        // The history tab shows the local list without waiting. The common tab below waits for the
        // server, hence the idleUntil on one item.
        click(activity.findViewById(R.id.viewHistoryLocation));
        assertEquals("东门步行街", name(list, 0));
        click(activity.findViewById(R.id.viewCommonLocation));
        AppRunner.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("蛇口港", name(list, 0));

        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("站");
        // A keyword search in the default city returns seven places from the server replacement.
        AppRunner.idleUntil(() -> list.getAdapter().getItemCount() == 7);
        // lnCity starts the city selector. The test builds it from that same Intent, taps the
        // first popular city, and hands the city's result back to the address screen.
        click(activity.findViewById(R.id.lnCity));
        Intent cities = shadowOf(activity).getNextStartedActivity();
        CitySelectorActivity city = Robolectric.buildActivity(CitySelectorActivity.class, cities).setup().get();
        click(((LinearLayout) city.findViewById(R.id.header_city_lnPopCity)).getChildAt(0));
        shadowOf(activity).receiveResult(cities, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertEquals("北京市", text(activity.findViewById(R.id.tvCity)));
        // The same keyword now returns one place, which shows that the search follows the city
        // that was just chosen.
        search.setText("站");
        AppRunner.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("北京南站", name(list, 0));

        // Emptying the search brings back the tab shown before it, the common addresses, so its
        // first row is the server address again.
        search.setText("");
        assertEquals("蛇口港", name(list, 0));
        click(list.getChildAt(0).findViewById(R.id.root));
        // The result's "lng" carries the "lon" that was posted for the common address.
        assertEquals(113.916, shadowOf(activity).getResultIntent().getDoubleExtra("lng", 0), 1e-9);
    }

    /** The phone's contacts, as a contacts app would serve them: 王五 with two numbers. */
    public static class PhoneContacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns follow the caller's projection. Every row has two values, so it fits
            // only a projection of exactly two columns, and MatrixCursor.addRow throws when the
            // lengths differ.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The contacts URI lists one contact, id 7. Any other URI is treated as a phone query
            // keyed by the first selection argument, so id 7 yields two numbers and any other id
            // yields an empty cursor.
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                cursor.addRow(new Object[]{7L, "王五"});
            } else if ("7".equals(args[0])) {
                // This number contains spaces. pickContact expects it imported as 13900000003,
                // with the spaces removed.
                cursor.addRow(new Object[]{"139 0000 0003", "王五"});
                cursor.addRow(new Object[]{"0755 1234", "王五"});
            }
            return cursor;
        }

        /**
         * Reports the provider as ready. Insert, delete and update change nothing and return null
         * or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Idles before the tap so the list's children exist. It idles again after, so the posted work
     * of the click, such as showing numbers or setting a result, has run when it returns.
     */
    static void tapRow(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = activity.findViewById(android.R.id.list);
        list.performItemClick(list.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A denied import says why; granted, the phone's contact is imported, also across a turn; a common contact replaces it. */
    @Test
    public void pickContact() throws Exception {
        User user = AppRunner.signIn();
        // The server's common contact that the final step picks.
        post(Route.CREATE_CONTACT + user.token, "name", "赵六", "phone", "13900000004");
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ContactSelectorActivity activity = Robolectric.buildActivity(ContactSelectorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactSelectorActivity.class)).setup().get();
        // Confirming with no name or phone leaves the screen open.
        click(activity.findViewById(R.id.tvConfirm));
        assertFalse(activity.isFinishing());
        click(activity.findViewById(R.id.tvImport));
        // Calls the permission callback directly with request code 0 and a denial, so the denial
        // toast can be checked without a system dialog.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未获得通讯录权限，无法导入联系人", ShadowToast.getTextOfLatestToast());

        // With both permissions granted, import goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS);
        click(activity.findViewById(R.id.tvImport));
        // getNextStartedActivity removes each Intent it returns. The loop discards the intents
        // started before the picker's.
        Intent pick = shadowOf(activity).getNextStartedActivity();
        while (!ContactsPickerActivity.class.getName().equals(pick.getComponent().getClassName())) {
            pick = shadowOf(activity).getNextStartedActivity();
        }
        // Keeps the controller so that the picker can be recreated.
        ActivityController<ContactsPickerActivity> turned = Robolectric.buildActivity(ContactsPickerActivity.class, pick).setup();
        // The first tap on the contact row shows that contact's numbers in the same screen.
        tapRow(turned.get(), 0);
        // turned while the numbers show, it still shows them
        ContactsPickerActivity picker = turned.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow(picker, 0);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("王五", text(activity.findViewById(R.id.etName)));
        assertEquals("13900000003", text(activity.findViewById(R.id.etPhone)));

        click(activity.findViewById(R.id.tvRight));
        Intent common = shadowOf(activity).getNextStartedActivity();
        CommonActivity contacts = Robolectric.buildActivity(CommonActivity.class, common).setup().get();
        RecyclerView list = contacts.findViewById(R.id.rvContent);
        // Waits for the one common contact posted for this account.
        AppRunner.idleUntil(() -> list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.root));
        shadowOf(activity).receiveResult(common, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        click(activity.findViewById(R.id.tvConfirm));
        // The common contact replaces the imported one in the returned name and phone.
        assertEquals("赵六", shadowOf(activity).getResultIntent().getStringExtra("name"));
        assertEquals("13900000004", shadowOf(activity).getResultIntent().getStringExtra("phone"));
    }

    /** Cities of the asset; popular ones; the letter index; filter by name, pinyin or initials as typed; a pick skips the header. */
    @Test
    public void cityRules() {
        // currentCity is the app's default city, and the title shows it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CitySelectorActivity.class)
                .putExtra("currentCity", City.getDefaultCity(RuntimeEnvironment.getApplication()));
        CitySelectorActivity activity = Robolectric.buildActivity(CitySelectorActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.activity_city_selector_lv);
        LinearLayout popular = activity.findViewById(R.id.header_city_lnPopCity);
        assertEquals("当前城市：深圳市", text(activity.findViewById(R.id.tvTitle)));
        assertEquals(4, popular.getChildCount());
        // getCount() includes one header row, hence the minus one. That leaves 23 cities.
        assertEquals(23, list.getCount() - 1);
        View index = activity.findViewById(R.id.activity_city_selector_indexer);
        // Touches the bottom-right corner of the letter index. The list should jump to a late
        // letter, so its first visible row should be past 10.
        index.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, index.getWidth() - 1, index.getHeight() - 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getFirstVisiblePosition() > 10);

        EditText filter = activity.findViewById(R.id.head_city_etSearch);
        // Lower-case "sh" matches three cities and hides the popular block. Upper-case "SH"
        // matches none, so the matching is case-sensitive.
        filter.setText("sh");
        assertEquals(3, list.getCount() - 1);
        assertEquals(View.GONE, popular.getVisibility());
        filter.setText("SH");
        assertEquals(0, list.getCount() - 1);
        filter.setText("深");
        assertEquals(1, list.getCount() - 1);
        // A lone space acts as an empty filter: all 23 cities return and the popular block shows
        // again.
        filter.setText(" ");
        assertEquals(23, list.getCount() - 1);
        assertEquals(View.VISIBLE, popular.getVisibility());
        filter.setText("sz");
        // Positions include the header, so position 2 is the second city matching "sz". The view
        // is passed as null because the pick uses only the position.
        list.performItemClick(null, 2, 0);
        assertEquals("苏州市", ((City) shadowOf(activity).getResultIntent().getSerializableExtra("city")).cityname);
    }
}
