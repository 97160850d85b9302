/*
 * Closes the dialog, marks the estimate as out of date and requests a new one, then clears
 * isSubmitting.
 */
package com.elrara.android.taxi.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogConfirmCallback implements MaterialDialog.SingleButtonCallback{
    final TaxiFillOrderActivity activity;

    DialogConfirmCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        materialDialog.dismiss();
        this.activity.needEstimate = true;
        this.activity.requestEstimate();
        // isSubmitting is cleared only after requestEstimate has been called, so it stays true
        // while that call runs.
        this.activity.isSubmitting = false;
    }
}
