package com.elrara.android.taxi.api;

import com.elrara.android.api.HotelApiFactory;
import com.elrara.android.business.account.GetContactsRequest;
import com.elrara.android.business.account.GetContactsResponse;
import com.elrara.android.rx.ApiCall;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import rx.Observable;

/**
 * The user's contacts, for booking a taxi for another person.
 */
public final class ContactApi {
    private ContactApi() {
    }

    interface Service {
        @Multipart
        @POST("user_1_5/GetContacts/api/")
        Observable<GetContactsResponse> getContacts(@Part("Json") GetContactsRequest request);
    }

    public static Observable<GetContactsResponse> getContacts(GetContactsRequest request) {
        return ApiCall.of(new HotelApiFactory().create(Service.class).getContacts(request));
    }
}
