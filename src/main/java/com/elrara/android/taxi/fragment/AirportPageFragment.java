/*
 * Builds a vertical column of TextViews from two fixed tables: IDS gives each row its id and HINTS
 * gives its hint. The views and texts arrays share that same index, and each setter writes one
 * slot through set. set caches the text and writes it to the view if the view already exists.
 * onCreateView then replays the cache, so the order of setter calls and view creation does not
 * matter.
 */
package com.elrara.android.taxi.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrara.android.R;

/**
 * One direction of the airport screen: airport, place, time, passenger, cost centre, estimate.
 * Texts set before the view exists show when it is made; row taps go to the activity.
 */
public class AirportPageFragment extends Fragment {
    /**
     * IDS, HINTS, views and texts are parallel arrays. The setters cover indices 0 to 5; index 6,
     * the submit row, has no setter and shows only its hint.
     */
    private static final int[] IDS = {R.id.taxi_airport_name, R.id.taxi_airport_poi, R.id.taxi_airport_time,
            R.id.taxi_airport_passenger, R.id.taxi_airport_cost, R.id.taxi_airport_estimate, R.id.taxi_airport_submit};
    /**
     * A zero entry means no hint, so the time, passenger and estimate rows start blank.
     */
    private static final int[] HINTS = {R.string.taxi_airport_pick_airport, R.string.taxi_airport_pick_place, 0, 0, R.string.taxi_airport_cost, 0,
            R.string.taxi_booking_submit};
    private final TextView[] views = new TextView[IDS.length];
    private final String[] texts = new String[IDS.length];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Twelve dp converted to pixels, for example 36 px at density 3.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < IDS.length; i++) {
            views[i] = new TextView(getActivity());
            views[i].setId(IDS[i]);
            views[i].setPadding(padding, padding, padding, padding);
            views[i].setHint(HINTS[i] == 0 ? null : getString(HINTS[i]));
            // If the host activity does not implement View.OnClickListener, this cast throws
            // ClassCastException when the view is built. The activity can tell the rows apart by
            // their ids from IDS.
            views[i].setOnClickListener((View.OnClickListener) getActivity());
            layout.addView(views[i]);
            set(i, texts[i]);
        }
        return layout;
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
        // The view is null before onCreateView runs. The text then waits in texts and is applied
        // when the row is built.
        if (views[index] != null) {
            views[index].setText(text);
        }
    }
}
