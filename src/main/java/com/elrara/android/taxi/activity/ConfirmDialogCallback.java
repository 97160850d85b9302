/*
 * On the dialog's button, sets the activity's pendingAction to 2, closes this dialog and the
 * loading dialog, then places the order.
 */
package com.elrara.android.taxi.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDialogCallback implements MaterialDialog.SingleButtonCallback {
  final TaxiFillOrderActivity activity;

  ConfirmDialogCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
    // pendingAction is set before placeOrder is called, so placeOrder already sees the new value.
    activity.pendingAction = 2;
    materialDialog.dismiss();
    activity.loadingDialog.dismissAllowingStateLoss();
    activity.placeOrder();
  }
}
