// Stand-in for AMap services: the shipped place list (class path resource "amap-places.tsv"), distances and main-looper delivery.
package com.amap.api.services.core;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceBook {
    public static final String RESOURCE = "amap-places.tsv";

    public static final class Place {
        public String id, name, district, adcode, city, citycode, province, address, typecode;
        public double lat, lng;

        /** "北京市海淀区中关村大街27号": the province is left out when it is the city itself. */
        public String formatAddress() {
            return (province.equals(city) ? "" : province) + city + district + address;
        }

        public PoiItem toPoiItem() {
            PoiItem item = new PoiItem(id, new LatLonPoint(lat, lng), name, address);
            item.setAdCode(adcode);
            item.setAdName(district);
            item.setCityName(city);
            item.setProvinceName(province);
            item.setTypeCode(typecode);
            return item;
        }
    }

    private static List<Place> places;

    private PlaceBook() {
    }

    public static synchronized List<Place> all() {
        if (places != null) return places;
        List<Place> list = new ArrayList<>();
        try (InputStream in = PlaceBook.class.getClassLoader().getResourceAsStream(RESOURCE)) {
            if (in == null) throw new IllegalStateException("resource " + RESOURCE + " is not on the class path");
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\t");
                Place p = new Place();
                p.id = "P" + (list.size() + 1);
                p.name = f[0];
                p.lat = Double.parseDouble(f[1]);
                p.lng = Double.parseDouble(f[2]);
                p.district = f[3];
                p.adcode = f[4];
                p.city = f[5];
                p.citycode = f[6];
                p.province = f[7];
                p.address = f[8];
                p.typecode = f[9];
                list.add(p);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        places = Collections.unmodifiableList(list);
        return places;
    }

    /**
     * Where the device is: system properties amap.lat and amap.lng (default: the first place of the list), with the
     * nearest place's names; amap.city, amap.adcode and amap.address override those.
     */
    public static Place here() {
        String lat = System.getProperty("amap.lat");
        String lng = System.getProperty("amap.lng");
        Place near = lat != null && lng != null ? nearest(Double.parseDouble(lat), Double.parseDouble(lng)) : all().get(0);
        Place p = new Place();
        p.id = near.id;
        p.name = near.name;
        p.lat = lat != null && lng != null ? Double.parseDouble(lat) : near.lat;
        p.lng = lat != null && lng != null ? Double.parseDouble(lng) : near.lng;
        p.district = near.district;
        p.adcode = System.getProperty("amap.adcode", near.adcode);
        p.city = System.getProperty("amap.city", near.city);
        p.citycode = near.citycode;
        p.province = near.province;
        p.address = System.getProperty("amap.address", near.address);
        p.typecode = near.typecode;
        return p;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /** The compass direction of the second point seen from the first, as the SDK names it ("东北", "西", ...). */
    public static String direction(double lat1, double lng1, double lat2, double lng2) {
        double deg = Math.toDegrees(Math.atan2((lng2 - lng1) * Math.cos(Math.toRadians(lat1)), lat2 - lat1));
        String[] names = {"北", "东北", "东", "东南", "南", "西南", "西", "西北"};
        return names[(int) Math.round((deg + 360) % 360 / 45) % 8];
    }

    public static Place nearest(double lat, double lng) {
        Place best = null;
        for (Place p : all()) {
            if (best == null || distance(lat, lng, p.lat, p.lng) < distance(lat, lng, best.lat, best.lng)) best = p;
        }
        return best;
    }

    /** Places sorted by distance from the point, within radius metres. */
    public static List<Place> around(final double lat, final double lng, double radius) {
        List<Place> list = new ArrayList<>();
        for (Place p : all()) {
            if (distance(lat, lng, p.lat, p.lng) <= radius) list.add(p);
        }
        Collections.sort(list, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(lat, lng, a.lat, a.lng), distance(lat, lng, b.lat, b.lng));
            }
        });
        return list;
    }

    /** A city given by name ("北京" or "北京市"), city code ("010") or an adcode of the city or of one of its districts; empty means any. */
    public static boolean inCity(Place p, String city) {
        if (city == null || city.trim().isEmpty()) return true;
        city = city.trim();
        return p.city.startsWith(city) || city.equals(p.citycode) || city.equals(p.adcode)
                || city.equals(p.adcode.substring(0, 4) + "00") || city.equals(p.adcode.substring(0, 2) + "0000")
                || p.province.startsWith(city);
    }

    /** Places of the city whose name or address holds the keyword (or is held by it); an empty keyword matches all. */
    public static List<Place> search(String keyword, String city) {
        List<Place> list = new ArrayList<>();
        String k = keyword == null ? "" : keyword.trim();
        for (Place p : all()) {
            if (!inCity(p, city)) continue;
            if (k.isEmpty() || p.name.contains(k) || p.address.contains(k) || k.contains(p.name)) list.add(p);
        }
        return list;
    }

    /** Runs r on the main looper, as the SDK delivers its callbacks. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
