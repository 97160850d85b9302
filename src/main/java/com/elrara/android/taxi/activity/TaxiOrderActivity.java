package com.elrara.android.taxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The placed taxi order: reads the ids, ends and order type sent by the booking screens and
 * opens the route screen for it.
 */
public class TaxiOrderActivity extends AppCompatActivity {
    String tpOrderId;
    String orderId;
    String startLoc;
    String destLoc;
    double startLat;
    double startLng;
    double destLat;
    double destLng;
    int orderType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tpOrderId = getIntent().getStringExtra("tpOrderId");
        orderId = getIntent().getStringExtra("orderId");
        startLoc = getIntent().getStringExtra("startLoc");
        destLoc = getIntent().getStringExtra("destLoc");
        startLat = getIntent().getDoubleExtra("start_lat", 0);
        startLng = getIntent().getDoubleExtra("start_lang", 0);
        destLat = getIntent().getDoubleExtra("dest_lat", 0);
        destLng = getIntent().getDoubleExtra("dest_lang", 0);
        orderType = getIntent().getIntExtra("orderType", 0);
        startActivity(new Intent(this, TaxiRouteActivity.class).putExtras(getIntent()));
        finish();
    }
}
