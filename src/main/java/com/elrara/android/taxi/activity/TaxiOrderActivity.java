package com.elrara.android.taxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The placed taxi order: opens the route screen with the ids, ends and order type sent by the
 * booking screens.
 */
public class TaxiOrderActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, TaxiRouteActivity.class).putExtras(getIntent()));
        finish();
    }
}
