// Stand-in for ShareSDK's Platform: a share target; with no service here, a share keeps its link and completes.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private static String lastSharePlatform;
    private static ShareParams lastShare;

    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Keeps a copy of the params' link as the last share, then reports completion on the main thread. */
    public void share(ShareParams params) {
        synchronized (Platform.class) {
            lastSharePlatform = getName();
            lastShare = new ShareParams(params);
        }
        final PlatformActionListener l = listener;
        if (l == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    /** The NAME of the platform last shared to, null before any share. */
    public static synchronized String getLastSharePlatform() {
        return lastSharePlatform;
    }

    /** A copy of the params of the last share, null before any share. */
    public static synchronized ShareParams getLastShare() {
        return lastShare;
    }

    public static class ShareParams {
        private String url;

        public ShareParams() {
        }

        ShareParams(ShareParams other) {
            url = other.url;
        }

        public void setTitle(String title) {
        }

        public void setTitleUrl(String titleUrl) {
        }

        public void setText(String text) {
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageData(Bitmap imageData) {
        }

        public void setShareType(int shareType) {
        }

        public String getUrl() {
            return url;
        }
    }
}
