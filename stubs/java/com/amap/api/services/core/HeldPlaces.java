// Part of the stand-in for AMap's search service (not a class of AMap's own): the few made-up
// places that the replacement POI search and reverse geocoding search, in place of AMap's map data.
package com.amap.api.services.core;

import java.util.Arrays;
import java.util.List;

public final class HeldPlaces {

    public static final class Place {
        public final String name;
        public final String type;
        public final String city;
        public final String district;
        public final String address;
        public final double latitude;
        public final double longitude;

        Place(String name, String type, String city, String district, String address, double latitude,
              double longitude) {
            this.name = name;
            this.type = type;
            this.city = city;
            this.district = district;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public PoiItem toPoiItem() {
            return new PoiItem(new LatLonPoint(latitude, longitude), address, district);
        }
    }

    public static final List<Place> PLACES = Arrays.asList(
            new Place("福田商务中心", "商务住宅", "深圳市", "福田区", "广东省深圳市福田区商务大道101号", 22.5430, 114.0560),
            new Place("罗湖保险大厦", "金融保险服务", "深圳市", "罗湖区", "广东省深圳市罗湖区保险路202号", 22.5410, 114.1180),
            new Place("南山会议中心", "公司企业", "深圳市", "南山区", "广东省深圳市南山区会展路303号", 22.5400, 113.9530),
            new Place("东门购物广场", "购物服务", "深圳市", "罗湖区", "广东省深圳市罗湖区东门路404号", 22.5480, 114.1200),
            new Place("莲花公园", "风景名胜", "深圳市", "福田区", "广东省深圳市福田区公园路505号", 22.5560, 114.0540),
            new Place("天河商务酒店", "住宿服务", "广州市", "天河区", "广东省广州市天河区酒店路606号", 23.1330, 113.3270));

    private HeldPlaces() {
    }

    /**
     * The held place closest to the given point.
     */
    public static Place nearest(double latitude, double longitude) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        // A degree of longitude shrinks by cos(latitude), about 0.92 near 22.5°, so scaling it
        // makes the squared planar distances compare roughly as on the ground; because PLACES is
        // never empty, a place is always returned.
        double scale = Math.cos(Math.toRadians(latitude));
        for (Place place : PLACES) {
            double dLat = place.latitude - latitude;
            double dLon = (place.longitude - longitude) * scale;
            double distance = dLat * dLat + dLon * dLon;
            if (distance < best) {
                best = distance;
                nearest = place;
            }
        }
        return nearest;
    }
}
