package com.elrara.android.train.api;

import com.elrara.android.business.train.GetTripOrdersRequest;
import com.elrara.android.business.train.GetTripOrdersResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Retrofit interface of the train endpoints; each posts the request as the multipart part "Json".
 */
public interface TrainService {
    String TRIP_ORDERS_PATH = "train_1_5/GetTripOrders/api/";

    @Multipart
    @POST(TRIP_ORDERS_PATH)
    Observable<GetTripOrdersResponse> getTripOrders(@Part("Json") GetTripOrdersRequest request);
}
