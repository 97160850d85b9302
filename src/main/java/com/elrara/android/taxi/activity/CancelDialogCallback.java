/*
 * Button handler that closes its own dialog and then the activity's loading dialog. The
 * state-loss-tolerant dismissal also works after the activity has saved its state.
 */
package com.elrara.android.taxi.activity;

import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class CancelDialogCallback implements MaterialDialog.SingleButtonCallback {
  final TaxiFillOrderActivity activity;

  CancelDialogCallback(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
    materialDialog.dismiss();
    activity.loadingDialog.dismissAllowingStateLoss();
  }
}
