package com.elrara.android.taxi.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Closes the dialog and ends the submitting state without placing an order.
 */
class DialogCancelCallback implements MaterialDialog.g{
    final TaxiFillOrderActivity activity;

    DialogCancelCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void a(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        materialDialog.dismiss();
        this.activity.isSubmitting = false;
    }
}
