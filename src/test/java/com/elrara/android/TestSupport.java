package com.elrara.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.cache.AppCache;
import com.elrara.android.helper.ServerConfig;
import com.elrara.backend.TravelBackend;

import java.io.IOException;
import java.util.concurrent.Callable;

/** Shared test steps: the backend stand-in in-process, waiting on the main looper, screen texts. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in on a free port and points the app's ServerConfig at it. */
    public static TravelBackend startBackend() throws IOException {
        TravelBackend backend = TravelBackend.start(0);
        ServerConfig.getInstance().baseUrl = backend.baseUrl();
        backend.signKey = ServerConfig.getInstance().signKey;
        return backend;
    }

    /** Caches the stand-in's user as a login would. */
    public static UserInfoResponse signIn(Context context) {
        UserInfoResponse user = TravelBackend.GSON.fromJson(TravelBackend.data("user"), UserInfoResponse.class);
        AppCache.getInstance().putUserInfo(context, user);
        return user;
    }

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every shown text under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
