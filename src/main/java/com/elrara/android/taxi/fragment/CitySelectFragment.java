/*
 * Shows the cities from the supplied adapter as an AlertDialog item list and passes the tapped
 * item to the listener. setAdapter and setCitySelectListener must both be called before the dialog
 * is shown, because onCreateDialog and onClick use them without null checks.
 */
package com.elrara.android.taxi.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.elrara.android.R;
import com.elrara.android.business.taxi.TaxiCityModel;
import com.elrara.android.taxi.adapter.TaxiCityAdapter;

/**
 * The city list; a tap picks that city.
 */
public class CitySelectFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public interface CitySelectListener {
        void onCitySelected(TaxiCityModel city);
    }

    TaxiCityAdapter adapter;
    CitySelectListener listener;

    public void setAdapter(TaxiCityAdapter adapter) {
        this.adapter = adapter;
    }

    public void setCitySelectListener(CitySelectListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle(R.string.taxi_booking_city).setAdapter(adapter, this).create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped position, used as an index into the same adapter that fills the
        // list.
        listener.onCitySelected(adapter.getItem(which));
    }
}
