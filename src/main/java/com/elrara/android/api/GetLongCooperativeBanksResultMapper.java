/*
 * Unlike the other result mappers here, this one unwraps the response. On result "0" it emits only
 * the data list of HotelBankModel, passed on as it is, whether empty or null. Any other result
 * fails the stream with RequestErrorThrowable(-1, errorMsg).
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.GetLongCooperativeBanksResponse;
import com.elrara.android.hotel.model.HotelBankModel;
import com.elrara.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class GetLongCooperativeBanksResultMapper implements Func1<GetLongCooperativeBanksResponse, Observable<ArrayList<HotelBankModel>>> {
    final HotelRepository repository;

    GetLongCooperativeBanksResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ArrayList<HotelBankModel>> call(GetLongCooperativeBanksResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response.data);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
