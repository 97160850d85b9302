/*
 * Wraps each taxi endpoint of TaxiService as a static call that returns an RxJava Observable.
 * Every call builds a new service proxy through HotelApiFactory and passes the raw observable
 * through ApiCall.of. Two of the calls, the airport list and the city list, then map the response
 * down to its list field, so callers receive only the list. No state is kept between calls.
 */
package com.elrara.android.taxi.api;

import com.elrara.android.api.HotelApiFactory;
import com.elrara.android.business.taxi.AirportListModel;
import com.elrara.android.business.taxi.DiGetOrderDetailRequest;
import com.elrara.android.business.taxi.DiGetOrderDetailResponse;
import com.elrara.android.business.taxi.GetAirportListRequest;
import com.elrara.android.business.taxi.GetTaxiTypeRequest;
import com.elrara.android.business.taxi.GetTaxiTypeResponse;
import com.elrara.android.business.taxi.GetDiEstimatePriceRequest;
import com.elrara.android.business.taxi.GetDiEstimatePriceResponse;
import com.elrara.android.business.taxi.OrderListRequest;
import com.elrara.android.business.taxi.OrderNewListResponse;
import com.elrara.android.business.taxi.PlaceOrderMiutripRequest;
import com.elrara.android.business.taxi.PlaceOrderMiutripResponse;
import com.elrara.android.business.taxi.TaxiConfigModel;
import com.elrara.android.business.taxi.TaxiCityModel;
import com.elrara.android.rx.ApiCall;

import java.util.ArrayList;

import rx.Observable;

/**
 * The taxi calls; each fails unless result is "0" and answers on the main thread.
 */
public final class TaxiOrderApi {
    /**
     * The class holds only static calls, so it is never instantiated.
     */
    private TaxiOrderApi() {
    }

    static TaxiService service() {
        // A new factory and proxy are built on each call; no service instance is kept between
        // requests.
        return new HotelApiFactory().create(TaxiService.class);
    }

    public static Observable<OrderNewListResponse> getOrderList(OrderListRequest request) {
        // Callers subscribe to the returned observable; the request is sent as the Json part.
        return ApiCall.of(service().getOrderList(request));
    }

    public static Observable<PlaceOrderMiutripResponse> placeOrder(PlaceOrderMiutripRequest request) {
        return ApiCall.of(service().placeOrder(request));
    }

    public static Observable<DiGetOrderDetailResponse> getOrderDetail(DiGetOrderDetailRequest request) {
        return ApiCall.of(service().getOrderDetail(request));
    }

    public static Observable<TaxiConfigModel> getTaxiConfig() {
        return ApiCall.of(service().getTaxiConfig());
    }

    public static Observable<ArrayList<AirportListModel>> getAirportList(GetAirportListRequest request) {
        // Maps the checked response to its airports field, so subscribers get the list alone; if
        // that field is null, null is what they receive.
        return ApiCall.of(service().getAirportList(request)).map(response -> response.airports);
    }

    public static Observable<GetTaxiTypeResponse> getTaxiType(GetTaxiTypeRequest request) {
        return ApiCall.of(service().getTaxiType(request));
    }

    public static Observable<ArrayList<TaxiCityModel>> getCityList() {
        // The same unwrapping for cities; this call takes no request because the service method
        // has no parameter.
        return ApiCall.of(service().getCityList()).map(response -> response.cities);
    }

    public static Observable<GetDiEstimatePriceResponse> getEstimatePrice(GetDiEstimatePriceRequest request) {
        // The estimate response is returned whole, without mapping.
        return ApiCall.of(service().getEstimatePrice(request));
    }
}
