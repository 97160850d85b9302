/*
 * Train search query naming the two stations and a departure day; Gson serializes the date4j
 * DateTime through the nested adapter, so only the calendar day is sent and any time part is
 * dropped.
 */
package com.elrara.android.business.train;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.JsonAdapter;

import java.lang.reflect.Type;

import hirondelle.date4j.DateTime;

public class SearchTrainRequest {
    public String fromStation;
    public String toStation;
    @JsonAdapter(DayAdapter.class)
    public DateTime departDate;

    /** Sends a date as "yyyy-MM-dd". */
    public static class DayAdapter implements JsonSerializer<DateTime> {
        @Override
        public JsonElement serialize(DateTime day, Type type, JsonSerializationContext context) {
            // date4j format tokens are upper case, so YYYY, MM and DD give a zero-padded
            // four-digit year, month and day joined by hyphens.
            return new JsonPrimitive(day.format("YYYY-MM-DD"));
        }
    }
}
