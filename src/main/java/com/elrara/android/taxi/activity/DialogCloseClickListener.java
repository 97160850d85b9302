/*
 * Click handler that closes the activity's popup dialog if one is set. When popupDialog is null,
 * the null check makes the click do nothing.
 */
package com.elrara.android.taxi.activity;

import android.view.View;

class DialogCloseClickListener implements View.OnClickListener{
    final TaxiFillOrderActivity activity;

    DialogCloseClickListener(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void onClick(View view) {
        if (this.activity.popupDialog != null) {
            this.activity.popupDialog.dismiss();
        }
    }
}
