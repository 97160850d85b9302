package com.elrara.android.taxi.api;

import com.elrara.android.business.taxi.OrderListRequest;
import com.elrara.android.business.taxi.OrderNewListResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Retrofit interface of the taxi endpoints; each posts the request as the multipart part "Json".
 */
public interface TaxiService {
    String ORDER_LIST_PATH = "taxi_1_5/GetOrderList/api/";

    @Multipart
    @POST(ORDER_LIST_PATH)
    Observable<OrderNewListResponse> getOrderList(@Part("Json") OrderListRequest request);
}
