/*
 * Rx error handler for placing an order: error code 10010 opens the payment type dialog, and every
 * other failure shows an error dialog with a message and a fixed suffix.
 */
package com.elrara.android.taxi.activity;

import com.elrara.android.R;
import com.elrara.android.fragment.LoadingDialogFragment;
import com.elrara.android.rx.RequestErrorThrowable;
import com.elrara.android.util.StringUtil;

import rx.functions.Action1;

class PlaceOrderErrorAction implements Action1<Throwable> {
    final TaxiRouteActivity activity;
    final LoadingDialogFragment fragment;

    PlaceOrderErrorAction(TaxiRouteActivity activity, LoadingDialogFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        onPlaceOrderError(throwable);
    }

    public void onPlaceOrderError(Throwable throwable) {
        String message = "";
        if (throwable instanceof RequestErrorThrowable) {
            RequestErrorThrowable requestError = (RequestErrorThrowable) throwable;
            // Code 10010 returns early, so no error dialog appears and the pay type dialog takes
            // over.
            if (requestError.getErrorCode() == 10010) {
                activity.showPayTypeDialog();
                return;
            }
            // An empty server message falls back to the submit_order_failed string.
            message = StringUtil.isEmpty(requestError.getMessage()) ? activity.getString(R.string.submit_order_failed) : requestError.getMessage();
        }

        // The suffix is added in every non-10010 case, so a throwable of another type shows the
        // suffix alone.
        message+= ",请重试或联系客服";
        fragment.showErrorDialog(message);
    }
}
