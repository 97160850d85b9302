package com.elrara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.List;

/**
 * Part of the travel backend stand-in (see TravelBackend): train search over train_timetable.json
 * (a station matches a city when its name starts with it; "weekdays" 1-7 limits the days a train
 * runs) and the passengers of each user, table "trainPassengers", seeded from train_passengers.json.
 */
final class TrainEndpoints {
    private TrainEndpoints() {
    }

    static void register(TravelBackend backend) {
        for (JsonElement passenger : TravelBackend.data("train_passengers").getAsJsonArray()) {
            backend.table("trainPassengers").add(passenger.getAsJsonObject());
        }
        backend.on("train_1_5/SearchTrain/api/", TrainEndpoints::searchTrains);
        backend.on("user_1_5/GetPassengerList/api/", request -> passengers(backend, request));
        backend.on("user_1_5/SavePassengerList/api/", request -> savePassengers(backend, request));
    }

    static JsonObject searchTrains(JsonObject request) {
        String from = TravelBackend.required(request, "fromStation");
        String to = TravelBackend.required(request, "toStation");
        int weekday = LocalDate.parse(TravelBackend.required(request, "departDate")).getDayOfWeek().getValue();
        JsonArray trains = new JsonArray();
        for (JsonElement element : TravelBackend.data("train_timetable").getAsJsonArray()) {
            JsonObject train = element.getAsJsonObject();
            JsonArray days = train.getAsJsonArray("weekdays");
            if (train.get("fromStation").getAsString().startsWith(from) && train.get("toStation").getAsString().startsWith(to)
                    && (days == null || days.contains(new JsonPrimitive(weekday)))) {
                trains.add(train);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("trains", trains);
        return reply;
    }

    static JsonObject passengers(TravelBackend backend, JsonObject request) {
        String uid = TravelBackend.required(request, "uid");
        JsonArray passengers = new JsonArray();
        for (JsonObject passenger : backend.table("trainPassengers")) {
            if (uid.equals(passenger.get("uid").getAsString())) {
                passengers.add(passenger);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("passengers", passengers);
        return reply;
    }

    /** A passenger with an id replaces that one; one without is added. Needs a name and an 11-digit mobile. */
    static JsonObject savePassengers(TravelBackend backend, JsonObject request) {
        String uid = TravelBackend.required(request, "uid");
        for (JsonElement element : request.getAsJsonArray("passengers")) {
            JsonObject passenger = element.getAsJsonObject().deepCopy();
            TravelBackend.required(passenger, "userName");
            if (!TravelBackend.required(passenger, "mobilephone").matches("\\d{11}")) {
                throw new TravelBackend.Refusal("30001", "手机号码格式不正确");
            }
            passenger.addProperty("uid", uid);
            List<JsonObject> table = backend.table("trainPassengers");
            int at = table.size();
            if (!passenger.has("id")) {
                passenger.addProperty("id", "P" + (at + 1));
            }
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i).get("id").equals(passenger.get("id"))) {
                    at = i;
                }
            }
            if (at < table.size()) {
                table.set(at, passenger);
            } else {
                table.add(passenger);
            }
        }
        return new JsonObject();
    }
}
