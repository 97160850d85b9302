package com.elrara.android.business.train;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import hirondelle.date4j.DateTime;

public class SearchTrainRequest {
    public String fromStation;
    public String toStation;
    @JsonAdapter(DayAdapter.class)
    public DateTime departDate;

    /** Sends a date as "yyyy-MM-dd". */
    public static class DayAdapter extends TypeAdapter<DateTime> {
        @Override
        public void write(JsonWriter out, DateTime value) throws IOException {
            out.value(value == null ? null : value.format("YYYY-MM-DD"));
        }

        @Override
        public DateTime read(JsonReader in) throws IOException {
            return new DateTime(in.nextString());
        }
    }
}
