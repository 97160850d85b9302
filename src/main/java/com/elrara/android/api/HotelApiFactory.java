/*
 * Builds one Retrofit instance per factory and hands out service proxies from it. The base URL is
 * read from ServerConfig when the factory is constructed, so later changes to that value do not
 * reach factories that already exist.
 */
package com.elrara.android.api;

import com.elrara.android.helper.ServerConfig;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit services on the base URL of ServerConfig.
 */
public class HotelApiFactory {
    private final Retrofit retrofit;

    public HotelApiFactory() {
        retrofit = new Retrofit.Builder()
                .baseUrl(ServerConfig.getInstance().baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().disableHtmlEscaping().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public FlightService create() {
        return retrofit.create(FlightService.class);
    }

    public HotelApiService createHotelApiService() {
        return retrofit.create(HotelApiService.class);
    }
}
