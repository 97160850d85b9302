package com.elrara.android.epark.api;

import com.elrara.android.business.epark.FindOrderDetailRequest;
import com.elrara.android.business.epark.ResultModel;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Retrofit interface of the parking endpoints; each posts the request as the multipart part "Json".
 */
public interface ParkingService {
    String FIND_ORDER_DETAIL_PATH = "epark_1_5/FindOrderDetail/api/";

    @Multipart
    @POST(FIND_ORDER_DETAIL_PATH)
    Observable<ResultModel> findOrderDetail(@Part("Json") FindOrderDetailRequest request);
}
