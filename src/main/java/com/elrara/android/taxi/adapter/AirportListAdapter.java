package com.elrara.android.taxi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrara.android.business.taxi.AirportListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The airports of the city; a tap hands the airport on.
 */
public class AirportListAdapter extends RecyclerView.Adapter<AirportListAdapter.Holder> {
    public interface OnAirportSelectListener {
        void onAirportSelected(AirportListModel model);
    }

    private final Context context;
    private List<AirportListModel> items = new ArrayList<>();
    private OnAirportSelectListener listener;

    public AirportListAdapter(Context context) {
        this.context = context;
    }

    public void setOnAirportSelectListener(OnAirportSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<AirportListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    static TextView itemView(Context context) {
        TextView view = new TextView(context);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(itemView(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final AirportListModel item = items.get(position);
        holder.text.setText(item.name);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAirportSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
