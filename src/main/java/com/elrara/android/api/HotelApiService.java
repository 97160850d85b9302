/*
 * Declares the hotel endpoints as a Retrofit interface. Every method is a multipart POST to a
 * relative path under hotel_1_5; it sends its typed request object as one part and returns an
 * RxJava Observable of the matching response type. The Observable is cold, so each subscription
 * issues a fresh HTTP request. A non-2xx status arrives as an HttpException error rather than as a
 * response.
 */
package com.elrara.android.api;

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
import com.elrara.android.business.hotel.GetHotelPendingOrdersResponse;
import com.elrara.android.business.hotel.GetHotelPeripheralRequest;
import com.elrara.android.business.hotel.GetHotelPeripheralResponse;
import com.elrara.android.business.hotel.GetHotelTripOrdersRequest;
import com.elrara.android.business.hotel.GetHotelTripOrdersResponse;
import com.elrara.android.business.hotel.GetLongCooperativeBanksRequest;
import com.elrara.android.business.hotel.GetLongCooperativeBanksResponse;
import com.elrara.android.business.hotel.HotelListSearchRequest;
import com.elrara.android.business.hotel.HotelListSearchResponse;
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

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Retrofit interface of the hotel endpoints. Each method posts the request as the multipart part "Json".
 */
public interface HotelApiService {
    /**
     * Relative path: with a base URL whose path is /svc/, the call goes to
     * /svc/hotel_1_5/CancelHotelOrder/api/; a leading slash would replace the base path instead.
     */
    String CANCEL_HOTEL_ORDER_PATH = "hotel_1_5/CancelHotelOrder/api/";

    @Multipart
    @POST(CANCEL_HOTEL_ORDER_PATH)
    Observable<CancelHotelOrderResponse> cancelHotelOrder(@Part("Json") CancelHotelOrderRequest request);

    String GET_GUARANTEE_POLICY_PATH = "hotel_1_5/GetGuaranteePolicy/api/";

    @Multipart
    @POST(GET_GUARANTEE_POLICY_PATH)
    Observable<GetGuaranteePolicyResponse> getGuaranteePolicy(@Part("Json") GetGuaranteePolicyRequest request);

    String GET_HOTEL_DETAIL_PATH = "hotel_1_5/GetHotelDetail/api/";

    @Multipart
    @POST(GET_HOTEL_DETAIL_PATH)
    Observable<GetHotelDetailResponse> getHotelDetail(@Part("Json") GetHotelDetailRequest request);

    String GET_HOTEL_IMAGE_LIST_PATH = "hotel_1_5/GetHotelImageList/api/";

    @Multipart
    @POST(GET_HOTEL_IMAGE_LIST_PATH)
    Observable<GetHotelImageListResponse> getHotelImageList(@Part("Json") GetHotelImageListRequest request);

    /**
     * GetHotelOrders, GetHotelTripOrders and GetHotelPendingOrders are separate endpoints, each
     * with its own request and response types.
     */
    String GET_HOTEL_ORDERS_PATH = "hotel_1_5/GetHotelOrders/api/";

    @Multipart
    @POST(GET_HOTEL_ORDERS_PATH)
    Observable<GetHotelOrdersResponse> getHotelOrders(@Part("Json") GetHotelOrdersRequest request);

    String GET_HOTEL_TRIP_ORDERS_PATH = "hotel_1_5/GetHotelTripOrders/api/";

    @Multipart
    @POST(GET_HOTEL_TRIP_ORDERS_PATH)
    Observable<GetHotelTripOrdersResponse> getHotelTripOrders(@Part("Json") GetHotelTripOrdersRequest request);

    String GET_HOTEL_PENDING_ORDERS_PATH = "hotel_1_5/GetHotelPendingOrders/api/";

    @Multipart
    @POST(GET_HOTEL_PENDING_ORDERS_PATH)
    Observable<GetHotelPendingOrdersResponse> getHotelPendingOrders(@Part("Json") GetHotelPendingOrdersRequest request);

    String HOTEL_LIST_SEARCH_PATH = "hotel_1_5/HotelListSearch/api/";

    @Multipart
    @POST(HOTEL_LIST_SEARCH_PATH)
    Observable<HotelListSearchResponse> searchHotelList(@Part("Json") HotelListSearchRequest request);

