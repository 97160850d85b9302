/*
 * Stores a price estimate in one of two slots chosen by the activity's estimateMode and shows it.
 * It then marks the estimate current, refreshes, closes the loading dialog and turns the estimate
 * layout back on.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.business.taxi.GetDiEstimatePriceResponse;
import com.elrara.android.fragment.LoadingDialogFragment;

class EstimatePriceCallback implements rx.functions.Action1 {
  final LoadingDialogFragment dialog;
  final TaxiFillOrderActivity activity;

  EstimatePriceCallback(TaxiFillOrderActivity taxiFillOrderActivity, LoadingDialogFragment loadingDialogFragment) {
    this.activity = taxiFillOrderActivity;
    this.dialog = loadingDialogFragment;
  }

  public void call(Object result) {
    handleEstimate((GetDiEstimatePriceResponse)result);
  }

  public void handleEstimate(GetDiEstimatePriceResponse response) {
    // Only mode 1 writes estimateOne. Any other value, for example 0 or 2, writes estimateTwo.
    if (activity.estimateMode == 1) {
      activity.estimateOne = response;
      activity.showEstimate(activity.estimateOne);
    } else {
      activity.estimateTwo = response;
      activity.showEstimate(activity.estimateTwo);
    }
    // needEstimate is cleared only here, on success; the failure callback leaves it as it was.
    activity.needEstimate = false;
    activity.refreshView();
    dialog.dismissAllowingStateLoss();
    activity.estimatePriceLayout.setEnabled(true);
  }
}
