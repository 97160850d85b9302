/*
 * Handles a loaded passenger list for TrainContactorActivity. It removes the loading fragment,
 * appends any passengers to the adapter and shows the list.
 */
package com.elrara.android.train.activity;

import android.view.View;

import com.elrara.android.business.account.GetPassengerListResponse;

import rx.functions.Action1;

class ContactorLoadedAction implements Action1<GetPassengerListResponse> {
    final TrainContactorActivity activity;

    ContactorLoadedAction(TrainContactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GetPassengerListResponse response) {
        activity.getFragmentManager().beginTransaction().remove(activity.loadingFragment).commit();
        // A null list skips the append, but the list is still made visible.
        if (response.passengers != null) {
            activity.contactAdapter.addAll(response.passengers);
        }
        activity.mTrainContactList.setVisibility(View.VISIBLE);
    }
}