    String HOTEL_ROOM_SEARCH_PATH = "hotel_1_5/HotelRoomSearch/api/";

    @Multipart
    @POST(HOTEL_ROOM_SEARCH_PATH)
    Observable<HotelRoomSearchResponse> searchHotelRooms(@Part("Json") HotelRoomSearchRequest request);

    String SUBMIT_HOTEL_ORDER_PATH = "hotel_1_5/SubmitHotelOrder/api/";

    /**
     * Because the Observable is cold, each subscription, including a retry or a second subscriber,
     * posts the order again.
     */
    @Multipart
    @POST(SUBMIT_HOTEL_ORDER_PATH)
    Observable<SubmitHotelOrderResponse> submitHotelOrder(@Part("Json") SubmitHotelOrderRequest request);

    String GET_LONG_COOPERATIVE_BANKS_PATH = "hotel_1_5/GetLongCooperativeBanks/api/";

    /**
     * GetLongCooperativeBanksResultMapper takes this response type and emits only its data list.
     */
    @Multipart
    @POST(GET_LONG_COOPERATIVE_BANKS_PATH)
    Observable<GetLongCooperativeBanksResponse> getLongCooperativeBanks(@Part("Json") GetLongCooperativeBanksRequest request);

    String VALIDATE_CREDIT_CARD_PATH = "hotel_1_5/ValidateCreditCard/api/";

    @Multipart
    @POST(VALIDATE_CREDIT_CARD_PATH)
    Observable<ValidateCreditCardResponse> validateCreditCard(@Part("Json") ValidateCreditCardRequest request);

    String SEARCH_APPROVAL_ORDER_PATH = "hotel_1_5/SearchApprovalOrder/api/";

    @Multipart
    @POST(SEARCH_APPROVAL_ORDER_PATH)
    Observable<SearchApprovalOrderResponse> searchApprovalOrder(@Part("Json") SearchApprovalOrderRequest request);

    String UPDATE_APPROVAL_STATUS_PATH = "hotel_1_5/UpdateApprovalStatus/api/";

    /**
     * This is also a state-changing POST, so resubscribing repeats the update.
     */
    @Multipart
    @POST(UPDATE_APPROVAL_STATUS_PATH)
    Observable<UpdateApprovalStatusResponse> updateApprovalStatus(@Part("Json") UpdateApprovalStatusRequest request);

    String SUBMIT_WARRANTY_INFO_PATH = "hotel_1_5/SubmitWarrantyInfo/api/";

    /**
     * Resubscribing repeats this submission too.
     */
    @Multipart
    @POST(SUBMIT_WARRANTY_INFO_PATH)
    Observable<SubmitWarrantyInfoResponse> submitWarrantyInfo(@Part("Json") SubmitWarrantyInfoRequest request);

    String GET_HOTEL_ORDERS_LIST_PATH = "hotel_1_5/GetHotelOrdersList/api/";

    /**
     * Distinct from GET_HOTEL_ORDERS_PATH; GetHotelOrdersListResultMapper takes this response type
     * and accepts only result "0".
     */
    @Multipart
    @POST(GET_HOTEL_ORDERS_LIST_PATH)
    Observable<GetHotelOrdersListResponse> getHotelOrdersList(@Part("Json") GetHotelOrdersListRequest request);

    String CHECK_ROOM_STATE_PATH = "hotel_1_5/CheckRoomState/api/";

    /**
     * CheckRoomStateResultMapper takes this response type and accepts only result "0".
     */
    @Multipart
    @POST(CHECK_ROOM_STATE_PATH)
    Observable<CheckRoomStateResponse> checkRoomState(@Part("Json") CheckRoomStateRequest request);

    String GET_HOTEL_PERIPHERAL_PATH = "hotel_1_5/GetHotelPeripheral/api/";

    /**
     * GetHotelPeripheralResultMapper in this package accepts this response only when result is
     * "0".
     */
    @Multipart
    @POST(GET_HOTEL_PERIPHERAL_PATH)
    Observable<GetHotelPeripheralResponse> getHotelPeripheral(@Part("Json") GetHotelPeripheralRequest request);
}
