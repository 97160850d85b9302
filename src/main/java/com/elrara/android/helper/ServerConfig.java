package com.elrara.android.helper;

import android.content.Context;

import com.elrara.android.R;

/**
 * The backend's address and the taxi signing key, read from resource strings when the
 * application starts; a run or a test may point them elsewhere before a screen starts.
 */
public class ServerConfig {
    private static final ServerConfig INSTANCE = new ServerConfig();

    public volatile String baseUrl;
    public volatile String signKey;

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public void load(Context context) {
        baseUrl = context.getString(R.string.server_base_url);
        signKey = context.getString(R.string.server_sign_key);
    }
}
