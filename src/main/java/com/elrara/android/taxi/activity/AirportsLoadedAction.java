/*
 * Rx success handler for the airport list request: marks the loading dialog successful, stores the
 * list on the activity, then rebuilds the list, its index and the cost center data.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.R;
import com.elrara.android.business.taxi.AirportListModel;
import com.elrara.android.fragment.LoadingDialogFragment;

import java.util.ArrayList;

import rx.functions.Action1;

class AirportsLoadedAction implements Action1<ArrayList<AirportListModel>> {
    final TaxiPickAirportActivity activity;
    final LoadingDialogFragment fragment;

    AirportsLoadedAction(TaxiPickAirportActivity activity, LoadingDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(ArrayList<AirportListModel> arrayList) {
        onAirportsLoaded(arrayList);
    }

    public void onAirportsLoaded(ArrayList<AirportListModel> list) {
        fragment.showSuccess(activity.getString(R.string.login_tip_success));
        // None of the following calls take the list as an argument, so it is assigned to the
        // activity before they run.
        activity.airportList = list;
        activity.updateAirportList();
        activity.updateAirportIndex();
        activity.initCostCenter();
    }
}
