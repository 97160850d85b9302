/*
 * Static getters over the user stored by AppCache, each reading and parsing the stored user anew.
 */
package com.elrara.android.data;

import android.content.Context;

import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.cache.AppCache;

/**
 * Reads the signed-in user from AppCache; each getter gives "" without a user.
 */
public class UserInfoUtil {
    private UserInfoUtil() {
    }

    /**
     * True once putUserInfo has stored a user, and false again after it was given null.
     */
    public static boolean isLoggedIn(Context context) {
        return AppCache.getInstance().getUserInfo(context) != null;
    }

    public static String getUid(Context context) {
        UserInfoResponse user = AppCache.getInstance().getUserInfo(context);
        // A user whose uid is null also gives "", so "" alone does not tell whether anyone is
        // signed in.
        return user == null || user.uid == null ? "" : user.uid;
    }

    public static String getPhone(Context context) {
        UserInfoResponse user = AppCache.getInstance().getUserInfo(context);
        return user == null || user.mobile == null ? "" : user.mobile;
    }

    public static String getServicePhone(Context context) {
        UserInfoResponse user = AppCache.getInstance().getUserInfo(context);
        return user == null || user.servicePhone == null ? "" : user.servicePhone;
    }
}
