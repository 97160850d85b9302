/*
 * Gives callers one method per hotel API call, each built from the same chain: the HotelApiService
 * call, an error mapper, a result mapper, then thread switching. The error mapper
 * (GetHotelOrdersErrorMapper, for instance, re-raises the throwable from ErrorConverter.convert)
 * runs through onErrorResumeNext; the result mapper (HotelListSearchResultMapper, for instance,
 * passes a response only when result is "0") runs through flatMap. Work is subscribed on the io
 * scheduler and delivered on the Android main thread. Every mapper is created per call and
 * receives this repository.
 */
package com.elrara.android.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elrara.android.business.hotel.CancelHotelOrderRequest;
import com.elrara.android.business.hotel.CancelHotelOrderResponse;
import com.elrara.android.business.hotel.CheckRoomStateRequest;
import com.elrara.android.business.hotel.CheckRoomStateResponse;
import com.elrara.android.business.hotel.GetGuaranteePolicyRequest;
import com.elrara.android.business.hotel.GetGuaranteePolicyResponse;
import com.elrara.android.business.hotel.GetHotelDetailRequest;
import com.elrara.android.business.hotel.GetHotelDetailResponse;
import com.elrara.android.business.hotel.GetHotelImageListRequest;
import com.elrara.android.business.hotel.GetHotelImageListResponse;
import com.elrara.android.business.hotel.GetHotelOrdersListRequest;
import com.elrara.android.business.hotel.GetHotelOrdersListResponse;
import com.elrara.android.business.hotel.GetHotelOrdersRequest;
import com.elrara.android.business.hotel.GetHotelOrdersResponse;
import com.elrara.android.business.hotel.GetHotelPendingOrdersRequest;
import com.elrara.android.business.hotel.GetHotelPeripheralRequest;
import com.elrara.android.business.hotel.GetHotelPeripheralResponse;
import com.elrara.android.business.hotel.GetHotelTripOrdersRequest;
import com.elrara.android.business.hotel.GetHotelTripOrdersResponse;
import com.elrara.android.business.hotel.GetLongCooperativeBanksRequest;
import com.elrara.android.business.hotel.HotelListSearchRequest;
import com.elrara.android.business.hotel.HotelListSearchResponse;
import com.elrara.android.business.hotel.HotelOrderModel;
import com.elrara.android.business.hotel.HotelRoomSearchRequest;
import com.elrara.android.business.hotel.HotelRoomSearchResponse;
import com.elrara.android.business.hotel.SearchApprovalOrderRequest;
import com.elrara.android.business.hotel.SearchApprovalOrderResponse;
import com.elrara.android.business.hotel.SubmitHotelOrderRequest;
import com.elrara.android.business.hotel.SubmitHotelOrderResponse;
import com.elrara.android.business.hotel.SubmitWarrantyInfoRequest;
import com.elrara.android.business.hotel.SubmitWarrantyInfoResponse;
import com.elrara.android.business.hotel.UpdateApprovalStatusRequest;
import com.elrara.android.business.hotel.UpdateApprovalStatusResponse;
import com.elrara.android.business.hotel.ValidateCreditCardRequest;
import com.elrara.android.business.hotel.ValidateCreditCardResponse;
import com.elrara.android.hotel.model.HotelBankModel;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotelRepository {
    /**
     * Set once in the constructor and shared by every method below; the methods only start calls
     * on it.
     */
    private HotelApiService hotelService;
    private Gson gson;

    /**
     * Each new repository asks HotelApiFactory for its own service instance.
     */
    public HotelRepository() {
        this.hotelService = new HotelApiFactory().createHotelApiService();
        this.gson = new GsonBuilder().disableHtmlEscaping().create();
    }

    /**
     * Operator order matters in every method here: onErrorResumeNext comes before flatMap, so it
     * only sees failures of the service call, while a RequestErrorThrowable raised by the result
     * mapper skips ErrorConverter and reaches the subscriber as is.
     */
    public Observable<CancelHotelOrderResponse> cancelHotelOrder(CancelHotelOrderRequest request) {
        // subscribeOn(io) moves subscription work off the caller's thread; observeOn(mainThread)
        // then hands onNext and onError to the Android main thread, so subscribers may update
        // views directly.
        return hotelService.cancelHotelOrder(request).onErrorResumeNext(new CancelHotelOrderErrorMapper(this)).flatMap(new CancelHotelOrderResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetGuaranteePolicyResponse> getGuaranteePolicy(GetGuaranteePolicyRequest request) {
        return hotelService.getGuaranteePolicy(request).onErrorResumeNext(new GetGuaranteePolicyErrorMapper(this)).flatMap(new GetGuaranteePolicyResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetHotelDetailResponse> getHotelDetail(GetHotelDetailRequest request) {
        return hotelService.getHotelDetail(request).onErrorResumeNext(new GetHotelDetailErrorMapper(this)).flatMap(new GetHotelDetailResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetHotelImageListResponse> getHotelImageList(GetHotelImageListRequest request) {
        return hotelService.getHotelImageList(request).onErrorResumeNext(new GetHotelImageListErrorMapper(this)).flatMap(new GetHotelImageListResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetHotelOrdersResponse> getHotelOrders(GetHotelOrdersRequest request) {
        return hotelService.getHotelOrders(request).onErrorResumeNext(new GetHotelOrdersErrorMapper(this)).flatMap(new GetHotelOrdersResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Failures of the call go through ErrorConverter; a result other than "0" ends the stream with
     * RequestErrorThrowable code -1 and no onNext.
     */
    public Observable<GetHotelTripOrdersResponse> getHotelTripOrders(GetHotelTripOrdersRequest request) {
        return hotelService.getHotelTripOrders(request).onErrorResumeNext(new GetHotelTripOrdersErrorMapper(this)).flatMap(new GetHotelTripOrdersResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike most methods here, this one emits the list from the response's data field, because
     * GetHotelPendingOrdersResultMapper unwraps it; a result other than "0" still arrives as
     * RequestErrorThrowable code -1.
     */
    public Observable<ArrayList<HotelOrderModel>> getHotelPendingOrders(GetHotelPendingOrdersRequest request) {
        return hotelService.getHotelPendingOrders(request).onErrorResumeNext(new GetHotelPendingOrdersErrorMapper(this)).flatMap(new GetHotelPendingOrdersResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Search results arrive on the main thread; a response whose result is not "0" ends the stream
     * with an error instead of an item.
     */
    public Observable<HotelListSearchResponse> searchHotelList(HotelListSearchRequest request) {
        return hotelService.searchHotelList(request).onErrorResumeNext(new HotelListSearchErrorMapper(this)).flatMap(new HotelListSearchResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Room search follows the same rule: only a "0" result produces an item, anything else becomes
     * RequestErrorThrowable code -1 with errorMsg.
     */
    public Observable<HotelRoomSearchResponse> searchHotelRooms(HotelRoomSearchRequest request) {
        return hotelService.searchHotelRooms(request).onErrorResumeNext(new HotelRoomSearchErrorMapper(this)).flatMap(new HotelRoomSearchResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The request object goes to the service untouched; nothing here checks it before the call.
     */
    public Observable<SubmitHotelOrderResponse> submitHotelOrder(SubmitHotelOrderRequest request) {
        return hotelService.submitHotelOrder(request).onErrorResumeNext(new SubmitHotelOrderErrorMapper(this)).flatMap(new SubmitHotelOrderResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Also emits a list rather than a response: the return type requires
     * GetLongCooperativeBanksResultMapper to turn the service response into an ArrayList of
     * HotelBankModel.
     */
    public Observable<ArrayList<HotelBankModel>> getLongCooperativeBanks(GetLongCooperativeBanksRequest request) {
        return hotelService.getLongCooperativeBanks(request).onErrorResumeNext(new GetLongCooperativeBanksErrorMapper(this)).flatMap(new GetLongCooperativeBanksResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ValidateCreditCardResponse> validateCreditCard(ValidateCreditCardRequest request) {
        return hotelService.validateCreditCard(request).onErrorResumeNext(new ValidateCreditCardErrorMapper(this)).flatMap(new ValidateCreditCardResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SearchApprovalOrderResponse> searchApprovalOrder(SearchApprovalOrderRequest request) {
        return hotelService.searchApprovalOrder(request).onErrorResumeNext(new SearchApprovalOrderErrorMapper(this)).flatMap(new SearchApprovalOrderResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UpdateApprovalStatusResponse> updateApprovalStatus(UpdateApprovalStatusRequest request) {
        return hotelService.updateApprovalStatus(request).onErrorResumeNext(new UpdateApprovalStatusErrorMapper(this)).flatMap(new UpdateApprovalStatusResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SubmitWarrantyInfoResponse> submitWarrantyInfo(SubmitWarrantyInfoRequest request) {
        return hotelService.submitWarrantyInfo(request).onErrorResumeNext(new SubmitWarrantyInfoErrorMapper(this)).flatMap(new SubmitWarrantyInfoResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetHotelOrdersListResponse> getHotelOrdersList(GetHotelOrdersListRequest request) {
        return hotelService.getHotelOrdersList(request).onErrorResumeNext(new GetHotelOrdersListErrorMapper(this)).flatMap(new GetHotelOrdersListResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Every call builds a fresh chain with new mapper instances, so nothing is cached or shared
     * between requests.
     */
    public Observable<CheckRoomStateResponse> checkRoomState(CheckRoomStateRequest request) {
        return hotelService.checkRoomState(request).onErrorResumeNext(new CheckRoomStateErrorMapper(this)).flatMap(new CheckRoomStateResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<GetHotelPeripheralResponse> getHotelPeripheral(GetHotelPeripheralRequest request) {
        return hotelService.getHotelPeripheral(request).onErrorResumeNext(new GetHotelPeripheralErrorMapper(this)).flatMap(new GetHotelPeripheralResultMapper(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
