/*
 * Stand-in for the AMap place search (the vendor's search service can't be had here): searches
 * the place list shipped beside it (stubs/amap/data/places.json) by keyword and city, off the
 * main thread, and answers on the main thread with code 1000 (success).
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class PoiSearch {
    public static final int SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);
    }

    public static class Query {
        final String keyword;
        final String city;

        /**
         * The category argument is ignored in this stub, so only keyword and city filter the
         * places; the AMap SDK's query also narrows results by category.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }
    }

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final PoiResult result = new PoiResult(search());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // This stub always passes code 1000, with every match in one list; the
                            // AMap SDK passes an error code when a search fails and returns
                            // results a page at a time.
                            listener.onPoiSearched(result, SUCCESS);
                        }
                    }
                });
            }
        }).start();
    }

    ArrayList<PoiItem> search() {
        ArrayList<PoiItem> found = new ArrayList<>();
        InputStreamReader reader = new InputStreamReader(PoiSearch.class.getResourceAsStream("/amap/places.json"), StandardCharsets.UTF_8);
        for (JsonElement element : JsonParser.parseReader(reader).getAsJsonArray()) {
            JsonObject place = element.getAsJsonObject();
            String title = place.get("title").getAsString();
            String address = place.get("address").getAsString();
            String city = place.get("city").getAsString();
            boolean inCity = query.city == null || query.city.isEmpty() || city.startsWith(query.city) || query.city.startsWith(city);
            if (inCity && (title.contains(query.keyword) || address.contains(query.keyword))) {
                found.add(new PoiItem(title, address, city, new LatLonPoint(place.get("lat").getAsDouble(), place.get("lng").getAsDouble())));
            }
        }
        return found;
    }
}
