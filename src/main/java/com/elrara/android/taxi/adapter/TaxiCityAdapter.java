/*
 * Lists cities by name for a ListView-style view. setData keeps the given list itself, not a copy,
 * and a null list would break getCount.
 */
package com.elrara.android.taxi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrara.android.business.taxi.TaxiCityModel;

import java.util.ArrayList;

/**
 * The taxi cities, by name.
 */
public class TaxiCityAdapter extends BaseAdapter {
    private ArrayList<TaxiCityModel> list = new ArrayList<>();

    public void setData(ArrayList<TaxiCityModel> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TaxiCityModel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; the root of simple_list_item_1 is a TextView, so the
        // cast holds.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(getItem(position).name);
        return view;
    }
}
