/*
 * When a confirm dialog is accepted, opens the phone dialer with the number stored for the user.
 * It only fills in the dialer and does not place the call.
 */
package com.elrara.android.taxi.activity;

import android.content.Intent;
import android.net.Uri;

import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.helper.DialogHelper;
import com.afollestad.materialdialogs.MaterialDialog;

class CallPhoneListener implements DialogHelper.ConfirmCallback {
    final TaxiFillOrderActivity activity;

    CallPhoneListener(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void onConfirm(MaterialDialog materialDialog) {
        // ACTION_DIAL with a tel: URI fills in the dialer screen; the number comes from
        // UserInfoUtil for the application context.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + UserInfoUtil.getPhone(this.activity.getApplicationContext())));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(intent);
    }
}
