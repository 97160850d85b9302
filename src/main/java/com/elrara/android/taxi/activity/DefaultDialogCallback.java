package com.elrara.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Keeps the base behaviour, then closes the dialog.
 */
class DefaultDialogCallback extends MaterialDialog.b {
    final TaxiFillOrderActivity activity;

    DefaultDialogCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void b(MaterialDialog materialDialog) {
        super.b(materialDialog);
        materialDialog.dismiss();
    }
}
