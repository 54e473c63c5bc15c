/*
 * Supplies the map engine with storage folders, downloaded tiles and icon bitmaps. initialize must
 * run first: it sets the icon density, prepares networking, creates the map, satellite and config
 * folders, then registers mapDataSource together with a separate download loader and sets the
 * server URL. Tile fetches go through tileLoader, which asks requestFilter first, rewrites path
 * prefixes, adds SDK parameters or, for .jpg tiles when enabled, rewrites to an alternate tile
 * host, and records successful non-rtt URLs. iconLoader resolves icons from a registry, a cache,
 * or disk with density scaling.
 */
package com.tencent.tencentmap.mapsdk.maps.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.map.lib.basemap.data.GeoPoint;
import com.tencent.map.lib.util.StringUtil;
import com.tencent.map.lib.util.SystemUtil;
import com.tencent.tencentmap.io.AssetUtil;
import com.tencent.tencentmap.io.FileUtil;
import com.tencent.tencentmap.io.QStorageManager;
import com.tencent.tencentmap.mapsdk.maps.internal.RequestFilter;
import com.tencent.tencentmap.net.NetManager;
import com.tencent.tencentmap.net.NetResponse;

import java.io.InputStream;

public class MapDataProvider extends MapBase {
  
  /**
   * The constructor replaces this with the context's simple class name, which tileLoader passes to
   * SdkUtil.getUrlParams.
   */
  private String appName = "UNKNOWN";

  // decides which tile requests are issued and records loaded ones
  private RequestFilter requestFilter = new RequestFilter();

  public MapDataProvider(Context context) {
    super(context);

    appName = context.getClass().getSimpleName();
  }

  /**
   * Half the device density; e.g. a density of 3.0 gives 1.5. It is set only in initialize, so
   * icons loaded before then are scaled by 1.0.
   */
  private float density = 1.0f;
    
  public void initialize() {
    Context context = getContext();

    density = SystemUtil.getDensity(context) / 2;  // icons are scaled relative to a density of 2

    // initialize net manager
    NetManager.getInstance().init(context);
    // create storage folders
    QStorageManager storage = QStorageManager.getInstance(context);
    
    FileUtil.mkdirs(storage.getMapPath());
    FileUtil.mkdirs(storage.getSatPath());
    FileUtil.mkdirs(storage.getConfigPath());

    SdkConfig.init(context);
    // Unlike tileLoader, this loader uses DataDownloader with no request filtering and returns
    // null when the download throws.
    setDataSources(mapDataSource, new DataLoader() {
      @Override
      public byte[] load(String url) {
        byte[] data = null;
        try {
          data = DataDownloader.getInstance().download(url);
        } catch (Exception e) {
          e.printStackTrace();
        }
        return data;
      }//end of load
    });

    getMap().setServerUrl("http://" + UrlConfig.getHost());

    StartupTask.getInstance(getContext()).run();
  } //end of initialize

  /**
   * The fields returned here are declared further down, but these methods read them only when
   * called, after construction has set them.
   */
  public com.tencent.map.lib.MapDataSource mapDataSource = new com.tencent.map.lib.MapDataSource() {
    
    @Override
    public StoragePathProvider getStoragePaths() {
      return storagePaths;
    }

    @Override
    public DataLoader getTileLoader() {
      return tileLoader;
    }
    
    @Override
    public com.tencent.map.lib.IconProvider getIconProvider() {
      return iconLoader;
    }
    
    @Override
    public com.tencent.map.lib.ExtraDataProvider getExtraDataProvider() {
      return null;
    }
  };

  StoragePathProvider storagePaths = new StoragePathProvider() {

    private QStorageManager storage = QStorageManager.getInstance(MapDataProvider.this.getContext());

    @Override
    public String getMapPath() {
      return storage.getMapPath();
    }

    @Override
    public String getSatPath() {
      return storage.getSatPath();
    }
    
    @Override
    public String getConfigPath() {
      return storage.getConfigPath();
    }

  };

  /**
   * Counter that rotates the numbered host in buildGoogleTileUrl.
   */
  private int tileIndex = 0;

  DataLoader tileLoader = new DataLoader() {

    @Override
    public byte[] load(String tileUrl) {
      // A rejected URL returns null without any request, the same result as a failed download.
      if (!requestFilter.allow(tileUrl))
        return null;
      
      // Both path segments are replaced by the configured prefix before the URL is resolved.
      tileUrl = UrlConfig.resolveUrl(tileUrl != null
          ? tileUrl.replace("/mvd_map", UrlConfig.getMapPathPrefix()).replace("/mobile_newmap", UrlConfig.getMapPathPrefix())
          : tileUrl);
      
      String url = tileUrl;
      // Non-.jpg tiles get the SDK query parameters; .jpg tiles never do and are redirected only
      // while googleEnabled is set.
      if (!url.endsWith(".jpg")) {
        String params = SdkUtil.getUrlParams(appName);
        url += params;
      } else {
        if (googleEnabled) {
          url = toGoogleUrl(url);
        }
      }
      
      NetResponse response = null;
      try {
        response = NetManager.getInstance().doGet(url, "androidsdk");
      } catch (Exception e) {
        // a failed request leaves response null
      }
      
      if (response == null)
        return null;

      // The recorded URL is the resolved one without the appended parameters.
      if (!tileUrl.contains("qt=rtt")) {
        requestFilter.record(tileUrl);
      }

      return response.data;
    }
  };

