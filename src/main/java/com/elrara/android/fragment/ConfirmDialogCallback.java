package com.elrara.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDialogCallback extends MaterialDialog.b {
    final ScheduleFragment owner;

    ConfirmDialogCallback(ScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void c(MaterialDialog materialDialog) {
        // Only dismisses the dialog; nothing is reloaded.
        super.c(materialDialog);
        materialDialog.dismiss();
    }

    /**
     * Reloads the schedule data before the dialog closes.
     */
    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        owner.loadData();
        dialog.dismiss();
    }
}
