/*
 * Shows the user's saved train passengers in a ListView and lets the user add or edit one in a
 * dialog. onCreate sets up the list and adapter, then loadContacts shows a LoadingFragment and
 * fetches the passengers by uid. The loaded and error actions receive that result. The add menu
 * item opens createContactDialog with no contact, and ContactSaveDialogCallback receives the
 * dialog's buttons. The name and phone fields are activity fields that are replaced each time a
 * dialog is built, so isInputValid reads whichever dialog was built last.
 */
package com.elrara.android.train.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.business.account.ContactModel;
import com.elrara.android.business.account.GetPassengerListRequest;
import com.elrara.android.business.account.SavePassengerListRequest;
import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.fragment.LoadingFragment;
import com.elrara.android.train.adapter.TrainContactAdapter;
import com.elrara.android.train.api.TrainApi;

public class TrainContactorActivity extends AppCompatActivity {
    TrainContactAdapter contactAdapter;
    /**
     * Only the add menu path assigns this field in this class.
     */
    MaterialDialog contactDialog;
    /**
     * Reassigned by each createContactDialog call, together with the phone field.
     */
    EditText userNameEdit;
    EditText mobilephoneEdit;
    ListView mTrainContactList;
    /**
     * Kept so that ContactorLoadedAction removes this exact instance.
     */
    LoadingFragment loadingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTrainContactList = new ListView(this);
        setContentView(mTrainContactList);
        contactAdapter = new TrainContactAdapter(this);
        mTrainContactList.setAdapter(contactAdapter);
        // Long presses on a row go to ContactorItemLongClickListener, which is given this
        // activity.
        mTrainContactList.setOnItemLongClickListener(new ContactorItemLongClickListener(this));
        loadContacts();
    }

    MaterialDialog createContactDialog(ContactModel contact) {
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        userNameEdit = new EditText(this);
        userNameEdit.setHint(R.string.train_contact_name);
        mobilephoneEdit = new EditText(this);
        mobilephoneEdit.setHint(R.string.train_contact_mobile);
        mobilephoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // A null contact opens empty fields for a new entry; otherwise the fields are filled from
        // the given contact.
        if (contact != null) {
            userNameEdit.setText(contact.userName);
            mobilephoneEdit.setText(contact.mobilephone);
        }
        view.addView(userNameEdit);
        view.addView(mobilephoneEdit);
        // With autoDismiss(false), pressing a button does not close the dialog, so
        // ContactSaveDialogCallback decides when it closes.
        return new MaterialDialog.Builder(this).customView(view, true)
                .positiveText(android.R.string.ok).negativeText(android.R.string.cancel)
                .autoDismiss(false).callback(new ContactSaveDialogCallback(this, contact)).build();
    }

    boolean isInputValid() {
        // The name is checked first, so when both fields are empty only the name field shows the
        // error. When both are filled, missing is null and the method returns true.
        EditText missing = userNameEdit.length() == 0 ? userNameEdit : mobilephoneEdit.length() == 0 ? mobilephoneEdit : null;
        if (missing != null) {
            missing.setError(getString(R.string.train_contact_required));
        }
        return missing == null;
    }

    void saveContact(ContactModel contact) {
        SavePassengerListRequest request = new SavePassengerListRequest();
        request.uid = UserInfoUtil.getUid(this);
        // The request carries just this one contact, and relies on a new request's passengers list
        // being non-null.
        request.passengers.add(contact);
        // The result goes to the save actions; nothing here reloads the list.
        TrainApi.savePassengers(request).subscribe(new ContactorSaveSuccessAction(this), new ContactorSaveErrorAction(this));
    }

    void loadContacts() {
        loadingFragment = new LoadingFragment();
        // replace only swaps fragments in the content frame. The ListView set by setContentView
        // stays in that frame alongside the loading fragment.
        getFragmentManager().beginTransaction().replace(android.R.id.content, loadingFragment, "LoadingFragment").commit();
        GetPassengerListRequest request = new GetPassengerListRequest();
        request.uid = UserInfoUtil.getUid(this);
        TrainApi.getPassengers(request).subscribe(new ContactorLoadedAction(this), new ContactorErrorAction(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.train_contactor, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.train_contact_add) {
            return super.onOptionsItemSelected(item);
        }
        // Null means a new, empty contact.
        contactDialog = createContactDialog(null);
        contactDialog.show();
        return true;
    }
}
