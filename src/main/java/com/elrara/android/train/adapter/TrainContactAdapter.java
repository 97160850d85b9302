/*
 * Shows contacts in two-line system rows. The base ArrayAdapter inflates or reuses each row and
 * fills text1 from the item. getView then overwrites text1 with the user name and text2 with the
 * mobile phone.
 */
package com.elrara.android.train.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrara.android.business.account.ContactModel;

public class TrainContactAdapter extends ArrayAdapter<ContactModel> {
    public TrainContactAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Lets ArrayAdapter handle view recycling and its default text1 binding, which the next
        // two lines replace.
        View view = super.getView(position, convertView, parent);
        ContactModel contact = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(contact.userName);
        ((TextView) view.findViewById(android.R.id.text2)).setText(contact.mobilephone);
        return view;
    }
}
