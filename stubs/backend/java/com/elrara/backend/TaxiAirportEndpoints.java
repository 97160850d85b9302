package com.elrara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the travel backend stand-in (see TravelBackend): airport taxis. Airports, taxi types and
 * the cost items of each company come from data/taxi_airport.json.
 */
final class TaxiAirportEndpoints {
    private TaxiAirportEndpoints() {
    }

    static void register(TravelBackend backend) {
        backend.on("taxi_1_1/GetTaxiConfig/api/", request -> config());
        backend.on("taxi_1_1/GetAirportList/api/", TaxiAirportEndpoints::airports);
        backend.on("taxi_1_1/GetTaxiType/api/", TaxiAirportEndpoints::taxiTypes);
        backend.on("user_1_5/GetCorpCost/api/", TaxiAirportEndpoints::corpCost);
    }

    static JsonObject data() {
        return TravelBackend.data("taxi_airport").getAsJsonObject();
    }

    /** The notes and the cities that have airports. */
    static JsonObject config() {
        JsonObject reply = new JsonObject();
        reply.add("NoteToolTips", data().get("NoteToolTips"));
        JsonArray cities = new JsonArray();
        for (JsonElement airport : data().getAsJsonArray("airports")) {
            JsonObject city = new JsonObject();
            city.add("name", airport.getAsJsonObject().get("city"));
            if (!cities.contains(city)) {
                cities.add(city);
            }
        }
        reply.add("cities", cities);
        return reply;
    }

    /** The airports of the city named exactly; a city without one is refused. */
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
        JsonObject reply = new JsonObject();
        reply.add("airports", airports);
        return reply;
    }

    /** Each type's price: base + perKm times the distance between the two ends, in whole yuan. */
    static JsonObject taxiTypes(JsonObject request) {
        TravelBackend.required(request, "cityName");
        double km = TaxiEndpoints.distanceKm(request.get("startLat").getAsDouble(), request.get("startLng").getAsDouble(),
                request.get("destLat").getAsDouble(), request.get("destLng").getAsDouble());
        JsonArray products = new JsonArray();
        for (JsonElement element : data().getAsJsonArray("taxiTypes")) {
            JsonObject type = element.getAsJsonObject();
            JsonObject product = new JsonObject();
            product.add("name", type.get("name"));
            product.addProperty("price", String.valueOf(Math.round(type.get("base").getAsDouble() + type.get("perKm").getAsDouble() * km)));
            products.add(product);
        }
        JsonObject data = new JsonObject();
        data.add("products", products);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    static JsonObject corpCost(JsonObject request) {
        TravelBackend.required(request, "uid");
        JsonElement costCenters = data().getAsJsonObject("corpCosts").get(TravelBackend.required(request, "corpID"));
        if (costCenters == null) {
            throw new TravelBackend.Refusal("30002", "未找到公司的成本中心");
        }
        JsonObject reply = new JsonObject();
        reply.add("costCenters", costCenters);
        return reply;
    }
}
