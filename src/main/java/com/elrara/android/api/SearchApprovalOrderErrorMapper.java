/*
 * Handles failures of the approval-order search by returning Observable.error with
 * ErrorConverter's result, which changes the error's type but keeps the stream failed.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.SearchApprovalOrderResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class SearchApprovalOrderErrorMapper implements Func1<Throwable, Observable<? extends SearchApprovalOrderResponse>> {
    final HotelRepository repository;

    SearchApprovalOrderErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends SearchApprovalOrderResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
