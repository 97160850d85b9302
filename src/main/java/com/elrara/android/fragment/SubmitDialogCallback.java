/*
 * On confirm it closes the dialog, shows a loading dialog with the submit text, and passes that
 * loading dialog and the request code to the owner's submit.
 */
package com.elrara.android.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.helper.DialogHelper;

class SubmitDialogCallback implements DialogHelper.ConfirmCallback {
    final ScheduleFragment owner;
    final int requestCode;

    SubmitDialogCallback(ScheduleFragment owner, int requestCode) {
        this.owner = owner;
        this.requestCode = requestCode;
    }

    @Override
    public void onConfirm(MaterialDialog dialog) {
        dialog.dismiss();
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        // The loading dialog cannot be cancelled, so the user cannot dismiss it while submit runs.
        fragment.setCancelable(false);
        fragment.setMessage(owner.getString(R.string.submit));
        fragment.show(owner.getFragmentManager(), "");
        owner.submit(fragment, requestCode);
    }
}
