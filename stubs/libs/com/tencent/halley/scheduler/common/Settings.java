// Stand-in for the Tencent halley scheduler settings: the switch that turns scheduling off.
package com.tencent.halley.scheduler.common;

public class Settings {
    public static boolean scheduleDisabled = false;
}
