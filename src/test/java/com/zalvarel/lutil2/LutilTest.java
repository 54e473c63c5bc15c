/*
 * Exercises the library's static helpers under AppRunner: preference storage with Gson-typed
 * reads, text validators and formatters, cache-size counting and deletion, and toast texts read
 * back through Robolectric's ShadowToast. The preference test ends with removeAll and the file
 * test first wipes the cache, so stored values and leftover files do not carry into later runs.
 */
package com.zalvarel.lutil2;

import com.dalnonor.user.AppRunner;
import com.dalnonor.user.entity.Area;
import com.google.gson.reflect.TypeToken;
import com.zalvarel.lutil2.entity.ListObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class LutilTest {

    @Test
    public void preferenceGivesBackEachValueAndGsonObjects() {
        // put returns something chainable, so five types are stored in one statement; 1L << 40 is
        // 1099511627776, past int range, so the long read checks that the high bits survive.
        Preference.put("i", 7).put("b", true).put("f", 1.5f).put("l", 1L << 40).put("s", "货车");
        assertEquals(7, Preference.getInt("i"));
        assertTrue(Preference.getBoolean("b", false));
        assertEquals(1.5f, Preference.getFloat("f"), 0);
        assertEquals(1L << 40, Preference.getLong("l"));
        assertEquals("货车", Preference.getString("s"));
        Area area = new Area();
        area.id = 440300;
        area.shortName = "深圳市";
        Preference.put("areas", Arrays.asList(area));
        // The anonymous TypeToken subclass keeps the generic List<Area> type at runtime, so Gson
        // can rebuild Area elements rather than plain maps; the cast is unchecked.
        List<Area> areas = (List<Area>) Preference.getObject("areas", new TypeToken<List<Area>>() {}.getType());
        assertEquals("深圳市", areas.get(0).shortName);
        assertEquals(440300, areas.get(0).id);
        // getList receives the element type through an anonymous ListObject subclass instead of a
        // Type.
        List<Area> listed = Preference.getList("areas", new ListObject<Area>() {});
        assertEquals("深圳市", listed.get(0).shortName);

        assertNull(Preference.getObject("absent", Area.class));
        Preference.remove("s");
        assertNull(Preference.getString("s"));
        // After removeAll an int read gives 0, the same as for a key that was never stored.
        Preference.removeAll();
        assertEquals(0, Preference.getInt("i"));
    }

    @Test
    public void textChecks() {
        assertTrue(TextUtil.isJson("{\"a\":1}") && TextUtil.isJson("[1]"));
        // A bare number is not accepted as JSON, and null gives false instead of throwing.
        assertFalse(TextUtil.isJson("1") || TextUtil.isJson("not json") || TextUtil.isJson(null));
        // Exponent notation counts as a decimal.
        assertTrue(TextUtil.isDecimal("1e3"));
        assertFalse(TextUtil.isDecimal("12a") || TextUtil.isDecimal(null));
        // The accepted password length is 6 to 12 inclusive, so 5 and 13 characters both fail.
        assertTrue(TextUtil.isValidPassword("123456") && TextUtil.isValidPassword("123456789012"));
        assertFalse(TextUtil.isValidPassword("12345") || TextUtil.isValidPassword("1234567890123"));
        assertTrue(TextUtil.isMobile("13800138000") && TextUtil.isUrl("http://example.com/a.png"));
        assertFalse(TextUtil.isMobile("call me") || TextUtil.isUrl("/placeholder/a.png"));
        assertTrue(TextUtil.isMobile("17712345678"));
        // A dashed landline, a short number and an 11-digit number not starting with 1 must all
        // fail.
        assertFalse(TextUtil.isMobile("0755-86668888") || TextUtil.isMobile("12345") || TextUtil.isMobile("23800138000"));
        // 125 s is 2 min 5 s with no hour field; 3725 s is 1 h 2 min 5 s; 360000 s is 100 h, so
        // hours neither wrap at 24 nor stop at two digits.
        assertEquals("02:05", TextUtil.secondToReadable(125));
        assertEquals("01:02:05", TextUtil.secondToReadable(3725));
        assertEquals("100:00:00", TextUtil.secondToReadable(360000));
        // A date that does not fit the pattern gives 0 instead of an exception.
        assertEquals(0, TextUtil.getTimeStamp("yyyy-MM-dd", "yesterday"));
    }

    @Test
    public void fileSizesAndClearingTheCache() throws Exception {
        File cache = FileUtil.getCacheDir();
        // Wiped first so files from an earlier run cannot change the sizes counted below.
        FileUtil.rmRF(cache);
        File sub = new File(cache, "sub");
        assertTrue(sub.mkdirs());
        write(new File(cache, "a"), 1000);
        write(new File(sub, "b"), 536);
        // 1000 + 536 = 1536, which only adds up if the size walks into the nested folder; 1536 /
        // 1024 gives the "1.50KB" below.
        assertEquals(1536, FileUtil.getFileOrDirSize(cache));
        assertEquals("1.50KB", FileUtil.fileSizeToReadable(FileUtil.getFileOrDirSize(cache)));
        // Under 1024 the size stays in whole bytes; 1024 * 1024 is exactly one MB.
        assertEquals("1023B", FileUtil.fileSizeToReadable(1023));
        assertEquals("1.00MB", FileUtil.fileSizeToReadable(1024 * 1024));
        assertTrue(FileUtil.rmRF(cache));
        assertEquals(0, FileUtil.getFileOrDirSize(cache));
        // the cache folder itself stays
        assertTrue(cache.isDirectory());
    }

    @Test
    public void failedRequestsReadAsNetworkOrServerErrors() throws Exception {
        ToastUtil.serverErr(0);
        assertEquals("网络连接失败，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        ToastUtil.serverErr(500);
        assertEquals("服务器错误（500），请稍后重试", ShadowToast.getTextOfLatestToast());
        // join guarantees show has returned before the wait, and the text is then awaited with
        // AppRunner.idleUntil rather than read at once.
        Thread worker = new Thread(() -> ToastUtil.show("来自后台"));
        worker.start();
        worker.join();
        AppRunner.idleUntil(() -> "来自后台".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Writes size zero bytes; try-with-resources closes the stream before the sizes are measured.
     */
    private static void write(File file, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
