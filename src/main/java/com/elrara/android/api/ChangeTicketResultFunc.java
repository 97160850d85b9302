package com.elrara.android.api;

import com.elrara.android.business.flight.ChangeTicketResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ChangeTicketResultFunc implements Func1<ChangeTicketResponse, Observable<ChangeTicketResponse>> {

    final FlightRepository owner;

    ChangeTicketResultFunc(FlightRepository target) {
        owner = target;
    }

    @Override
    public Observable<ChangeTicketResponse> call(ChangeTicketResponse response) {
        // Only result "0" passes, and the response is emitted whole without its payload being
        // checked. Failures report errorCode as an int, or -1 when it is null or empty.
        if("0".equals(response.result)) {
            return Observable.just(response);
        } else {
            return Observable.error(new RequestErrorThrowable(response.errorCode == null || "".equals(response.errorCode) ? -1 : Integer.parseInt(response.errorCode),
                    response.errorMsg));
        }
    }
}
