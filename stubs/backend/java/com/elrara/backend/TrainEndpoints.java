package com.elrara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.List;

/**
 * Part of the travel backend stand-in (see TravelBackend): trains of train_timetable.json (a station
 * matches a city it starts with); passengers per user, seeded from train_passengers.json.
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
        JsonObject reply = new JsonObject();
        reply.add("trains", new JsonArray());
        for (JsonElement train : TravelBackend.data("train_timetable").getAsJsonArray()) {
            JsonArray days = train.getAsJsonObject().getAsJsonArray("weekdays");
            if (train.getAsJsonObject().get("fromStation").getAsString().startsWith(from)
                    && train.getAsJsonObject().get("toStation").getAsString().startsWith(to)
                    && (days == null || days.contains(new JsonPrimitive(weekday)))) {
                reply.getAsJsonArray("trains").add(train);
            }
        }
        return reply;
    }

    static JsonObject passengers(TravelBackend backend, JsonObject request) {
        JsonPrimitive uid = new JsonPrimitive(TravelBackend.required(request, "uid"));
        JsonObject reply = new JsonObject();
        reply.add("passengers", new JsonArray());
        backend.table("trainPassengers").stream().filter(p -> uid.equals(p.get("uid")))
                .forEach(reply.getAsJsonArray("passengers")::add);
        return reply;
    }

    /** A passenger with an id replaces the user's passenger of that id; a new one gets an unused id. */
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
            if (!passenger.has("id")) {
                passenger.addProperty("id", "P" + (table.stream().mapToInt(p -> Integer.parseInt(p.get("id").getAsString().substring(1))).max().orElse(0) + 1));
            }
            table.replaceAll(p -> p.get("id").equals(passenger.get("id")) && p.get("uid").equals(passenger.get("uid")) ? passenger : p);
            if (!table.contains(passenger)) {
                table.add(passenger);
            }
        }
        return new JsonObject();
    }
}
