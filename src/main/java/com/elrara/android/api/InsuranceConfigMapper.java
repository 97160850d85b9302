package com.elrara.android.api;

import com.elrara.android.business.flight.GetInsuranceConfigResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class InsuranceConfigMapper implements Func1<GetInsuranceConfigResponse, Observable<GetInsuranceConfigResponse>> {
    final FlightRepository service;

    InsuranceConfigMapper(FlightRepository service) {
        this.service = service;
    }

    @Override
    public Observable<GetInsuranceConfigResponse> call(GetInsuranceConfigResponse getInsuranceConfigResponse) {
        // Success requires result "0"; null or any other result fails. The failure code comes from
        // errorCode, e.g. "9" gives 9, or -1 when errorCode is null or empty.
        return ("0".equals(getInsuranceConfigResponse.result)) ? Observable.just(getInsuranceConfigResponse) : Observable.error(new RequestErrorThrowable
                (getInsuranceConfigResponse.errorCode == null || "".equals(getInsuranceConfigResponse.errorCode) ? -1 : Integer.parseInt(getInsuranceConfigResponse.errorCode), getInsuranceConfigResponse.errorMsg));
    }
}
