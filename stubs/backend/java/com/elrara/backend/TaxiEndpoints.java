package com.elrara.backend;

import static com.elrara.backend.TravelBackend.reply;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;

/**
 * Part of the travel backend stand-in (see TravelBackend): taxi booking. Placed orders go to the
 * table "taxiOrders" with the time they were placed ("placedAt", millis). Data: taxi_cities.json,
 * taxi_prices.json (start price and price per km of each taxi type), taxi_cost_centers.json (by uid).
 */
final class TaxiEndpoints {
    private TaxiEndpoints() {
    }

    static void register(TravelBackend backend) {
        backend.on("taxi_1_1/PlaceOrderMiutrip/api/", request -> placeOrder(backend, request));
        backend.on("taxi_1_1/GetCityList/api/", request -> reply("cities", TravelBackend.data("taxi_cities")));
        backend.on("taxi_1_1/GetDiEstimatePrice/api/", TaxiEndpoints::estimate);
        backend.on("user_1_5/GetCostCenterList/api/", request -> {
            String uid = TravelBackend.required(request, "uid");
            JsonElement centers = TravelBackend.data("taxi_cost_centers").getAsJsonObject().get(uid);
            JsonObject maps = new JsonObject();
            maps.add(uid, centers == null ? new JsonArray() : centers);
            return reply("maps", maps);
        });
    }

    /**
     * The type's start price plus its price per km of the straight distance, and 20% more from
     * 23:00 to 5:00 (booking time, else now); farther than 100 km is refused (30001).
     */
    static JsonObject estimate(JsonObject request) {
        double km = distanceKm(request.get("startLat").getAsDouble(), request.get("startLng").getAsDouble(),
                request.get("destLat").getAsDouble(), request.get("destLng").getAsDouble());
        if (km > 100) {
            throw new TravelBackend.Refusal("30001", "距离超出服务范围，无法预估");
        }
        String type = request.has("taxiType") ? request.get("taxiType").getAsString() : "1";
        JsonObject prices = TravelBackend.data("taxi_prices").getAsJsonObject().getAsJsonObject(type);
        if (prices == null) {
            throw new TravelBackend.Refusal("30002", "没有这种车型");
        }
        int hour = request.has("bookingDate")
                ? Integer.parseInt(request.get("bookingDate").getAsString().substring(11, 13)) : LocalTime.now().getHour();
        double start = prices.get("start").getAsDouble();
        double mileage = Math.round(km * prices.get("perKm").getAsDouble() * 10) / 10.0;
        double night = hour >= 23 || hour < 5 ? Math.round((start + mileage) * 2) / 10.0 : 0;
        JsonObject reply = new JsonObject();
        reply.addProperty("startPrice", start);
        reply.addProperty("mileagePrice", mileage);
        reply.addProperty("nightPrice", night);
        reply.addProperty("price", Math.round((start + mileage + night) * 10) / 10.0);
        reply.addProperty("distance", Math.round(km * 10) / 10.0);
        return reply;
    }

    /**
     * Company pay (payType 1) needs the signed-in user (10010 otherwise); ends closer than 200 m
     * can't be served (20028).
     */
    static JsonObject placeOrder(TravelBackend backend, JsonObject request) {
        TravelBackend.required(request, "startName");
        TravelBackend.required(request, "destName");
        String uid = TravelBackend.data("user").getAsJsonObject().get("uid").getAsString();
        int payType = request.has("payType") ? request.get("payType").getAsInt() : 1;
        if (payType == 1 && !(request.has("uid") && uid.equals(request.get("uid").getAsString()))) {
            throw new TravelBackend.Refusal("10010", "登录已失效，请重新登录");
        }
        if (distanceKm(request.get("startLat").getAsDouble(), request.get("startLng").getAsDouble(),
                request.get("destLat").getAsDouble(), request.get("destLng").getAsDouble()) < 0.2) {
            throw new TravelBackend.Refusal("20028", "起点和终点太近，无法下单");
        }
        int number = backend.table("taxiOrders").size() + 1;
        JsonObject order = request.deepCopy();
        order.addProperty("orderId", "T" + (10000 + number));
        order.addProperty("tpOrderId", "TP" + (10000 + number));
        order.addProperty("placedAt", System.currentTimeMillis());
        backend.table("taxiOrders").add(order);
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", order.get("orderId").getAsString());
        reply.addProperty("tpOrderId", order.get("tpOrderId").getAsString());
        return reply;
    }

    /** Great-circle distance. */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
