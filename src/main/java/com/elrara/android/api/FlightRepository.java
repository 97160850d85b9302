/*
 * Wraps the flight endpoints of one service object as RxJava 1 observables. Every public method
 * builds the same chain: the service call, then onErrorResumeNext with an error mapper for
 * failures of the call itself, then flatMap with a result mapper that judges the reply body, then
 * subscribeOn(Schedulers.io()) and observeOn(AndroidSchedulers.mainThread()). Each mapper gets
 * this repository as its owner and is built fresh on every call. As a result, onNext and onError
 * reach the subscriber on the Android main thread.
 */
package com.elrara.android.api;

import com.elrara.android.business.account.GetContactResponse;
import com.elrara.android.business.flight.ApprovalOperateRequest;
import com.elrara.android.business.flight.ApprovalOperateResponse;
import com.elrara.android.business.flight.ApprovalSearchRequest;
import com.elrara.android.business.flight.ApprovalSearchResponse;
import com.elrara.android.business.flight.CanSellPriceTicketRequest;
import com.elrara.android.business.flight.CanSellPriceTicketResponse;
import com.elrara.android.business.flight.CancelOrderRequest;
import com.elrara.android.business.flight.CancelOrderResponse;
import com.elrara.android.business.flight.ChangeTicketRequest;
import com.elrara.android.business.flight.ChangeTicketResponse;
import com.elrara.android.business.flight.FlightClassRequest;
import com.elrara.android.business.flight.FlightClassResponse;
import com.elrara.android.business.flight.FlightDynamicRequest;
import com.elrara.android.business.flight.FlightDynamicResponse;
import com.elrara.android.business.flight.FlightListModel;
import com.elrara.android.business.flight.FlightSearchRequest;
import com.elrara.android.business.flight.GetAPIChangeRuleRequest;
import com.elrara.android.business.flight.GetAPIChangeRuleResponse;
import com.elrara.android.business.flight.GetDeliveryTypesAddressRequest;
import com.elrara.android.business.flight.GetDeliveryTypesAddressResponse;
import com.elrara.android.business.flight.GetDeliveryTypesRequest;
import com.elrara.android.business.flight.GetDeliveryTypesResponse;
import com.elrara.android.business.flight.GetFlightOrderListRequest;
import com.elrara.android.business.flight.GetFlightOrderListResponse;
import com.elrara.android.business.flight.GetFlightOrderShortListResponse;
import com.elrara.android.business.flight.GetInsuranceConfigRequest;
import com.elrara.android.business.flight.GetInsuranceConfigResponse;
import com.elrara.android.business.flight.GetRejectReasonRequest;
import com.elrara.android.business.flight.GetStopInfoRequest;
import com.elrara.android.business.flight.SaveApplyRefundRequest;
import com.elrara.android.business.flight.SaveMemberDeliverRequest;
import com.elrara.android.business.flight.SaveOnlineOrderRequest;
import com.elrara.android.business.flight.SaveOnlineOrderResponse;
import com.elrara.android.business.flight.SearchChangeFlightRequest;
import com.elrara.android.business.flight.SearchChangeFlightResponse;
import com.elrara.android.business.flight.StopFlightInfo;
import com.elrara.android.rx.ErrorConverter;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlightRepository {

    /**
     * A single FlightService is created when the repository is constructed, and every method below
     * shares it.
     */
    private FlightService api = new HotelApiFactory().create();

    /**
     * Emits the flight list rather than the response. FlightSearchResultFunc unwraps
     * response.flights when result is "0" and the list is non-null, so an empty list arrives as
     * one onNext with zero items, while a null list arrives as onError.
     */
    public Observable<ArrayList<FlightListModel>> searchFlights(FlightSearchRequest request) {


        // Because onErrorResumeNext sits before flatMap, only errors from the service call reach
        // FlightSearchErrorMapper; the RequestErrorThrowable raised by the result func goes to the
        // subscriber unconverted. subscribeOn runs the call on the IO scheduler, and observeOn
        // moves delivery to the main thread.
        return api.getNormalFlights(request).onErrorResumeNext(new FlightSearchErrorMapper(this)).flatMap(new FlightSearchResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<FlightClassResponse> getFlightClass(FlightClassRequest request) {


        // Runs on the caller's thread while the chain is being built, before any subscription. It
        // runs once per call to this method, whether the returned observable is subscribed several
        // times or never.
        ErrorConverter.traceRequest(request);
        return api.getMoreFlightList(request).onErrorResumeNext(new FlightClassErrorMapper(this)).flatMap(new FlightClassMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<ApprovalOperateResponse> operateApproval(ApprovalOperateRequest request) {


        return api.approvalOperate(request).onErrorResumeNext(new ApprovalOperateErrorMapper(this)).flatMap(new ApprovalOperateMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CancelOrderResponse> cancelOrder(CancelOrderRequest request) {


        return api.cancelOrder(request).onErrorResumeNext(new CancelOrderErrorMapper(this)).flatMap(new CancelOrderMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<CanSellPriceTicketResponse> checkCanSellPriceTicket(CanSellPriceTicketRequest request) {

        // CanSellPriceErrorFunc passes any failure of the call through ErrorConverter.convert and
        // re-emits it as onError, so a failed call never turns into a value here.
        return api.canSellPriceTicket(request).onErrorResumeNext(new CanSellPriceErrorFunc(this)).flatMap(new CanSellPriceTicketMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ChangeTicketResponse> changeTicket(ChangeTicketRequest request) {

        // ChangeTicketResultFunc checks only result "0" and passes the whole response on. Its
        // payload fields are not checked here, and subscribers read them unguarded.
        return api.applyChange(request).onErrorResumeNext(new ChangeTicketErrorMapper(this)).flatMap(new ChangeTicketResultFunc(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<FlightDynamicResponse> getFlightDynamic(FlightDynamicRequest request) {
        // This is the same synchronous trace step as in getFlightClass, taken before the request
        // is handed to getVarFlight.
        ErrorConverter.traceRequest(request);
        return api.getVarFlight(request).onErrorResumeNext(new FlightDynamicErrorMapper(this)).flatMap(new FlightDynamicMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<GetAPIChangeRuleResponse> getApiChangeRule(GetAPIChangeRuleRequest request) {

        return api.getApiChangeRule(request).onErrorResumeNext(new ChangeRuleErrorMapper(this)).flatMap(new ChangeRuleMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<GetDeliveryTypesAddressResponse> getDeliveryTypesAddress(GetDeliveryTypesAddressRequest getDeliveryTypesAddressRequest) {

        return api.getDeliveryTypesAddress(getDeliveryTypesAddressRequest).onErrorResumeNext(new DeliveryTypesAddressErrorMapper(this)).flatMap(new DeliveryTypesAddressMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<GetDeliveryTypesResponse> getDeliveryTypes(GetDeliveryTypesRequest getDeliveryTypesRequest) {

        return api.getDeliveryTypes(getDeliveryTypesRequest).onErrorResumeNext(new DeliveryTypesErrorMapper(this)).flatMap(new DeliveryTypesMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<GetFlightOrderListResponse> getFlightOrderList(GetFlightOrderListRequest getFlightOrderListRequest) {

        return api.getFlightOrderList(getFlightOrderListRequest).onErrorResumeNext(new FlightOrderListErrorMapper(this)).flatMap(new FlightOrderListMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Takes the same GetFlightOrderListRequest type as getFlightOrderList but calls a different
     * service method and yields the short-list response type.
     */
    public Observable<GetFlightOrderShortListResponse> getFlightOrderShortList(GetFlightOrderListRequest getFlightOrderListRequest) {

        return api.getFlightOrderShortList(getFlightOrderListRequest).onErrorResumeNext(new FlightOrderShortListErrorMapper(this)).flatMap(new FlightOrderShortListMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetInsuranceConfigResponse> getInsuranceConfig(GetInsuranceConfigRequest request) {

        return api.getInsuranceConfig(request).onErrorResumeNext(new InsuranceConfigErrorMapper(this)).flatMap(new InsuranceConfigMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Emits a bare list of strings, so the subscriber never sees the response's result or error
     * fields directly; a failure shows up only as onError.
     */
    public Observable<ArrayList<String>> getRejectReasons(GetRejectReasonRequest getRejectReasonRequest) {

        return api.getRejectReason(getRejectReasonRequest).onErrorResumeNext(new RejectReasonErrorMapper(this)).flatMap(new RejectReasonMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<ArrayList<StopFlightInfo>> getStopInfo(GetStopInfoRequest getStopInfoRequest) {

        return api.getStopInfo(getStopInfoRequest).onErrorResumeNext(new StopInfoErrorMapper(this)).flatMap(new StopInfoMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Emits an Integer rather than a response object; SaveApplyRefundMapper decides what that
     * number holds.
     */
    public Observable<Integer> saveApplyRefund(SaveApplyRefundRequest saveApplyRefundRequest) {

        return api.saveApplyRefund(saveApplyRefundRequest).onErrorResumeNext(new SaveApplyRefundErrorMapper(this)).flatMap(new SaveApplyRefundMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<GetContactResponse> saveMemberDeliver(SaveMemberDeliverRequest request) {


        // Calls api.saveMemberDeliver but is typed as GetContactResponse and mapped by
        // ContactErrorMapper and ContactMapper, so a change to those two mappers changes this
        // call's results as well.
        return api.saveMemberDeliver(request).onErrorResumeNext(new ContactErrorMapper(this)).flatMap(new ContactMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<SaveOnlineOrderResponse> saveOnlineOrder(SaveOnlineOrderRequest bookRequest) {

        return api.saveOnlineOrder(bookRequest).onErrorResumeNext(new SaveOnlineOrderErrorMapper(this)).flatMap(new SaveOnlineOrderMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<ApprovalSearchResponse> searchApprovals(ApprovalSearchRequest approvalSearchRequest) {

        return api.approvalSearch(approvalSearchRequest).onErrorResumeNext(new ApprovalSearchErrorMapper(this)).flatMap(new ApprovalSearchMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }



    /**
     * Any change to the shared chain shape, such as schedulers or operator order, must be repeated
     * in each method here, since none of them goes through a common helper.
     */
    public Observable<SearchChangeFlightResponse> searchChangeFlight(SearchChangeFlightRequest searchChangeFlightRequest) {

        return api.searchChangeFlight(searchChangeFlightRequest).onErrorResumeNext(new SearchChangeFlightErrorMapper(this)).flatMap(new SearchChangeFlightMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
