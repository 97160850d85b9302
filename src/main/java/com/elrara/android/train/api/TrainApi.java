/*
 * Static entry points for train search and for reading and saving the account passenger list. Each
 * call gets a TrainService from TrainOrderApi.service() and wraps the service's Observable with
 * ApiCall.of. Callers subscribe to the returned Observable to run the request.
 */
package com.elrara.android.train.api;

import com.elrara.android.business.account.GetPassengerListRequest;
import com.elrara.android.business.account.GetPassengerListResponse;
import com.elrara.android.business.account.SavePassengerListRequest;
import com.elrara.android.business.account.SavePassengerListResponse;
import com.elrara.android.business.train.SearchTrainRequest;
import com.elrara.android.business.train.SearchTrainResponse;
import com.elrara.android.rx.ApiCall;

import rx.Observable;

public final class TrainApi {
    private TrainApi() {
    }

    public static Observable<SearchTrainResponse> searchTrains(SearchTrainRequest request) {
        return ApiCall.of(TrainOrderApi.service().searchTrains(request));
    }

    public static Observable<GetPassengerListResponse> getPassengers(GetPassengerListRequest request) {
        return ApiCall.of(TrainOrderApi.service().getPassengers(request));
    }

    public static Observable<SavePassengerListResponse> savePassengers(SavePassengerListRequest request) {
        return ApiCall.of(TrainOrderApi.service().savePassengers(request));
    }
}
