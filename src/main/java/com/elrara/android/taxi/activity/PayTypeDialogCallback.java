/*
 * Button callback that sets the session order's payment type to 2, closes both dialogs and places
 * the order again.
 */
package com.elrara.android.taxi.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.manager.OrderSession;

class PayTypeDialogCallback implements MaterialDialog.SingleButtonCallback{
    final TaxiRouteActivity activity;

    PayTypeDialogCallback(TaxiRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The pay type is written to the shared OrderSession before placeOrder, so that call sees
        // the new value.
        OrderSession.getInstance().order.payType = 2;
        dialog.dismiss();
        activity.loadingDialog.dismissAllowingStateLoss();
        activity.placeOrder();
    }
}
