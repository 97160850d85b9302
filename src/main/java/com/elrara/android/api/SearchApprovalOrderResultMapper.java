/*
 * Passes an approval-order search response downstream when result is "0". Any other result turns
 * the response into a RequestErrorThrowable with code -1 and its errorMsg, so onNext never
 * receives a failed search.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.SearchApprovalOrderResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class SearchApprovalOrderResultMapper implements Func1<SearchApprovalOrderResponse, Observable<SearchApprovalOrderResponse>> {
    final HotelRepository repository;

    SearchApprovalOrderResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<SearchApprovalOrderResponse> call(SearchApprovalOrderResponse response) {
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
