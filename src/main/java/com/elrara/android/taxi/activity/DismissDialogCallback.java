/*
 * Button callback that closes the dialog and the route activity's loading dialog and does nothing
 * else.
 */
package com.elrara.android.taxi.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogCallback implements MaterialDialog.SingleButtonCallback{
    final TaxiRouteActivity activity;

    DismissDialogCallback(TaxiRouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        dialog.dismiss();
        // dismissAllowingStateLoss lets this run even after the activity has saved its state.
        activity.loadingDialog.dismissAllowingStateLoss();
    }
}
