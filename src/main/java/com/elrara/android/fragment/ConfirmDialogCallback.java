/*
 * Handles the two buttons of a confirmation dialog for the schedule fragment: the negative button
 * only dismisses it, and the positive one reloads the owner's data and then dismisses it.
 */
package com.elrara.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDialogCallback extends MaterialDialog.ButtonCallback {
    final ScheduleFragment owner;

    ConfirmDialogCallback(ScheduleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onNegative(MaterialDialog materialDialog) {
        super.onNegative(materialDialog);
        materialDialog.dismiss();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        owner.loadData();
        dialog.dismiss();
    }
}
