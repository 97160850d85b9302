/*
 * Unwraps a pending hotel-orders response: on result "0" it emits only the data list, so callers
 * never see the response object, and otherwise fails with RequestErrorThrowable code -1 carrying
 * errorMsg.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetHotelPendingOrdersResponse;
import com.elrara.android.business.hotel.HotelOrderModel;
import com.elrara.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class GetHotelPendingOrdersResultMapper implements Func1<GetHotelPendingOrdersResponse, Observable<ArrayList<HotelOrderModel>>> {
    final HotelRepository repository;

    GetHotelPendingOrdersResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ArrayList<HotelOrderModel>> call(GetHotelPendingOrdersResponse response) {
        if ("0".equals(response.result)) {
            // A null data list is emitted as a single null item, not as an empty list.
            return Observable.just(response.data);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
