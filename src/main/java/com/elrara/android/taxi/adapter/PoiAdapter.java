/*
 * Keeps its own copy of the places and shows each as title and snippet. A tap reports the place at
 * the row's current position, and in saved mode a long press reports that position.
 */
package com.elrara.android.taxi.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The places of the fill-order search list: search results, or the saved addresses (which a long
 * press may delete).
 */
public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.Holder> {
    public interface PoiSelectListener {
        void onPoiSelected(PoiItem poiItem);
    }

    public interface PoiLongClickListener {
        void onPoiLongClicked(int position);
    }

    /**
     * setData copies into this list, so the caller's list is not held.
     */
    private final List<PoiItem> list = new ArrayList<>();
    private boolean saved;
    private PoiSelectListener selectListener;
    private PoiLongClickListener longClickListener;

    public void setPoiSelectListener(PoiSelectListener listener) {
        selectListener = listener;
    }

    public void setPoiLongClickListener(PoiLongClickListener listener) {
        longClickListener = listener;
    }

    /** The shown list itself (mutable). */
    public List<PoiItem> getList() {
        // Changes made through the returned list show only after a notify call.
        return list;
    }

    public void setData(List<PoiItem> items, boolean saved) {
        list.clear();
        list.addAll(items);
        // saved decides whether rows get a long-press handler.
        this.saved = saved;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        PoiItem item = list.get(position);
        holder.title.setText(item.toString());
        holder.snippet.setText(item.getSnippet());
        // getAdapterPosition is read at tap time, so a row that moved since binding still reports
        // its current place.
        holder.itemView.setOnClickListener(v -> selectListener.onPoiSelected(list.get(holder.getAdapterPosition())));
        // Outside saved mode the handler is set to null, clearing one left on a recycled row; the
        // lambda returns true to consume the press.
        holder.itemView.setOnLongClickListener(!saved ? null : v -> {
            longClickListener.onPoiLongClicked(holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView snippet;

        Holder(View view) {
            super(view);
            // simple_list_item_2 provides text1 for the title and text2 for the snippet.
            title = view.findViewById(android.R.id.text1);
            snippet = view.findViewById(android.R.id.text2);
        }
    }
}
