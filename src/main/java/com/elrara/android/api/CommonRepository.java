/*
 * Sends common lookup requests through a Retrofit-built ApiService, with each request object
 * serialized by Gson to JSON text. Each call builds one chain: call failures are converted by its
 * error func, and most calls then check the response with a result func. The network work runs on
 * the io scheduler and results are delivered on the Android main thread. Because the error func
 * comes before flatMap, errors raised by a result func do not pass through it. Nothing is sent
 * until the returned Observable is subscribed, and each subscription sends the request again.
 */
package com.elrara.android.api;

import com.elrara.android.business.account.GetUserAccountSupportResponse;
import com.elrara.android.business.comm.AnnouncementContext;
import com.elrara.android.business.comm.CheckApprovalResponse;
import com.elrara.android.business.comm.GetAppVersionResponse;
import com.elrara.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.elrara.android.business.comm.GetCostCenterListResponse;
import com.elrara.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wraps ApiService. Each request object is sent as JSON text in the form field "Json"; the chain
 * is the one FlightRepository uses.
 */
public class CommonRepository {
    /**
     * Each repository builds its own HotelApiFactory, and so its own Retrofit, reading
     * ServerConfig's base URL at construction time.
     */
    private final ApiService api = new HotelApiFactory().create(ApiService.class);
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    public Observable<GetAppVersionResponse> getAppVersion(Object request) {
        // This call has no result func, so a response carrying a server-side failure code reaches
        // the subscriber as a normal item.
        return api.getAppVersion(gson.toJson(request)).onErrorResumeNext(new AppVersionErrorFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetBusinessAndDistinctByNameResponse> getBusinessAndDistinctByName(Object request) {
        return api.getBusinessAndDistinctByName(gson.toJson(request)).onErrorResumeNext(new BusinessByNameErrorFunc(this)).flatMap(new BusinessByNameResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ArrayList<AnnouncementContext>> showAnnouncement(Object request) {
        return api.showAnnouncement(gson.toJson(request)).onErrorResumeNext(new AnnouncementErrorFunc(this)).flatMap(new AnnouncementResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetPublicCorpCostCenterInfoResponse> getPublicCorpCostCenterInfos(Object request) {
        // This call uses PublicCorpCostCenterInfoErrorFunc, while the two department lookups below
        // use PublicCorpCostCenterErrorFunc; all three share PublicCorpCostCenterResultFunc and
        // emit the same response type.
        return api.getPublicCorpCostCenterInfos(gson.toJson(request)).onErrorResumeNext(new PublicCorpCostCenterInfoErrorFunc(this)).flatMap(new PublicCorpCostCenterResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetPublicCorpCostCenterInfoResponse> getCorpDeptsListByUid(Object request) {
        return api.getCorpDeptsListByUid(gson.toJson(request)).onErrorResumeNext(new PublicCorpCostCenterErrorFunc(this)).flatMap(new PublicCorpCostCenterResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetPublicCorpCostCenterInfoResponse> getCorpDeptsListByDept(Object request) {
        return api.getCorpDeptsListByDept(gson.toJson(request)).onErrorResumeNext(new PublicCorpCostCenterErrorFunc(this)).flatMap(new PublicCorpCostCenterResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetCostCenterListResponse> getCostCenterList(Object request) {
        return api.getCostCenterList(gson.toJson(request)).onErrorResumeNext(new CostCenterListErrorFunc(this)).flatMap(new CostCenterListResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckApprovalResponse> checkApproval(Object request) {
        return api.checkApproval(gson.toJson(request)).onErrorResumeNext(new CheckApprovalErrorFunc(this)).flatMap(new CheckApprovalResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetUserAccountSupportResponse> getUserAccountSupport(Object request) {
        return api.getUserAccountSupport(gson.toJson(request)).onErrorResumeNext(new UserAccountSupportErrorFunc(this)).flatMap(new UserAccountSupportResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
