/*
 * Rx action that dismisses the loading dialog passed in at construction. It allows state loss, so
 * it also works after the activity has saved its state.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.fragment.LoadingDialogFragment;

class DialogDismissCallback implements rx.functions.Action0 {
  final LoadingDialogFragment dialog;
  final TaxiFillOrderActivity activity;

  DialogDismissCallback(TaxiFillOrderActivity taxiFillOrderActivity, LoadingDialogFragment loadingDialogFragment) {
    this.activity = taxiFillOrderActivity;
    this.dialog = loadingDialogFragment;
  }

  public void call() {
    dialog.dismissAllowingStateLoss();
  }
}
