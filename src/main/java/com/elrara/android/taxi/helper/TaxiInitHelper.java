package com.elrara.android.taxi.helper;

import com.elrara.android.business.taxi.TaxiConfigModel;
import com.elrara.android.taxi.api.TaxiOrderApi;

/**
 * Loads the taxi configuration; once it is in, config holds it and the callback hears of it.
 */
public class TaxiInitHelper {
    public interface InitCallback {
        void onInitFinished(boolean success, String msg);
    }

    public TaxiConfigModel config;

    public void init(final InitCallback callback) {
        TaxiOrderApi.getTaxiConfig().subscribe(loaded -> {
            config = loaded;
            callback.onInitFinished(true, null);
        }, error -> callback.onInitFinished(false, error.getMessage()));
    }
}
