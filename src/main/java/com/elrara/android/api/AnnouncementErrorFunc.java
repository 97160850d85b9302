/*
 * Rewrites a failed announcement request as an error observable carrying ErrorConverter.convert's
 * result. Its signature fits onErrorResumeNext, so the stream still ends in onError rather than
 * recovering.
 */
package com.elrara.android.api;

import com.elrara.android.business.comm.ShowAnnouncementResponse;
import com.elrara.android.rx.ErrorConverter;

import rx.Observable;
import rx.functions.Func1;

class AnnouncementErrorFunc implements Func1<Throwable, Observable<? extends ShowAnnouncementResponse>> {

    final CommonRepository owner;
    
    AnnouncementErrorFunc(CommonRepository target) {
        owner = target;
    }

    @Override
    public Observable<? extends ShowAnnouncementResponse> call(Throwable throwable) {
        return Observable.error(ErrorConverter.convert(throwable));
    }
}
