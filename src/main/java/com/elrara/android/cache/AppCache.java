package com.elrara.android.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.elrara.android.business.account.UserInfoResponse;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one cache: replies kept in memory by key, and the signed-in user kept in
 * SharedPreferences so that it outlives the process.
 */
public class AppCache {
    private static final AppCache INSTANCE = new AppCache();
    private static final String PREFS = "app_cache";
    private static final String USER_KEY = "user_info";

    private final Map<String, Object> values = new HashMap<>();
    private final Gson gson = new Gson();

    public static AppCache getInstance() {
        return INSTANCE;
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public UserInfoResponse getUserInfo(Context context) {
        String json = prefs(context).getString(USER_KEY, null);
        return json == null ? null : gson.fromJson(json, UserInfoResponse.class);
    }

    /**
     * Stores the user a login returned; null signs the user out.
     */
    public void putUserInfo(Context context, UserInfoResponse userInfo) {
        prefs(context).edit().putString(USER_KEY, userInfo == null ? null : gson.toJson(userInfo)).apply();
    }

    private SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
