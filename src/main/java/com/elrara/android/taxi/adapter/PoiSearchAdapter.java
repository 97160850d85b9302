package com.elrara.android.taxi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The places found for the search text; a tap hands the place on.
 */
public class PoiSearchAdapter extends RecyclerView.Adapter<PoiSearchAdapter.Holder> {
    public interface OnPoiSelectListener {
        void onPoiSelected(PoiItem poiItem);
    }

    private final Context context;
    private List<PoiItem> items = new ArrayList<>();
    private OnPoiSelectListener listener;

    public PoiSearchAdapter(Context context) {
        this.context = context;
    }

    public void setOnPoiSelectListener(OnPoiSelectListener listener) {
        this.listener = listener;
    }

    public void setData(List<PoiItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(AirportListAdapter.itemView(context));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final PoiItem item = items.get(position);
        holder.text.setText(item.getTitle() + "\n" + item.getSnippet());
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPoiSelected(item);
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
