/*
 * Each list is stored as a JSON array of PoiItem under its own key in the "address_history"
 * preferences. save reads the list, drops entries with the same text, puts the new address in
 * front and writes back at most MAX entries.
 */
package com.elrara.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The addresses taxi orders went from and to (newest first, at most 10 of each), kept in
 * SharedPreferences.
 */
public class AddressHistoryHelper {
    private static final int MAX = 10;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public AddressHistoryHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("address_history", Context.MODE_PRIVATE);
    }

    public void save(String address, double lat, double lng, String cityName, boolean isStart) {
        List<PoiItem> list = getList(isStart);
        // Walks backwards so that removals do not shift entries still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            // An entry matches when its toString equals the address text.
            if (list.get(i).toString().equals(address)) {
                list.remove(i);
            }
        }
        list.add(0, new PoiItem(address, "", cityName, new LatLonPoint(lat, lng)));
        // For example, 10 stored entries plus a new one make 11, and the oldest is cut off.
        putList(isStart, list.subList(0, Math.min(MAX, list.size())));
    }

    public List<PoiItem> getList(boolean isStart) {
        // With nothing stored, the empty array is parsed, giving an empty list.
        PoiItem[] items = gson.fromJson(prefs.getString(key(isStart), "[]"), PoiItem[].class);
        // Copied into an ArrayList so callers can add and remove.
        return new ArrayList<>(Arrays.asList(items));
    }

    public void putList(boolean isStart, List<PoiItem> list) {
        prefs.edit().putString(key(isStart), gson.toJson(list)).apply();
    }

    private static String key(boolean isStart) {
        return isStart ? "start" : "dest";
    }
}
