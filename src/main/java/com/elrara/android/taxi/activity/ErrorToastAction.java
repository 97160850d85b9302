/*
 * Rx error handler that shows a request error's message over the activity's content.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.helper.DialogHelper;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.functions.Action1;

class ErrorToastAction implements Action1<Throwable> {
    final TaxiPickAirportActivity activity;

    ErrorToastAction(TaxiPickAirportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        showError(throwable);
    }

    public void showError(Throwable throwable) {
        RequestErrorThrowable requestError;
        // Throwables other than RequestErrorThrowable show nothing.
        if (throwable instanceof RequestErrorThrowable) {
            requestError = (RequestErrorThrowable) throwable;
            // android.R.id.content is the root of the activity's own layout, and it is the view
            // handed to DialogHelper.showMessage.
            DialogHelper.showMessage(activity.getWindow().getDecorView().findViewById(android.R.id.content), requestError.getMessage());
        }
    }
}
