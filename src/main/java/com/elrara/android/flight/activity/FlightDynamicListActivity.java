/*
 * Shows a flight's live status as a single text. It shows the flight number at first, then number,
 * ports, planned times and state once FlightRepository answers, or the number with the error
 * message. The subscription is kept so that leaving the screen drops the answer.
 */
package com.elrara.android.flight.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.elrara.android.api.FlightRepository;
import com.elrara.android.business.flight.FlightDynamicRequest;

import rx.Subscription;

/**
 * The dynamic status of the flight "flightNo" on "date" (titled with "mydate").
 */
public class FlightDynamicListActivity extends AppCompatActivity {
    TextView statusView;
    Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusView = new TextView(this);
        // Padding is in pixels, not dp.
        statusView.setPadding(32, 32, 32, 32);
        setContentView(statusView);
        setTitle(getIntent().getStringExtra("mydate"));
        FlightDynamicRequest request = new FlightDynamicRequest();
        request.flightNo = getIntent().getStringExtra("flightNo");
        request.date = getIntent().getStringExtra("date");
        statusView.setText(request.flightNo);
        subscription = new FlightRepository().getFlightDynamic(request).subscribe(
                r -> statusView.setText(r.flightNo + " " + r.dPortName + "→" + r.aPortName + "\n"
                        + r.planTakeOff + " - " + r.planArrive + "\n" + r.flightState),
                e -> statusView.setText(request.flightNo + "\n" + e.getMessage()));
    }

    @Override
    protected void onDestroy() {
        // Stops the callbacks from writing to the destroyed screen's view.
        subscription.unsubscribe();
        super.onDestroy();
    }
}
