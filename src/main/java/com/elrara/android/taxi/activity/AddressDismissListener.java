/*
 * When the dialog for an address row closes, this removes that row from the activity's adapter
 * list, redraws the list and then calls the activity's onListChanged.
 */
package com.elrara.android.taxi.activity;

import android.content.DialogInterface;

class AddressDismissListener implements DialogInterface.OnDismissListener{
    final AddressItemListener owner;

    AddressDismissListener(AddressItemListener addressItemListener) {
        this.owner = addressItemListener;
    }

    public void onDismiss(DialogInterface dialogInterface) {
        // The row is found by the owner's stored position, so that index must still be inside the
        // list when the dialog closes.
        this.owner.activity.adapter.getList().remove(this.owner.activity.adapter.getList().get(this.owner.position));
        this.owner.activity.adapter.notifyDataSetChanged();
        this.owner.activity.onListChanged();
    }
}
