/*
 * Declares the flight-booking HTTP endpoints as a Retrofit interface: each Observable method POSTs
 * a multipart body with one part named Json holding the converted request object, and emits the
 * response class named in its return type. Paths are relative strings kept as interface constants,
 * so Retrofit joins them to the base URL of the Retrofit instance that builds this service. One
 * method instead sends a ready-made JSON string as a URL-encoded form field and returns a Call.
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
import com.elrara.android.business.flight.FlightSearchRequest;
import com.elrara.android.business.flight.FlightSearchResponse;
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
import com.elrara.android.business.flight.GetRejectReasonResponse;
import com.elrara.android.business.flight.GetStopInfoRequest;
import com.elrara.android.business.flight.GetStopInfoResponse;
import com.elrara.android.business.flight.SaveApplyRefundRequest;
import com.elrara.android.business.flight.SaveApplyRefundResponse;
import com.elrara.android.business.flight.SaveMemberDeliverRequest;
import com.elrara.android.business.flight.SaveOnlineOrderRequest;
import com.elrara.android.business.flight.SaveOnlineOrderResponse;
import com.elrara.android.business.flight.SearchChangeFlightRequest;
import com.elrara.android.business.flight.SearchChangeFlightResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

public interface FlightService {

    /**
     * Posts under flight_1_5, while the matching search call below goes to flight_1_1.
     */
    @Multipart
    @POST(APPROVAL_OPERATE_PATH)
    Observable<ApprovalOperateResponse> approvalOperate(@Part("Json") ApprovalOperateRequest request);

    /**
     * Unlike every other method here, this one posts under flight_1_1 rather than flight_1_5.
     */
    @Multipart
    @POST(APPROVAL_SEARCH_PATH)
    Observable<ApprovalSearchResponse> approvalSearch(@Part("Json") ApprovalSearchRequest request);

    @Multipart
    @POST(CAN_SELL_PRICE_TICKET_PATH)
    Observable<CanSellPriceTicketResponse> canSellPriceTicket(@Part("Json") CanSellPriceTicketRequest request);

    @Multipart
    @POST(CANCEL_ORDER_PATH)
    Observable<CancelOrderResponse> cancelOrder(@Part("Json") CancelOrderRequest request);

    @Multipart
    @POST(APPLY_CHANGE_PATH)
    Observable<ChangeTicketResponse> applyChange(@Part("Json") ChangeTicketRequest request);

    /**
     * Uses the flight_1_5 GetMoreFlightList path; MORE_FLIGHT_LIST_1_3_PATH holds a flight_1_3
     * variant that this method does not use.
     */
    @Multipart
    @POST(MORE_FLIGHT_LIST_PATH)
    Observable<FlightClassResponse> getMoreFlightList(@Part("Json") FlightClassRequest request);

    @Multipart
    @POST(VAR_FLIGHT_PATH)
    Observable<FlightDynamicResponse> getVarFlight(@Part("Json") FlightDynamicRequest request);

    @Multipart
    @POST(NORMAL_FLIGHTS_PATH)
    Observable<FlightSearchResponse> getNormalFlights(@Part("Json") FlightSearchRequest request);

    ///flight_1_5/GetAPIChangeRule/api/
    @Multipart
    @POST(API_CHANGE_RULE_PATH)
    Observable<GetAPIChangeRuleResponse> getApiChangeRule(@Part("Json") GetAPIChangeRuleRequest request);

    /**
     * DELIVERY_TYPES_ADDRESS_PATH and DELIVERY_TYPES_PATH hold the same string, so this method and
     * getDeliveryTypes hit one endpoint and differ only in the request and response classes used
     * to encode and decode it.
     */
    @Multipart
    @POST(DELIVERY_TYPES_ADDRESS_PATH)
    Observable<GetDeliveryTypesAddressResponse> getDeliveryTypesAddress(@Part("Json") GetDeliveryTypesAddressRequest request);

    @Multipart
    @POST(DELIVERY_TYPES_PATH)
    Observable<GetDeliveryTypesResponse> getDeliveryTypes(@Part("Json") GetDeliveryTypesRequest request);

    /**
     * Posts to GetOrderList1_2, while getFlightOrderShortList sends the same
     * GetFlightOrderListRequest type to plain GetOrderList and decodes a different response class.
     */
    @Multipart
    @POST(ORDER_LIST_1_2_PATH)
    Observable<GetFlightOrderListResponse> getFlightOrderList(@Part("Json") GetFlightOrderListRequest request);

    /**
     * Uses the flight_1_5 insurance path; API_INSURANCE_CONFIG_1_1_PATH is a separate flight_1_1
     * constant not tied to this method.
     */
    @Multipart
    @POST(API_INSURANCE_CONFIG_PATH)
    Observable<GetInsuranceConfigResponse> getInsuranceConfig(@Part("Json") GetInsuranceConfigRequest request);

    @Multipart
    @POST(REJECT_REASON_PATH)
    Observable<GetRejectReasonResponse> getRejectReason(@Part("Json") GetRejectReasonRequest request);

    /**
     * Posts to GetStopInfo under flight_1_5; API_STOP_INFO_PATH names a different GetAPIStopInfo
     * path under flight_1_1.
     */
    @Multipart
    @POST(STOP_INFO_PATH)
    Observable<GetStopInfoResponse> getStopInfo(@Part("Json") GetStopInfoRequest request);

    @Multipart
    @POST(APPLY_REFUND_PATH)
    Observable<SaveApplyRefundResponse> saveApplyRefund(@Part("Json") SaveApplyRefundRequest request);

    // 行程信件配送
    // POST: SaveMemberDeliver
    @Multipart
    @POST(SAVE_MEMBER_DELIVER_PATH)
    Observable<GetContactResponse> saveMemberDeliver(@Part("Json") SaveMemberDeliverRequest request);
    /**
     * Reaches the same endpoint as saveMemberDeliver, since both path constants hold one string,
     * but the caller supplies already serialized JSON, sent URL-encoded as the form field Json,
     * and the Call's body is typed as a String rather than a response class.
     */
    @FormUrlEncoded
    @POST(SAVE_MEMBER_DELIVER_ALT_PATH)
    Call<String> saveMemberDeliverJson(@Field("Json") String json);

    @Multipart
    @POST(NEW_SAVE_ONLINE_ORDER_PATH)
    Observable<SaveOnlineOrderResponse> saveOnlineOrder(@Part("Json") SaveOnlineOrderRequest request);

    /**
     * The method name and its path constant differ; to move this endpoint, change
     * SEARCH_FLIGHT_MEAL_PATH.
     */
    @Multipart
    @POST(SEARCH_FLIGHT_MEAL_PATH)
    Observable<SearchChangeFlightResponse> searchChangeFlight(@Part("Json") SearchChangeFlightRequest request);

    @Multipart
    @POST(ORDER_LIST_PATH)
    Observable<GetFlightOrderShortListResponse> getFlightOrderShortList(@Part("Json") GetFlightOrderListRequest request);


    String CABIN_PATH = "flight_1_1/GetCabin/api/"; // 舱位（等级）查询
    String CRAFT_TYPE_PATH = "flight_1_1/GetCraftType/api/"; // GetCraftType 机型


    String ORDER_LIST_PATH = "flight_1_5/GetOrderList/api/"; // 机票订单
    String SEARCH_FLIGHT_MEAL_PATH = "flight_1_5/SearchFlight_Meal/api/";   //改签航班


    String NORMAL_FLIGHTS_PATH = "flight_1_5/GetNormalFlights/api/";
    String MORE_FLIGHT_LIST_PATH = "flight_1_5/GetMoreFlightList/api/";

    //审核
    String APPROVAL_OPERATE_PATH = "flight_1_5/ApprovalOperate/api/";
    /**
     * 取消机票订单
     */
    String CANCEL_ORDER_PATH = "flight_1_5/CancelOrder/api/";
    String CAN_SELL_PRICE_TICKET_PATH = "flight_1_5/CanSellPriceTicket/api/";
    /**
     * 改签
     */
    String APPLY_CHANGE_PATH = "flight_1_5/ApplyChange/api/";
    /**
     * 变动航班
     */
    String VAR_FLIGHT_PATH = "flight_1_5/GetVarFlight/api/";
    /**
     * 改签规则
     */
    String API_CHANGE_RULE_PATH = "flight_1_5/GetAPIChangeRule/api/";
    /**
     * 行程信件配送方式
     */
    String DELIVERY_TYPES_PATH = "flight_1_5/GetDeliveryTypes/api/";
    /**
     * 行程信件配送方式
     */
    String DELIVERY_TYPES_ADDRESS_PATH = "flight_1_5/GetDeliveryTypes/api/";
    /**
     * 机票订单
     */
    String ORDER_LIST_1_2_PATH = "flight_1_5/GetOrderList1_2/api/";
    /**
     * 保险配置清单
     */
    String API_INSURANCE_CONFIG_PATH = "flight_1_5/GetAPIInsuranceConfig/api/";
    String REJECT_REASON_PATH = "flight_1_5/GetRejectReason/api/";    //拒绝原因
    String STOP_INFO_PATH = "flight_1_5/GetStopInfo/api/";
    /**
     * 退票(申请退 单)
     */
    String APPLY_REFUND_PATH = "flight_1_5/SaveApplyRefund/api/";
    String SAVE_MEMBER_DELIVER_PATH = "flight_1_5/SaveMemberDeliver/api/";
    /**
     * Holds the same value as SAVE_MEMBER_DELIVER_PATH; changing one alone would send the
     * multipart and form-encoded calls to different endpoints.
     */
    String SAVE_MEMBER_DELIVER_ALT_PATH = "flight_1_5/SaveMemberDeliver/api/";

    /**
     * 提交 机票订单
     */
    String NEW_SAVE_ONLINE_ORDER_PATH = "flight_1_5/NewSaveOnlineOrder1_2/api/";


    String APPROVAL_SEARCH_PATH  = "flight_1_1/ApprovalSearch/api/";
    String URL_FOR_PAY_PATH = "flight_1_1/GetUrlForPay/api/";

    /**
     * 订单详情
     */
    String ORDER_PATH = "flight_1_1/GetOrder/api/";
    /**
     * A flight_1_3 order list path; getFlightOrderList and getFlightOrderShortList post to the
     * flight_1_5 paths instead.
     */
    String ORDER_LIST_1_3_PATH = "flight_1_3/GetOrderList/api/";      //机票订单 1.3
    String API_INSURANCE_CONFIG_1_1_PATH = "flight_1_1/GetAPIInsuranceConfig/api/";       //保险

    String API_MAIL_CONFIG_PATH = "flight_1_1/GetAPIMailConfig/api/";

    String API_STOP_INFO_PATH = "flight_1_1/GetAPIStopInfo/api/";  //经停站详情

    String MORE_FLIGHT_LIST_1_3_PATH = "flight_1_3/GetMoreFlightList/api/";
}
