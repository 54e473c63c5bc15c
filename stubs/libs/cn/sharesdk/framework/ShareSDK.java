// Stand-in for ShareSDK's entry point: hands out the share platforms by name.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public final class ShareSDK {
    private ShareSDK() {
    }

    /** A platform for the NAME, null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name))
            return new Wechat();
        if (WechatMoments.NAME.equals(name))
            return new WechatMoments();
        if (SinaWeibo.NAME.equals(name))
            return new SinaWeibo();
        if (QQ.NAME.equals(name))
            return new QQ();
        if (QZone.NAME.equals(name))
            return new QZone();
        return null;
    }
}
