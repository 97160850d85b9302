package com.elrara.backend;

import static com.elrara.backend.TravelBackend.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the travel backend stand-in (see TravelBackend): airport taxis, from
 * data/taxi_airport.json (config: notes and cities; airports, taxi types, each company's cost items).
 */
final class TaxiAirportEndpoints {
    private TaxiAirportEndpoints() {
    }

    static void register(TravelBackend backend) {
        backend.on("taxi_1_1/GetTaxiConfig/api/", request -> data().getAsJsonObject("config"));
        backend.on("taxi_1_1/GetAirportList/api/", TaxiAirportEndpoints::airports);
        backend.on("taxi_1_1/GetTaxiType/api/", TaxiAirportEndpoints::taxiTypes);
        backend.on("user_1_5/GetCorpCost/api/", TaxiAirportEndpoints::corpCost);
    }

    static JsonObject data() {
        return TravelBackend.data("taxi_airport").getAsJsonObject();
    }

    /** The airports of the city named exactly. */
    static JsonObject airports(JsonObject request) {
        String city = TravelBackend.required(request, "cityName");
        JsonArray airports = new JsonArray();
        for (JsonElement airport : data().getAsJsonArray("airports")) {
            if (city.equals(airport.getAsJsonObject().get("city").getAsString())) {
                airports.add(airport);
            }
        }
        if (airports.size() == 0) {
            throw new TravelBackend.Refusal("30001", city + "暂无机场接送服务");
        }
        return reply("airports", airports);
    }

    /** Price = base + perKm times the distance between the ends, in whole yuan. */
    static JsonObject taxiTypes(JsonObject request) {
        double km = TaxiEndpoints.distanceKm(request.get("startLat").getAsDouble(), request.get("startLng").getAsDouble(),
                request.get("destLat").getAsDouble(), request.get("destLng").getAsDouble());
        JsonArray products = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("taxiTypes")) {
            JsonObject type = element.getAsJsonObject();
            type.addProperty("price", String.valueOf(Math.round(type.remove("base").getAsDouble() + type.remove("perKm").getAsDouble() * km)));
            products.add(type);
        }
        return reply("data", reply("products", products));
    }

    static JsonObject corpCost(JsonObject request) {
        JsonElement costCenters = data().getAsJsonObject("corpCosts").get(TravelBackend.required(request, "corpID"));
        if (costCenters == null) {
            throw new TravelBackend.Refusal("30002", "未找到公司的成本中心");
        }
        return reply("costCenters", costCenters);
    }
}
