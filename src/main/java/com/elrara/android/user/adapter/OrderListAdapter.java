/*
 * Binds schedule items to schedule_order_item rows. Each row shows the item's time, then a title
 * and a detail line chosen by orderType. Flight titles and taxi rows get click handlers that
 * forward to caller-set listeners. Those listener fields are read at click time, so they can be
 * set after binding. setItems swaps the list reference and redraws every row.
 */
package com.elrara.android.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrara.android.R;
import com.elrara.android.business.flight.FlightOrderModel;
import com.elrara.android.business.taxi.TaxiOrderNewModel;
import com.elrara.android.fragment.TrainItemModel;
import com.elrara.android.user.model.ScheduleItemViewModel;

import java.util.ArrayList;
import java.util.List;

import hirondelle.date4j.DateTime;

/**
 * Schedule rows: the time, then a title and a summary by orderType (3 flight, 5 train, 6 taxi,
 * 7 parking). A flight's number opens its dynamic status; a taxi row opens the order.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.RowHolder> {
    public interface FlightNoClickListener {
        void onFlightNoClick(String flightNo, DateTime date);
    }

    public interface TaxiOrderClickListener {
        void onTaxiOrderClick(TaxiOrderNewModel taxi);
    }

    private final Context context;
    /**
     * Starts empty so getItemCount works before setItems. setItems keeps the caller's list itself,
     * so later changes to it show after the next notify.
     */
    private List<ScheduleItemViewModel> items = new ArrayList<>();
    private FlightNoClickListener flightNoClickListener;
    private TaxiOrderClickListener taxiOrderClickListener;

    public OrderListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ScheduleItemViewModel> items) {
        this.items = items;
        // No per-item change is tracked, so the whole list is rebound.
        notifyDataSetChanged();
    }

    public void setFlightNoClickListener(FlightNoClickListener listener) {
        flightNoClickListener = listener;
    }

    public void setTaxiOrderClickListener(TaxiOrderClickListener listener) {
        taxiOrderClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.schedule_order_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final ScheduleItemViewModel item = items.get(position);
        holder.time.setText(item.takeOffTime);
        // Rows are recycled, so a listener left by an earlier flight or taxi item must be cleared
        // before this item sets its own.
        holder.itemView.setOnClickListener(null);
        holder.title.setOnClickListener(null);
        if (item.orderType == 3) {
            final FlightOrderModel flight = item.flightOrderModel;
            // The first flight leg supplies both the number shown and the number passed on click.
            holder.title.setText(flight.flights.get(0).flightNo);
            holder.detail.setText(flight.airLineName + " " + flight.dAirPortName + "→" + flight.aAirPortName + " " + flight.statusStr);
            holder.title.setOnClickListener(v -> {
                if (flightNoClickListener != null) {
                    // The listener gets the flight number and the take-off date as a date4j
                    // DateTime.
                    flightNoClickListener.onFlightNoClick(flight.flights.get(0).flightNo, new DateTime(flight.takeOffDate));
                }
            });
        } else if (item.orderType == 5) {
            TrainItemModel train = item.travelTrainOrderItemModel;
            holder.title.setText(train.trainNumber);
            holder.detail.setText(train.fromStation + "→" + train.toStation + " " + train.statusStr);
        } else if (item.orderType == 6) {
            holder.title.setText(R.string.schedule_taxi);
            holder.detail.setText(item.taxiOrderNewModel.OrderId);
            // Only taxi rows are clickable as a whole; the listener receives the full taxi model.
            holder.itemView.setOnClickListener(v -> {
                if (taxiOrderClickListener != null) {
                    taxiOrderClickListener.onTaxiOrderClick(item.taxiOrderNewModel);
                }
            });
        } else {
            holder.title.setText(R.string.schedule_parking);
            // Clearing the detail stops a recycled row from keeping the previous item's summary.
            holder.detail.setText(null);
        }
    }

    /**
     * Looks up the three text views once per inflated row, so binding does no view lookups.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView title;
        final TextView detail;

        RowHolder(View view) {
            super(view);
            time = view.findViewById(R.id.schedule_time);
            title = view.findViewById(R.id.schedule_title);
            detail = view.findViewById(R.id.schedule_detail);
        }
    }
}
