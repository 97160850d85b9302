/*
 * Shows the signed-in user's contacts as "name  mobile" rows and returns the tapped one to the
 * caller. onCreate adds a loading fragment, then asks AccountService for the contacts of the
 * stored uid. showContacts removes that fragment, fills the list and, on a tap, finishes with
 * RESULT_OK and the contact's "name" and "mobile" extras. A failed load goes to
 * ContactLoadErrorAction.
 */
package com.elrara.android.taxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elrara.android.R;
import com.elrara.android.api.AccountService;
import com.elrara.android.business.account.GetContactsRequest;
import com.elrara.android.business.account.GetContactsResponse;
import com.elrara.android.data.UserInfoUtil;
import com.elrara.android.fragment.LoadingFragment;

/**
 * The user's contacts, loaded under a "LoadingFragment"; a tapped one goes back.
 */
public class SelectContactActivity extends AppCompatActivity {
    ListView contactList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_contact);
        contactList = findViewById(R.id.select_contact_list);
        getFragmentManager().beginTransaction()
                .add(R.id.select_contact_loading, new LoadingFragment(), "LoadingFragment").commit();
        // Runs the add at once, so the findFragmentByTag call in showContacts can find the loading
        // fragment.
        getFragmentManager().executePendingTransactions();
        GetContactsRequest request = new GetContactsRequest();
        request.uid = UserInfoUtil.getUid(this);
        new AccountService().getContacts(request).subscribe(this::showContacts, new ContactLoadErrorAction(this));
    }

    void showContacts(GetContactsResponse response) {
        getFragmentManager().beginTransaction()
                .remove(getFragmentManager().findFragmentByTag("LoadingFragment")).commit();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        // Rows keep the order of response.contacts, so a tapped position indexes the same list in
        // the click handler below.
        for (GetContactsResponse.Contact contact : response.contacts) {
            adapter.add(contact.name + "  " + contact.mobile);
        }
        contactList.setAdapter(adapter);
        contactList.setOnItemClickListener((parent, view, position, id) -> {
            GetContactsResponse.Contact contact = response.contacts.get(position);
            // The caller reads these two extras, as TaxiFillOrderActivity.onActivityResult does.
            setResult(RESULT_OK, new Intent().putExtra("name", contact.name).putExtra("mobile", contact.mobile));
            finish();
        });
    }
}
