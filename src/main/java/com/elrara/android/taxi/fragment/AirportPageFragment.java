package com.elrara.android.taxi.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrara.android.R;

/**
 * One direction of the airport screen (to or from the airport): airport, place, time, passenger,
 * cost centre and estimate. Texts set before the view exists are shown when it is made; taps on
 * the rows go to the activity.
 */
public class AirportPageFragment extends Fragment {
    private static final int[] IDS = {R.id.taxi_airport_name, R.id.taxi_airport_poi, R.id.taxi_airport_time,
            R.id.taxi_airport_passenger, R.id.taxi_airport_cost, R.id.taxi_airport_estimate};
    private final String[] texts = new String[IDS.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.taxi_airport_page, container, false);
        for (int i = 0; i < IDS.length; i++) {
            TextView text = (TextView) view.findViewById(IDS[i]);
            text.setText(texts[i]);
            text.setOnClickListener((View.OnClickListener) getActivity());
        }
        return view;
    }

    public void setAirportName(String text) {
        set(0, text);
    }

    public void setPoiText(String text) {
        set(1, text);
    }

    public void setTimeText(String text) {
        set(2, text);
    }

    public void setPassengerText(String text) {
        set(3, text);
    }

    public void setCostCenterText(String text) {
        set(4, text);
    }

    public void setEstimateText(String text) {
        set(5, text);
    }

    private void set(int index, String text) {
        texts[index] = text;
        if (getView() != null) {
            ((TextView) getView().findViewById(IDS[index])).setText(text);
        }
    }
}
