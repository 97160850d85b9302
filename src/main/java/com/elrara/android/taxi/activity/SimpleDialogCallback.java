package com.elrara.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * When the positive button is pressed, runs the inherited handler and then dismisses the dialog.
 * Negative and neutral presses keep the base class behaviour.
 */
class SimpleDialogCallback extends MaterialDialog.ButtonCallback {
    final TaxiFillOrderActivity activity;

    SimpleDialogCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void onPositive(MaterialDialog materialDialog) {
        super.onPositive(materialDialog);
        materialDialog.dismiss();
    }
}
