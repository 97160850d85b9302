/*
 * Checks a card validation reply: result "0" passes the reply on as a single item; any other value
 * becomes an error with code -1 and the server's errorMsg.
 */
package com.elrara.android.api;

import com.elrara.android.business.hotel.ValidateCreditCardResponse;
import com.elrara.android.rx.RequestErrorThrowable;

import rx.Observable;
import rx.functions.Func1;

class ValidateCreditCardResultMapper implements Func1<ValidateCreditCardResponse, Observable<ValidateCreditCardResponse>> {
    final HotelRepository repository;

    ValidateCreditCardResultMapper(HotelRepository repository) {
        this.repository = repository;
    }

    @Override
    public Observable<ValidateCreditCardResponse> call(ValidateCreditCardResponse response) {
        // A null result also fails this check and goes to the error branch.
        if ("0".equals(response.result)) {
            return Observable.just(response);
        }
        return Observable.error(new RequestErrorThrowable(-1, response.errorMsg));
    }
}
