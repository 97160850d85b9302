/*
 * An alert showing the given message with an OK button that closes it.
 */
package com.elrara.android.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class ErrorDialogFragment extends DialogFragment {
    private String message;

    /**
     * Read only in onCreateDialog, so set it before the dialog is shown.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(android.R.string.ok, null).create();
    }
}
