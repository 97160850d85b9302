/*
 * Declares the Retrofit endpoints for trip orders, train search, and reading and saving the
 * passenger list. The paths are relative, so they resolve against the base URL of the Retrofit
 * instance that creates the service. Each method returns an Observable that performs the request
 * when subscribed.
 */
package com.elrara.android.train.api;

import com.elrara.android.business.account.GetPassengerListRequest;
import com.elrara.android.business.account.GetPassengerListResponse;
import com.elrara.android.business.account.SavePassengerListRequest;
import com.elrara.android.business.account.SavePassengerListResponse;
import com.elrara.android.business.train.GetTripOrdersRequest;
import com.elrara.android.business.train.GetTripOrdersResponse;
import com.elrara.android.business.train.SearchTrainRequest;
import com.elrara.android.business.train.SearchTrainResponse;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * Retrofit interface of the train endpoints; each posts the request as the multipart part "Json".
 */
public interface TrainService {
    /**
     * Trip-order and search paths share the train_1_5 prefix and the passenger paths share
     * user_1_5. Without a leading slash, Retrofit appends each one to the base URL's path.
     */
    String TRIP_ORDERS_PATH = "train_1_5/GetTripOrders/api/";
    String SEARCH_TRAIN_PATH = "train_1_5/SearchTrain/api/";
    String PASSENGER_LIST_PATH = "user_1_5/GetPassengerList/api/";
    String SAVE_PASSENGER_LIST_PATH = "user_1_5/SavePassengerList/api/";

    @Multipart
    @POST(TRIP_ORDERS_PATH)
    Observable<GetTripOrdersResponse> getTripOrders(@Part("Json") GetTripOrdersRequest request);

    @Multipart
    @POST(SEARCH_TRAIN_PATH)
    Observable<SearchTrainResponse> searchTrains(@Part("Json") SearchTrainRequest request);

    @Multipart
    @POST(PASSENGER_LIST_PATH)
    Observable<GetPassengerListResponse> getPassengers(@Part("Json") GetPassengerListRequest request);

    @Multipart
    @POST(SAVE_PASSENGER_LIST_PATH)
    Observable<SavePassengerListResponse> savePassengers(@Part("Json") SavePassengerListRequest request);
}
