/*
 * Handler that receives numbered ticks and refreshes the order detail on some of them.
 */
package com.elrara.android.taxi.activity;

import android.os.Handler;
import android.os.Message;

class OrderPollHandler extends Handler {
    final TaxiRouteActivity activity;

    OrderPollHandler(TaxiRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // only every fifth tick triggers a refresh
        if (msg.what % 5 == 0) {
            // For example, what values 0, 5 and 10 refresh, while 1 to 4 do not.
            activity.refreshOrderDetail();
        }
    }
}
