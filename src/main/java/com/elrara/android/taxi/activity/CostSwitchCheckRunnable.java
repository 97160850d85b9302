package com.elrara.android.taxi.activity;

/**
 * Runnable that sets the activity's cost switch to checked when it runs.
 */
class CostSwitchCheckRunnable implements Runnable {
  final TaxiFillOrderActivity activity;

  CostSwitchCheckRunnable(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void run() {
    activity.mCostSwitch.setChecked(true);
  }
}
