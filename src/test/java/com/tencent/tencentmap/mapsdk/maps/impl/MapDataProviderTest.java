/*
 * Runs MapDataProvider against a local HttpServer on a free port, pointing it there through a
 * system property, and checks its storage folders, tile loading and icon lookup. The handler
 * echoes each request URI back as the body and records it in asked, so tests can count requests
 * and see the exact path and query sent. start() sets the property before the provider is built
 * and initialized, and stop() clears it and shuts the server down.
 */
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.app.Application;
import android.graphics.Bitmap;

import com.dalnonor.user.AppRunner;
import com.dalnonor.user.R;
import com.sun.net.httpserver.HttpServer;
import com.tencent.map.lib.IconProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class MapDataProviderTest {

    private HttpServer tiles;
    private final List<String> asked = new ArrayList<>();
    private Application app;
    private MapDataProvider provider;

    /** A map data host answering every path but /mvd_map/missing with its own bytes. */
    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, read back later through getAddress; a backlog
        // of 0 means the default.
        tiles = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tiles.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            asked.add(uri);
            byte[] out = uri.getBytes();
            // Any URI containing "missing" gets 404, still with the echoed body; every other URI
            // gets 200.
            exchange.sendResponseHeaders(uri.contains("missing") ? 404 : 200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        tiles.start();
        // The property must be set before the provider is created, which is why the provider is
        // built after this line.
        System.setProperty("tencent.map.host", "127.0.0.1:" + tiles.getAddress().getPort());
        app = RuntimeEnvironment.getApplication();
        provider = new MapDataProvider(app);
        // The first test expects the storage folders to exist once this has run.
        provider.initialize();
    }

    private String host() {
        return "http://127.0.0.1:" + tiles.getAddress().getPort();
    }

    @After
    public void stop() {
        System.clearProperty("tencent.map.host");
        tiles.stop(0);
    }

    /** Folders made, tiles loaded from the map host with the app's parameters, each once. */
    @Test
    public void providerMakesItsFoldersAndLoadsEachTileOnce() {
        StoragePathProvider paths = provider.mapDataSource.getStoragePaths();
        assertTrue(new File(paths.getMapPath()).isDirectory());
        assertTrue(new File(paths.getSatPath()).isDirectory());
        assertTrue(new File(paths.getConfigPath()).isDirectory());
        DataLoader loader = provider.mapDataSource.getTileLoader();
        // The relative mobile_newmap path is sent as /mvd_map with appname, pkg and ver appended;
        // the expected prefix is built from the application class's simple name and its package
        // name.
        assertNotNull(loader.load("/mobile_newmap/tile?x=1"));
        // the same tile asked again, as the full URL it was loaded from, is refused
        assertNull(loader.load(host() + "/mvd_map/tile?x=1"));
        String expected = "/mvd_map/tile?x=1&appname=" + app.getClass().getSimpleName() + "&pkg=" + app.getPackageName();
        // A single recorded request shows the repeated load never reached the server; ver is only
        // checked as present, not by value.
        assertTrue(asked.toString(), asked.size() == 1 && asked.get(0).startsWith(expected + "&ver="));
    }

    @Test
    public void realTimeTilesAndFailuresAreAskedAgainAndImagesGoWithoutParameters() {
        DataLoader loader = provider.mapDataSource.getTileLoader();
        // Real-time tiles (qt=rtt) go to the server every time, and a 404 gives null and is not
        // remembered, so the four loads make four requests.
        loader.load(host() + "/mvd_map/rtt?qt=rtt");
        loader.load(host() + "/mvd_map/rtt?qt=rtt");
        assertNull(loader.load(host() + "/mvd_map/missing?x=1"));
        loader.load(host() + "/mvd_map/missing?x=1");
        assertEquals(4, asked.size());
        // Satellite image paths go out unchanged, with no parameters added, and the body is the
        // echoed path.
        assertEquals("/mvd_map/sat/1/2/3/4_5.jpg", new String(loader.load("/mvd_map/sat/1/2/3/4_5.jpg")));
    }

    @Test
    public void iconsComeFromConfigFilesBeforeResourcesAndPoiOnesAreScaled() throws Exception {
        IconProvider icons = provider.mapDataSource.getIconProvider();
        String config = provider.mapDataSource.getStoragePaths().getConfigPath();
        // Before any config file exists, the icon comes from the app's resources.
        Bitmap fromResource = icons.loadIcon("ic_unchecked.png");
        assertNotNull(fromResource);
        png(config + "ic_unchecked.png", 12);
        // A file of the same name in the config folder wins: width 12 is that of the written PNG.
        assertEquals(12, icons.loadIcon("ic_unchecked.png").getWidth());
        png(config + "poi_icon.png", 12);
        png(config + "mapcfg_window.png", 12);
        png(config + "mapcfg_road.png", 12);
        // poi_icon and mapcfg_road are scaled by density/2 and mapcfg_window is not; for example,
        // density 2 gives round(12 * 2 / 2) = 12 and density 3 gives 18.
        int scaled = Math.round(12 * app.getResources().getDisplayMetrics().density / 2);
        assertEquals(scaled, icons.loadIcon("poi_icon.png").getWidth());
        assertEquals(12, icons.loadIcon("mapcfg_window.png").getWidth());
        assertEquals(scaled, icons.loadIcon("mapcfg_road.png").getWidth());
        // A resource id passed as a decimal string also loads.
        assertNotNull(icons.loadIcon(String.valueOf(R.drawable.ic_unchecked)));
        // A name with no config file and no resource gives null.
        assertNull(icons.loadIcon("nothing.png"));
    }

    private static void png(String path, int size) throws Exception {
        // Writes a blank square PNG of size by size pixels; the test appends names straight onto
        // the config path, so that path is expected to end with a separator.
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
