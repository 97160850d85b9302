/*
 * Keeps a full copy of the searched trains and shows a filtered, sorted subset through
 * ArrayAdapter's own item list. setTrains replaces both lists and resets the order to departure
 * time. filter rebuilds the shown items from the full copy and re-applies the last order that sort
 * stored. Each row shows the number, the times and the stations.
 */
package com.elrara.android.train.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrara.android.business.train.TrainModel;
import com.elrara.android.enumtype.TrainSortEnum;

import java.util.ArrayList;
import java.util.List;

public class TrainListAdapter extends ArrayAdapter<TrainModel> {
    /**
     * The unfiltered list; filter clears only the adapter's items, so trains hidden by one filter
     * can come back under the next.
     */
    private final List<TrainModel> trains = new ArrayList<>();
    private TrainSortEnum sort = TrainSortEnum.sortByDepartTime;

    public TrainListAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1);
    }

    public void setTrains(List<TrainModel> list) {
        trains.clear();
        trains.addAll(list);
        clear();
        addAll(list);
        // A new result set resets the order to departure time, replacing any order the user chose
        // earlier.
        sort(TrainSortEnum.sortByDepartTime);
    }

    /** An empty list lets every value through. G, C and D numbers are "height", others "common". */
    public void filter(ArrayList<String> trainTypes, ArrayList<String> departStations, ArrayList<String> arriveStations) {
        clear();
        for (TrainModel train : trains) {
            String type = "GCD".indexOf(train.trainNumber.charAt(0)) >= 0 ? "height" : "common";
            if (passes(trainTypes, type) && passes(departStations, train.fromStation)
                    && passes(arriveStations, train.toStation)) {
                add(train);
            }
        }
        sort(sort);
    }

    public void sort(TrainSortEnum sort) {
        this.sort = sort;
        // Keys are small minute counts, so subtracting them cannot overflow the comparator's int.
        sort((a, b) -> key(a) - key(b));
    }

    private static boolean passes(List<String> keys, String value) {
        return keys.isEmpty() || keys.contains(value);
    }

    private int key(TrainModel train) {
        int depart = minutes(train.departTime);
        // Duration wraps past midnight: leaving 22:30 (1350) and arriving 01:10 (70) gives (70 -
        // 1350 + 1440) % 1440 = 160 minutes. Equal times give 0.
        return sort == TrainSortEnum.sortByDuration ? (minutes(train.arriveTime) - depart + 1440) % 1440 : depart;
    }

    private static int minutes(String time) {
        // Reads "HH:mm" by position, so 08:05 gives 8 * 60 + 5 = 485; a string shorter than five
        // characters throws.
        return Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3, 5));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TrainModel train = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(
                train.trainNumber + "  " + train.departTime + " - " + train.arriveTime);
        ((TextView) view.findViewById(android.R.id.text2)).setText(train.fromStation + " - " + train.toStation);
        return view;
    }
}
