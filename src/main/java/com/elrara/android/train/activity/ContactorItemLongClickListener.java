/*
 * Long press on a passenger row opens the edit dialog for that row's contact. The dialog is stored
 * in activity.contactDialog before it is shown, and returning true consumes the long press.
 */
package com.elrara.android.train.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elrara.android.business.account.ContactModel;

/**
 * 乘车人列表长按监听函数
 */
class ContactorItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TrainContactorActivity activity;

    ContactorItemLongClickListener(TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        ContactModel contactModel = activity.contactAdapter.getItem(position);
        activity.contactDialog = activity.createContactDialog(contactModel);
        activity.contactDialog.show();
        return true;
    }
}
