/*
 * A list dialog of order types whose tapped row reports its type code to the listener set
 * beforehand.
 */
package com.elrara.android.common.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.elrara.android.R;

/**
 * The order type: 11 business booked directly, 22 business with a travel policy, 33 private.
 */
public class OrderTypeFragment extends DialogFragment {
    public interface OnOptionListener {
        void onDialogOption(int type);
    }

    /**
     * Indexed by the row position, so hotel_detail_order_types must list its rows in this order;
     * for example, row 1 reports 22.
     */
    static final int[] OPTIONS = {11, 22, 33};

    private OnOptionListener listener;

    public void setOnOptionListener(OnOptionListener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses even after the state was saved, where a plain dismiss would throw.
     */
    public void close() {
        dismissAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setItems(R.array.hotel_detail_order_types, (dialog, which) -> {
                    // Without a listener a tap only closes the dialog.
                    if (listener != null) {
                        listener.onDialogOption(OPTIONS[which]);
                    }
                })
                .create();
    }
}
