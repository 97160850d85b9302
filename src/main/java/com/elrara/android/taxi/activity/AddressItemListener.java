package com.elrara.android.taxi.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.helper.DialogHelper;
import com.elrara.android.taxi.adapter.PoiAdapter;

/**
 * A long press on a saved address asks to delete it; once confirmed, it goes when the dialog closes.
 */
class AddressItemListener implements PoiAdapter.PoiLongClickListener, DialogHelper.ConfirmCallback {
    final TaxiFillOrderActivity activity;
    int position;

    AddressItemListener(TaxiFillOrderActivity taxiFillOrderActivity) {
        this.activity = taxiFillOrderActivity;
    }

    public void onPoiLongClicked(int position) {
        this.position = position;
        String address = activity.adapter.getList().get(position).toString();
        DialogHelper.createConfirmDialog(activity, activity.getString(R.string.taxi_booking_delete_address, address), this).show();
    }

    public void onConfirm(MaterialDialog dialog) {
        dialog.setOnDismissListener(new AddressDismissListener(this));
    }
}
