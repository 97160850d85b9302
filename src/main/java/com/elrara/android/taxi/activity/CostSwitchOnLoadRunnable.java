package com.elrara.android.taxi.activity;

/**
 * When run, turns the activity's cost switch on. setChecked(true) leaves a switch that is already
 * on still checked.
 */
class CostSwitchOnLoadRunnable implements Runnable {
    final TaxiFillOrderActivity activity;

    CostSwitchOnLoadRunnable(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void run() {
        this.activity.mCostSwitch.setChecked(true);
    }
}
