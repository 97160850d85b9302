/*
 * Judges a ShowAnnouncementResponse inside flatMap and unwraps its corpAnns list, turning any
 * non-success reply into a RequestErrorThrowable.
 */
package com.elrara.android.api;

import com.elrara.android.business.comm.AnnouncementContext;
import com.elrara.android.business.comm.ShowAnnouncementResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

class AnnouncementResultFunc implements Func1<ShowAnnouncementResponse, Observable<ArrayList<AnnouncementContext>>> {

    final CommonRepository owner;

    AnnouncementResultFunc(CommonRepository target) {
        owner = target;
    }
    
    @Override
    public Observable<ArrayList<AnnouncementContext>> call(ShowAnnouncementResponse showAnnouncementResponse) {
        // Success needs result "0" and a non-null corpAnns; an empty list still passes through as
        // a value.
        if("0".equals(showAnnouncementResponse.result) && showAnnouncementResponse.corpAnns != null) {
            return Observable.just(showAnnouncementResponse.corpAnns);
        } else {
            // errorCode null or "" gives -1, and "1003" gives 1003; a non-numeric code makes
            // Integer.parseInt throw NumberFormatException instead.
            return Observable.error(new RequestErrorThrowable(showAnnouncementResponse.errorCode == null || "".equals(showAnnouncementResponse.errorCode) ? -1 : Integer.parseInt(showAnnouncementResponse.errorCode),
                    showAnnouncementResponse.errorMsg));
        }
    }
}
