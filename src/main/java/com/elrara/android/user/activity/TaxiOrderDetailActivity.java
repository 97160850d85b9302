/*
 * Shows one taxi order's detail in a single text view. The order id from the intent appears at
 * once. The detail request's result then replaces it with the id, status, driver name and phone,
 * or with the id and the error message. The subscription is kept so onDestroy can cancel it.
 */
package com.elrara.android.user.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.elrara.android.R;
import com.elrara.android.business.taxi.DiGetOrderDetailRequest;
import com.elrara.android.taxi.api.TaxiOrderApi;

import rx.Subscription;

/**
 * The taxi order "orderId": its status and driver.
 */
public class TaxiOrderDetailActivity extends AppCompatActivity {
    TextView orderView;
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderView = new TextView(this);
        orderView.setPadding(32, 32, 32, 32);
        setContentView(orderView);
        setTitle(R.string.schedule_taxi_order);
        DiGetOrderDetailRequest request = new DiGetOrderDetailRequest();
        request.orderId = getIntent().getStringExtra("orderId");
        // Shows the id right away so the screen is not blank while the request runs.
        orderView.setText(request.orderId);
        subscription = TaxiOrderApi.getOrderDetail(request).subscribe(
                r -> orderView.setText(request.orderId + "\n" + r.data.order.status + "\n"
                        + r.data.order.driverName + " " + r.data.order.driverPhone),
                e -> orderView.setText(request.orderId + "\n" + e.getMessage()));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late result or error from writing into the destroyed activity's
        // view.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
