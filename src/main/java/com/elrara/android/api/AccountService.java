/*
 * Sends account requests through a Retrofit-built ApiService, passing each request object as
 * Gson-serialized JSON text. Two calls build their chain inline: the network work runs on the io
 * scheduler and events are delivered on the Android main thread. The other three hand the raw call
 * to ApiCall.of.
 */
package com.elrara.android.api;

import com.elrara.android.business.account.CorpPolicyResponse;
import com.elrara.android.business.account.DeleteDeliverResponse;
import com.elrara.android.business.account.GetContactsResponse;
import com.elrara.android.business.account.GetCorpCostResponse;
import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.rx.ApiCall;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Account calls on ApiService, chained as in FlightRepository.
 */
public class AccountService {
    private final ApiService api = new HotelApiFactory().create(ApiService.class);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public Observable<CorpPolicyResponse> getCorpPolicy(Object request) {
        // The error mapper sits before flatMap, so it sees only failures of the call itself;
        // errors raised by CorpPolicyResultFunc reach the subscriber unconverted.
        return api.getCorpPolicy(gson.toJson(request)).onErrorResumeNext(new CorpPolicyErrorMapper(this)).flatMap(new CorpPolicyResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No error func exists for this call, so call failures arrive unconverted.
     */
    public Observable<DeleteDeliverResponse> deleteDeliver(Object request) {
        return api.deleteDeliver(gson.toJson(request)).flatMap(new DeleteDeliverResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetCorpCostResponse> getCorpCost(Object request) {
        return ApiCall.of(api.getCorpCost(gson.toJson(request)));
    }

    public Observable<UserInfoResponse> login(Object request) {
        return ApiCall.of(api.login(gson.toJson(request)));
    }

    public Observable<GetContactsResponse> getContacts(Object request) {
        return ApiCall.of(api.getContacts(gson.toJson(request)));
    }
}
