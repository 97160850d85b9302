/*
 * Rx error handler for the airport list request that reports the failure through the loading
 * dialog fragment supplied at construction.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class AirportsErrorAction implements Action1<Throwable> {
    final TaxiPickAirportActivity activity;
    final LoadingDialogFragment fragment;

    AirportsErrorAction(TaxiPickAirportActivity activity, LoadingDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        onAirportsLoadError(throwable);
    }

    public void onAirportsLoadError(Throwable throwable) {
        // Only a RequestErrorThrowable supplies a message; any other throwable is reported with
        // this empty message.
        String message = "";

        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) throwable;
            message = requestError.getMessage();
        }

        fragment.showError(message);
    }
}
