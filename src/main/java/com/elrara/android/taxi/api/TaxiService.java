/*
 * Declares the taxi endpoints as Retrofit calls, each a POST to a relative path held in a constant
 * and answered as an Observable of its response type. The multipart methods send their request
 * object as the single part named "Json". getTaxiConfig and getCityList take no argument and are
 * not multipart. The paths are relative, so the host comes from whichever Retrofit instance builds
 * the proxy, which in TaxiOrderApi is HotelApiFactory.
 */
package com.elrara.android.taxi.api;

import com.elrara.android.business.taxi.DiGetOrderDetailRequest;
import com.elrara.android.business.taxi.DiGetOrderDetailResponse;
import com.elrara.android.business.taxi.GetAirportListRequest;
import com.elrara.android.business.taxi.GetAirportListResponse;
import com.elrara.android.business.taxi.GetTaxiTypeRequest;
import com.elrara.android.business.taxi.GetTaxiTypeResponse;
import com.elrara.android.business.taxi.GetDiEstimatePriceRequest;
import com.elrara.android.business.taxi.GetDiEstimatePriceResponse;
import com.elrara.android.business.taxi.OrderListRequest;
import com.elrara.android.business.taxi.OrderNewListResponse;
import com.elrara.android.business.taxi.PlaceOrderMiutripRequest;
import com.elrara.android.business.taxi.PlaceOrderMiutripResponse;
import com.elrara.android.business.taxi.TaxiConfigModel;
import com.elrara.android.business.taxi.TaxiCityListResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Retrofit interface of the taxi endpoints; each posts the request as the multipart part "Json".
 */
public interface TaxiService {
    /**
     * The order list is the only path under taxi_1_5; every other path sits under taxi_1_1.
     * Changing a version segment here changes the endpoint the app calls.
     */
    String ORDER_LIST_PATH = "taxi_1_5/GetOrderList/api/";
    /**
     * None of the paths has a leading slash, so Retrofit resolves each one against the base URL,
     * keeping the base's own path.
     */
    String PLACE_ORDER_PATH = "taxi_1_1/PlaceOrderMiutrip/api/";
    String ORDER_DETAIL_PATH = "taxi_1_1/DiGetOrderDetail/api/";
    String TAXI_CONFIG_PATH = "taxi_1_1/GetTaxiConfig/api/";
    String AIRPORT_LIST_PATH = "taxi_1_1/GetAirportList/api/";
    String TAXI_TYPE_PATH = "taxi_1_1/GetTaxiType/api/";
    String CITY_LIST_PATH = "taxi_1_1/GetCityList/api/";
    String ESTIMATE_PRICE_PATH = "taxi_1_1/GetDiEstimatePrice/api/";

    @Multipart
    @POST(ORDER_LIST_PATH)
    Observable<OrderNewListResponse> getOrderList(@Part("Json") OrderListRequest request);

    @Multipart
    @POST(PLACE_ORDER_PATH)
    Observable<PlaceOrderMiutripResponse> placeOrder(@Part("Json") PlaceOrderMiutripRequest request);

    /**
     * The detail call follows the same pattern: a single part named Json.
     */
    @Multipart
    @POST(ORDER_DETAIL_PATH)
    Observable<DiGetOrderDetailResponse> getOrderDetail(@Part("Json") DiGetOrderDetailRequest request);

    /** Needs no request: posts an empty body. */
    @POST(TAXI_CONFIG_PATH)
    Observable<TaxiConfigModel> getTaxiConfig();

    @Multipart
    @POST(AIRPORT_LIST_PATH)
    Observable<GetAirportListResponse> getAirportList(@Part("Json") GetAirportListRequest request);

    @Multipart
    @POST(TAXI_TYPE_PATH)
    Observable<GetTaxiTypeResponse> getTaxiType(@Part("Json") GetTaxiTypeRequest request);

    /**
     * Like getTaxiConfig, this method is neither multipart nor takes an argument. Its response
     * wraps the city list that TaxiOrderApi unwraps.
     */
    @POST(CITY_LIST_PATH)
    Observable<TaxiCityListResponse> getCityList();

    /**
     * Same single Json part as the other request-taking calls.
     */
    @Multipart
    @POST(ESTIMATE_PRICE_PATH)
    Observable<GetDiEstimatePriceResponse> getEstimatePrice(@Part("Json") GetDiEstimatePriceRequest request);
}
