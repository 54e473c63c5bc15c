// Stand-in for the Tencent map SDK's icon provider base: maps icon names to resource ids or file names.
package com.tencent.tencentmap.mapsdk.maps.impl;

import com.tencent.map.lib.IconProvider;

public abstract class ResourceIconProvider implements IconProvider {
    /** A name made only of digits is a resource id; any other name gives -1. */
    protected int getResourceIndex(String name) {
        if (name == null || name.length() == 0 || name.length() > 10) {
            return -1;
        }
        for (int i = 0; i < name.length(); i++) {
            if (!Character.isDigit(name.charAt(i))) {
                return -1;
            }
        }
        long value = Long.parseLong(name);
        return value > Integer.MAX_VALUE ? -1 : (int) value;
    }

    /** The file name of the icon: the name without any folder part. */
    protected String getResourceName(String name) {
        if (name == null) {
            return "";
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
