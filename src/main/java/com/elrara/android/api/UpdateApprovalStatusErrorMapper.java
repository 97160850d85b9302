/*
 * Runs failures of the approval-status update through ErrorConverter and re-emits them as errors,
 * in the same way as the other error mappers in this package.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.UpdateApprovalStatusResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class UpdateApprovalStatusErrorMapper implements Func1<Throwable, Observable<? extends UpdateApprovalStatusResponse>> {
    final HotelRepository repository;

    UpdateApprovalStatusErrorMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<? extends UpdateApprovalStatusResponse> call(Throwable e) {
        return Observable.error(ErrorConverter.convert(e));
    }
}
