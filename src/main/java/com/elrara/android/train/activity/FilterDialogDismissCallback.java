package com.elrara.android.train.activity;

import com.afollestad.materialdialogs.MaterialDialog;

class FilterDialogDismissCallback extends MaterialDialog.b {
    final TrainListActivity activity;

    FilterDialogDismissCallback(TrainListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        dialog.dismiss();
        // Filter choices toggled in the dialog reach the adapter here, after the dialog is
        // dismissed.
        activity.trainAdapter.filter(activity.filter.trainTypes, activity.filter.departStations, activity.filter.arriveStations);
    }
}
