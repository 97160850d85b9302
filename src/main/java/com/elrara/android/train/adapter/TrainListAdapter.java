package com.elrara.android.train.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrara.android.business.train.TrainModel;
import com.elrara.android.enumtype.TrainSortEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All trains of a search, and the rows shown: those the filter lets through, in the sort order.
 */
public class TrainListAdapter extends BaseAdapter {
    private final Context context;
    private final List<TrainModel> trains = new ArrayList<>();
    private final List<TrainModel> shown = new ArrayList<>();
    private TrainSortEnum sort = TrainSortEnum.sortByDepartTime;

    public TrainListAdapter(Context context) {
        this.context = context;
    }

    public void setTrains(List<TrainModel> list) {
        trains.clear();
        trains.addAll(list);
        shown.clear();
        shown.addAll(list);
        sort(TrainSortEnum.sortByDepartTime);
    }

    /** An empty list lets every value through. G, C and D numbers are "height", others "common". */
    public void filter(ArrayList<String> trainTypes, ArrayList<String> departStations, ArrayList<String> arriveStations) {
        shown.clear();
        for (TrainModel train : trains) {
            String type = "GCD".indexOf(train.trainNumber.charAt(0)) >= 0 ? "height" : "common";
            if (passes(trainTypes, type) && passes(departStations, train.fromStation)
                    && passes(arriveStations, train.toStation)) {
                shown.add(train);
            }
        }
        sort(sort);
    }

    public void sort(TrainSortEnum sort) {
        this.sort = sort;
        Collections.sort(shown, (a, b) -> key(a) - key(b));
        notifyDataSetChanged();
    }

    private static boolean passes(List<String> keys, String value) {
        return keys.isEmpty() || keys.contains(value);
    }

    private int key(TrainModel train) {
        int depart = minutes(train.departTime);
        return sort == TrainSortEnum.sortByDuration ? (minutes(train.arriveTime) - depart + 1440) % 1440 : depart;
    }

    private static int minutes(String time) {
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public TrainModel getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        TrainModel train = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                train.trainNumber + "  " + train.departTime + " - " + train.arriveTime);
        ((TextView) view.findViewById(android.R.id.text2)).setText(train.fromStation + " - " + train.toStation);
        return view;
    }
}
