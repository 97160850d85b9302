package com.elrara.android.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether an order's payment is under way, kept under "orderType_orderId" (1 flight, 3 train).
 */
public class PayStatusTracker {
    private final SharedPreferences prefs;

    public PayStatusTracker(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("pay_status", Context.MODE_PRIVATE);
    }

    public boolean isPaying(String orderId, int orderType) {
        return prefs.getBoolean(orderType + "_" + orderId, false);
    }
}
