/*
 * Button handling for the passenger edit dialog. Cancel only closes the dialog. Confirm copies the
 * name and phone fields into a contact and passes it to saveContact, building a new ContactModel
 * when none was supplied.
 */
package com.elrara.android.train.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.business.account.ContactModel;

class ContactSaveDialogCallback extends MaterialDialog.ButtonCallback {
  final TrainContactorActivity activity;
  final ContactModel contact;

  ContactSaveDialogCallback(TrainContactorActivity activity, ContactModel contact) {
    this.activity = activity;
    this.contact = contact;
  }

  @Override public void onNegative(MaterialDialog dialog) {
    super.onNegative(dialog);
    dialog.dismiss();
  }

  @Override public void onPositive(MaterialDialog materialDialog) {
    super.onPositive(materialDialog);
    // Invalid input returns before dismiss, so the dialog stays open for correction.
    if (!activity.isInputValid()) return;
    if (contact == null) {
      ContactModel newContact = new ContactModel();
      newContact.userName = activity.userNameEdit.getText().toString();
      newContact.mobilephone = activity.mobilephoneEdit.getText().toString();
      materialDialog.dismiss();
      activity.saveContact(newContact);
    } else {
      contact.userName = activity.userNameEdit.getText().toString();
      contact.mobilephone = activity.mobilephoneEdit.getText().toString();
      // The list is refreshed before the save runs, so the row shows the edited name and phone
      // straight away.
      activity.contactAdapter.notifyDataSetChanged();
      materialDialog.dismiss();
      activity.saveContact(contact);
    }
  }
}
