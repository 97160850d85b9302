/*
 * Lists found places with the title and snippet on two lines and passes a tapped place to the
 * listener, which must be set first.
 */
package com.elrara.android.taxi.adapter;

import android.content.Context;

import com.amap.api.services.core.PoiItem;

/**
 * The places found for the search text.
 */
public class PoiSearchAdapter extends TextListAdapter<PoiItem> {
    public interface OnPoiSelectListener {
        void onPoiSelected(PoiItem poiItem);
    }

    private OnPoiSelectListener listener;

    public PoiSearchAdapter(Context context) {
        super(context);
    }

    public void setOnPoiSelectListener(OnPoiSelectListener listener) {
        this.listener = listener;
    }

    @Override
    String text(PoiItem item) {
        return item.getTitle() + "\n" + item.getSnippet();
    }

    @Override
    void onPicked(PoiItem item) {
        listener.onPoiSelected(item);
    }
}
