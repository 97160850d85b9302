/*
 * Broadcast receiver that passes the push model in the intent's PushModel extra to the activity,
 * but only while the activity's isActive flag is set.
 */
package com.elrara.android.taxi.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrara.android.business.comm.YunBarPushModel;

class PushReceiver extends BroadcastReceiver {
    final TaxiFillOrderActivity activity;

    PushReceiver(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void onReceive(Context context, Intent intent) {
        // Intents without that extra, or that arrive while isActive is false, are dropped rather
        // than kept for later.
        if (intent.getSerializableExtra("PushModel") != null && this.activity.isActive) {
            this.activity.handlePushCommand((YunBarPushModel) intent.getSerializableExtra("PushModel"));
        }
    }
}
