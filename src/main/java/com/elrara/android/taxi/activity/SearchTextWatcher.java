/*
 * Watches the search field and starts a place search on each text change, unless no start place is
 * known or the text equals the place already chosen.
 */
package com.elrara.android.taxi.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.elrara.android.R;
import com.elrara.android.helper.DialogHelper;

class SearchTextWatcher implements TextWatcher {
    final TaxiPickAirportInitCallback parent;

    SearchTextWatcher(TaxiPickAirportInitCallback parent) {
        this.parent = parent;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // startPoi is checked first in both directions, so even a trip from the airport shows the
        // start error until startPoi is set.
        if (parent.activity.startPoi == null) {
            DialogHelper.showMessage(parent.activity.getWindow().getDecorView().findViewById(android.R.id.content),
                    parent.activity.getString(R.string.taxi_start_error1));
        } else if (parent.activity.isToAirport) {
            // Text equal to the chosen place's toString is skipped, so the place already picked is
            // not searched again.
            if (!s.toString().equals(parent.activity.startPoi.toString())) {
                parent.activity.searchPoi(s.toString());
            }
        } else {
            // For the destination, a null destPoi counts as a mismatch, so any text triggers a
            // search.
            if (parent.activity.destPoi == null || !s.toString().equals(parent.activity.destPoi.toString())) {
                parent.activity.searchPoi(s.toString());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
