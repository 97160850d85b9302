/*
 * Button callback for a reorder dialog on TaxiRouteActivity. Only the positive button is handled,
 * and it ends in the activity's placeOrder; other buttons keep ButtonCallback's behaviour.
 */
package com.elrara.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class ReorderDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiRouteActivity activity;

    ReorderDialogCallback(TaxiRouteActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is closed before placeOrder is called.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        activity.placeOrder();
    }
}
