package com.elrara.backend;

import com.google.gson.JsonObject;

/**
 * Part of the travel backend stand-in (see TravelBackend): taxi booking. Placed orders go to the
 * table "taxiOrders" with the time they were placed ("placedAt", millis).
 */
final class TaxiEndpoints {
    private TaxiEndpoints() {
    }

    static void register(TravelBackend backend) {
        backend.on("taxi_1_1/PlaceOrderMiutrip/api/", request -> placeOrder(backend, request));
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
