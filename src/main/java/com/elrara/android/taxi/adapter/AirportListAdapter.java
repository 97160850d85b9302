/*
 * Shows each airport by name and passes a tapped one to the listener from
 * setOnAirportSelectListener, which must be set before any tap.
 */
package com.elrara.android.taxi.adapter;

import android.content.Context;

import com.elrara.android.business.taxi.AirportListModel;

/**
 * The airports of the city.
 */
public class AirportListAdapter extends TextListAdapter<AirportListModel> {
    public interface OnAirportSelectListener {
        void onAirportSelected(AirportListModel model);
    }

    private OnAirportSelectListener listener;

    public AirportListAdapter(Context context) {
        super(context);
    }

    public void setOnAirportSelectListener(OnAirportSelectListener listener) {
        this.listener = listener;
    }

    @Override
    String text(AirportListModel item) {
        return item.name;
    }

    @Override
    void onPicked(AirportListModel item) {
        listener.onAirportSelected(item);
    }
}
