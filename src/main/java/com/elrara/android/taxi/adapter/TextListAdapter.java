/*
 * Base for lists of single-text rows: a subclass supplies each row's text and what a tap does.
 * setData keeps the given list itself and does not copy it.
 */
package com.elrara.android.taxi.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of one-text rows; a tap hands the row's item to onPicked.
 */
abstract class TextListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<T> items = new ArrayList<>();

    TextListAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    abstract String text(T item);

    abstract void onPicked(T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 12 dp in pixels, truncated: 18 at density 1.5, 24 at density 2.0.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The empty subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final T item = items.get(position);
        ((TextView) holder.itemView).setText(text(item));
        // The listener captures the item bound now, and rebinding the row replaces it.
        holder.itemView.setOnClickListener(v -> onPicked(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
