/*
 * Confirm button of the filter dialog. It closes the dialog and then applies the filter's
 * trainTypes, departStations and arriveStations lists to the train adapter in one call.
 */
package com.elrara.android.train.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class FilterDialogDismissCallback extends MaterialDialog.ButtonCallback {
    final TrainListActivity activity;

    FilterDialogDismissCallback(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        dialog.dismiss();
        activity.trainAdapter.filter(activity.filter.trainTypes, activity.filter.departStations, activity.filter.arriveStations);
    }
}