  com.tencent.map.lib.IconProvider iconLoader = new ResourceIconProvider() {
    @Override
    public Bitmap loadIcon(String name) {
      // A non-negative index selects a numbered resource loaded by SdkUtil.loadBitmap; otherwise
      // the mapped name is loaded as a config image.
      int index = getResourceIndex(name);
      String resName = "";
      if (index < 0) {
        resName = getResourceName(name);
      } else {
        resName = Integer.toString(index);
      }
      // Icons found in IconRegistry or SdkUtil.iconCache are returned as stored and skip density
      // scaling.
      Bitmap icon = IconRegistry.find(name);
      if (icon == null) {
        icon = SdkUtil.iconCache.get(name);
      }

      // An OutOfMemoryError while loading or scaling leaves icon as it was, possibly null.
      if (null == icon) {
        try {
          if (index < 0) {
            icon = loadConfigBitmap(MapDataProvider.this.getContext(), resName);
          } else {
            icon = SdkUtil.loadBitmap(MapDataProvider.this.getContext(), index);
          }
          // adjust icons to device density
          if (icon != null && !StringUtil.isEmpty(name)) {
            // poi icons and config icons other than the window image are scaled
            if (name.equals("poi_icon.png") || name.equals("poi_icon_navi.png")
              || name.equals("poi_icon_dark.png") || name.equals("poi_icon_sat.png")
              || name.equals("poi_icon_indoor.png")) {
              // The five poi icons and every mapcfg_ icon except the window image are scaled;
              // other names stay at their loaded size.
              icon = BitmapUtil.scale(icon, density);
            } else if (name.startsWith("mapcfg_")) {
              if (!name.equals("mapcfg_window.png")) {
                icon = BitmapUtil.scale(icon, density);
              }
            }
          }
        } catch (java.lang.OutOfMemoryError ex) {
        }
      }

      return icon;
    }//end of loadIcon

    @Override
    public String describePoint(GeoPoint p) {
      return null;
    }

  };

  private boolean googleEnabled = false;

  private Bitmap loadConfigBitmap(Context context, String config) {
    if (TextUtils.isEmpty(config))
      return null;
    InputStream input = null;
    // Search order is a file in the config folder, then an asset, then a resource of the same
    // name; the first stream that opens is used.
    input = FileUtil.openInputStream(QStorageManager.getInstance(context).getConfigPath() + config);
    if (input == null)
      input = AssetUtil.openAsset(context, config);
    if (input == null) {
      input = AssetUtil.openResource(context, config);
    }
    if (input == null) {
      return null;
    }
    Bitmap bitmap = BitmapFactory.decodeStream(input);
      FileUtil.closeQuietly(input);
    
    return bitmap;
  }

  private String toGoogleUrl(String url) {
    if (url == null)
      return null;
    url = url.trim();
    if (url.length() == 0)
      return null;

    // After the scheme is removed the URL must split into exactly six parts: parts[2] is the zoom
    // level and parts[5] is "x_y.jpg". E.g. "h/a/12/b/c/3300_1500.jpg" gives level 12, x 3300, y
    // 1500; any other shape returns null.
    url = url.replace("http://", "");
    String[] parts = url.split("/");
    if (parts != null && parts.length == 6) {
      String level = parts[2];
      String tileXY = parts[5].replace(".jpg", "");
      parts = tileXY.split("_");
      if (parts == null || parts.length == 0) {
        return null;
      }
      return buildGoogleTileUrl(level, parts[0], parts[1]);
    }
    return null;
  }

  private String buildGoogleTileUrl(String level, String tileX, String tileY) {
    // Non-numeric parts throw NumberFormatException, which tileLoader.load does not catch.
    int z = Integer.parseInt(level);
    int x = Integer.parseInt(tileX);
    int y = Integer.parseInt(tileY);

    // Successive calls use hosts 1, 2, 3, 0, 1 and so on.
    tileIndex++;
    if (tileIndex > 3) {
      tileIndex = 0;
    }
    int idx = tileIndex > 3 ? 3 : tileIndex;

    StringBuilder sb = new StringBuilder();
    // The row is flipped: at z 12 and y 1500 the URL gets 4096 - 1 - 1500 = 2595.
    sb.append("http://mt").append(idx).append(".google.com/vt/lyrs=m@159000000&hl=zh-CN&gl=cn&x=") //
      .append(x)//
      .append("&y=").append((int) Math.pow(2, z) - 1 - y)//
      .append("&z=").append(z)//
      .append("&s=Gali");

    return sb.toString();
  }

  /**
   * Read on each .jpg tile request, so a change applies to the next tile fetched.
   */
  public void setGoogleEnable(boolean enabled) {
    googleEnabled = enabled;
  }
}
