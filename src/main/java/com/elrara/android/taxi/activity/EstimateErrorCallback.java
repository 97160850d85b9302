/*
 * When a price estimate fails, closes the loading dialog, shows the error text in an error dialog
 * and disables the estimate price layout until a later successful estimate turns it back on.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.fragment.ErrorDialogFragment;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.rx.ErrorConverter;
import com.elrara.android.rx.RequestErrorThrowable;

class EstimateErrorCallback implements rx.functions.Action1 {
  final LoadingDialogFragment dialog;
  final TaxiFillOrderActivity activity;

  EstimateErrorCallback(TaxiFillOrderActivity taxiFillOrderActivity, LoadingDialogFragment loadingDialogFragment) {
    this.activity = taxiFillOrderActivity;
    this.dialog = loadingDialogFragment;
  }

  public void call(Object result) {
    handleEstimateError((Throwable)result);
  }

  public void handleEstimateError(Throwable error) {
    dialog.dismissAllowingStateLoss();
    // Any other Throwable is converted first, so the dialog shows its message too.
    RequestErrorThrowable requestError = (RequestErrorThrowable)ErrorConverter.convert(error);
    ErrorDialogFragment errorDialog = new ErrorDialogFragment();
    errorDialog.setMessage(requestError.getMessage());
    // The error fragment is shown with an empty tag, so it cannot be found later by tag.
    errorDialog.show(activity.getFragmentManager(), "");
    activity.estimatePriceLayout.setEnabled(false);
  }
}
