/*
 * Robolectric tests of the a.a overloads. One takes a context and a preference name; the other
 * takes a system property name. The first test expects each form to give back what was written,
 * and the property form to leave a file under external storage that still answers once the
 * property is gone. The second expects null for blank names, missing keys, a null context and
 * content the calls did not write.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.dalnonor.user.AppRunner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class SecureStoreTest {

    private static final String PROPERTY = "apsecurity.test";

    @After
    public void clear() {
        // The property is JVM-wide, so it is cleared after each test; otherwise one test's stored
        // content would seed the next.
        System.clearProperty(PROPERTY);
    }

    /** Preferences, and the property with its file copy, each give back what was stored. */
    @Test
    public void eachStoreGivesBackItsValue() {
        Application app = RuntimeEnvironment.getApplication();
        a.a(app, "secure", "deviceId", "设备-42");
        assertEquals("设备-42", a.a(app, "secure", "deviceId"));
        // kept encrypted
        String kept = app.getSharedPreferences("secure", Context.MODE_PRIVATE).getString("deviceId", "");
        // Reads the preference directly, bypassing a.a, and requires that what is kept is present
        // but differs from the plain value.
        assertFalse(kept, kept.isEmpty() || kept.contains("设备-42"));

        // External storage is marked mounted before the property-form calls, because the test
        // later expects a file there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        a.a(PROPERTY, "utdid", "u-1");
        a.a(PROPERTY, "tid", "t-2");
        assertEquals("u-1", a.a(PROPERTY, "utdid"));
        assertEquals("t-2", a.a(PROPERTY, "tid"));
        assertFalse(System.getProperty(PROPERTY).contains("u-1"));
        // the file copy outlives the process's property
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".SystemConfig/" + PROPERTY).isFile());
        // With the property cleared only the file remains, so this read can only succeed from it.
        System.clearProperty(PROPERTY);
        assertEquals("t-2", a.a(PROPERTY, "tid"));
    }

    @Test
    public void blankNamesMissingKeysAndBadContentGiveNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // A blank preference name: the write is expected to leave nothing that a read under the
        // same name returns.
        a.a(app, " ", "k", "v");
        assertNull(a.a(app, " ", "k"));
        assertNull(a.a(app, "secure", " "));
        assertNull(a.a((Context) null, "secure", "k"));
        assertNull(a.a(app, "secure", "absent"));
        // a value not written by the store does not decrypt
        app.getSharedPreferences("secure", Context.MODE_PRIVATE).edit().putString("plain", "v").commit();
        assertNull(a.a(app, "secure", "plain"));

        a.a(PROPERTY, "k", "v");
        assertNull(a.a(PROPERTY, "absent"));
        assertNull(a.a(PROPERTY, " "));
        assertNull(a.a(" ", "k"));
        // unreadable stored content is dropped and the object starts again with the new key
        System.setProperty(PROPERTY, "not json");
        a.a(PROPERTY, "k2", "v2");
        assertEquals("v2", a.a(PROPERTY, "k2"));
        assertNull(a.a(PROPERTY, "k"));
    }
}
