/*
 * Closes its dialog and clears the activity's isSubmitting flag. Code that checks that flag then
 * no longer treats a submission as running.
 */
package com.elrara.android.taxi.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DialogCancelCallback implements MaterialDialog.SingleButtonCallback{
    final TaxiFillOrderActivity activity;

    DialogCancelCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        materialDialog.dismiss();
        this.activity.isSubmitting = false;
    }
}
