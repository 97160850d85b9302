package com.elrara.android.taxi.activity;

/**
 * When run, shows the activity's loading dialog through showLoadingDialog. The field is read at
 * run time, not when the runnable is built.
 */
class DialogShowRunnable implements Runnable {
  final TaxiFillOrderActivity activity;

  DialogShowRunnable(TaxiFillOrderActivity taxiFillOrderActivity) {
    this.activity = taxiFillOrderActivity;
  }

  public void run() {
    activity.showLoadingDialog(activity.loadingDialog);
  }
}
