package com.elrara.android.train.model;

import com.elrara.android.business.train.SearchTrainRequest;

import java.util.ArrayList;

/**
 * The search request and the filter choices (trainTypes: "common", "height").
 */
public class TrainFilter {
    public final ArrayList<String> trainTypes = new ArrayList<>();
    public final ArrayList<String> departStations = new ArrayList<>();
    public final ArrayList<String> arriveStations = new ArrayList<>();
    public final SearchTrainRequest request = new SearchTrainRequest();

    /** Removes a present value (false) or adds it (true). */
    public boolean toggle(String value, ArrayList<String> list) {
        if (list.remove(value)) {
            return false;
        }
        list.add(value);
        return true;
    }
}
