// Stand-in data for the Tencent LBS search service and location SDK: the places they know, shared by both.
package com.tencent.lbssearch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Places {
    private static final double EARTH_RADIUS_M = 6371000;

    public static final class Place {
        public final String city;
        public final String title;
        public final String address;
        public final double lat;
        public final double lng;

        Place(String city, String title, String address, double lat, double lng) {
            this.city = city;
            this.title = title;
            this.address = address;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * Searches and reverse geocoding can only return entries from this fixed list. The real
     * service looks places up on its servers.
     */
    private static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place("深圳市", "深圳市民中心", "广东省深圳市福田区福中三路", 22.543400, 114.059570),
            new Place("深圳市", "深圳图书馆", "广东省深圳市福田区福中一路2001号", 22.546700, 114.057900),
            new Place("深圳市", "莲花山公园", "广东省深圳市福田区红荔路6030号", 22.555300, 114.057600),
            new Place("深圳市", "深圳会展中心", "广东省深圳市福田区福华三路111号", 22.531800, 114.059500),
            new Place("深圳市", "平安金融中心", "广东省深圳市福田区益田路5033号", 22.536600, 114.055100),
            new Place("深圳市", "福田站", "广东省深圳市福田区益田路与深南大道交汇处", 22.537900, 114.055400),
            new Place("深圳市", "购物公园", "广东省深圳市福田区福华三路268号", 22.533700, 114.054000),
            new Place("深圳市", "岗厦地铁站", "广东省深圳市福田区深南大道与彩田路交汇处", 22.537650, 114.066600),
            new Place("深圳市", "福田口岸", "广东省深圳市福田区福强路", 22.515700, 114.070000),
            new Place("深圳市", "车公庙地铁站", "广东省深圳市福田区深南大道与香蜜湖路交汇处", 22.535500, 114.025800),
            new Place("深圳市", "华强北商业街", "广东省深圳市福田区华强北路", 22.545600, 114.084600),
            new Place("深圳市", "深圳市第二人民医院", "广东省深圳市福田区笋岗西路3002号", 22.559600, 114.081900),
            new Place("深圳市", "东门步行街", "广东省深圳市罗湖区东门中路", 22.546000, 114.120000),
            new Place("深圳市", "深圳站", "广东省深圳市罗湖区人民南路", 22.531800, 114.117700),
            new Place("深圳市", "世界之窗", "广东省深圳市南山区深南大道9037号", 22.536300, 113.973600),
            new Place("深圳市", "科技园地铁站", "广东省深圳市南山区深南大道与科苑路交汇处", 22.541600, 113.952600),
            new Place("深圳市", "深圳大学", "广东省深圳市南山区南海大道3688号", 22.533500, 113.936200),
            new Place("深圳市", "海岸城", "广东省深圳市南山区文心五路33号", 22.517000, 113.936800),
            new Place("深圳市", "深圳湾公园", "广东省深圳市南山区滨海大道", 22.513000, 113.952000),
            new Place("深圳市", "蛇口港", "广东省深圳市南山区港湾大道", 22.483600, 113.916000),
            new Place("深圳市", "深圳北站", "广东省深圳市龙华区致远中路28号", 22.609700, 114.029000),
            new Place("深圳市", "深圳宝安国际机场", "广东省深圳市宝安区宝安机场", 22.639300, 113.810800),
            new Place("深圳市", "深圳东站", "广东省深圳市龙岗区布吉街道", 22.602800, 114.120100),
            new Place("深圳市", "盐田港", "广东省深圳市盐田区盐田路", 22.580000, 114.270000),
            new Place("北京市", "天安门广场", "北京市东城区东长安街", 39.903700, 116.397700),
            new Place("北京市", "北京南站", "北京市丰台区永外大街车站路12号", 39.865200, 116.378500),
            new Place("北京市", "中关村", "北京市海淀区中关村大街", 39.983400, 116.316000),
            new Place("上海市", "外滩", "上海市黄浦区中山东一路", 31.240000, 121.490400),
            new Place("上海市", "陆家嘴", "上海市浦东新区陆家嘴环路", 31.239700, 121.499800),
            new Place("上海市", "上海虹桥站", "上海市闵行区申贵路1500号", 31.194300, 121.320300),
            new Place("广州市", "广州塔", "广东省广州市海珠区阅江西路222号", 23.106500, 113.324500),
            new Place("广州市", "天河城", "广东省广州市天河区天河路208号", 23.132600, 113.322600),
            new Place("广州市", "广州南站", "广东省广州市番禺区石壁街道", 22.988800, 113.268900)));

    private Places() {
    }

    public static List<Place> all() {
        return ALL;
    }

    /** Same city when the names agree with or without the trailing 市 ("深圳" and "深圳市"). */
    public static boolean inCity(Place place, String city) {
        return city != null && stripCity(place.city).equals(stripCity(city.trim()));
    }

    /** Places within radiusM metres of the point, nearest first, at most max of them. */
    public static List<Place> nearest(final double lat, final double lng, double radiusM, int max) {
        List<Place> found = new ArrayList<>();
        for (Place p : ALL) {
            if (distanceM(lat, lng, p.lat, p.lng) <= radiusM)
                found.add(p);
        }
        Collections.sort(found, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distanceM(lat, lng, a.lat, a.lng), distanceM(lat, lng, b.lat, b.lng));
            }
        });
        return found.size() > max ? new ArrayList<>(found.subList(0, max)) : found;
    }

    /** Great-circle distance in metres. */
    public static double distanceM(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static String stripCity(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
