// Stand-in for the Tencent LBS search SDK's Geo2AddressResultObject: the places around a point.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.Location;

import java.util.List;

public class Geo2AddressResultObject extends BaseObject {
    public ReverseAddressResult result;

    public static class ReverseAddressResult {
        /** Null unless the places were asked for (get_poi). */
        public List<Poi> pois;

        public static class Poi {
            public String title;
            public String address;
            public Location location;
        }
    }
}
