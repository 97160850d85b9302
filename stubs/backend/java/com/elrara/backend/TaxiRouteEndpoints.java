package com.elrara.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the travel backend stand-in (see TravelBackend): a placed taxi order as a dispatch moves
 * it on, and the user's contacts (data/taxi_contacts.json). Each stage of the order lasts the
 * system property "backend.taxiStageMillis" (5000 unless set).
 */
final class TaxiRouteEndpoints {
    private TaxiRouteEndpoints() {
    }

    static void register(TravelBackend backend) {
        backend.on("taxi_1_1/DiGetOrderDetail/api/", request -> orderDetail(backend, request));
        backend.on("user_1_5/GetContacts/api/", TaxiRouteEndpoints::contacts);
    }

    /**
     * Stages since placedAt: waiting (300), driver on the way (400), arrived (410), on trip (500),
     * finished (700). The driver comes from near the start to it, then drives to the destination.
     */
    static JsonObject orderDetail(TravelBackend backend, JsonObject request) {
        String orderId = TravelBackend.required(request, "orderId");
        JsonObject placed = null;
        for (JsonObject order : backend.table("taxiOrders")) {
            if (orderId.equals(order.get("orderId").getAsString())) {
                placed = order;
            }
        }
        if (placed == null) {
            throw new TravelBackend.Refusal("20001", "订单不存在");
        }
        double stageMillis = Long.getLong("backend.taxiStageMillis", 5000);
        double elapsed = (System.currentTimeMillis() - placed.get("placedAt").getAsLong()) / stageMillis;
        int stage = (int) Math.max(0, Math.min(elapsed, 4));
        double part = stage < 4 ? elapsed - stage : 1;
        double fLat = placed.get("startLat").getAsDouble(), fLng = placed.get("startLng").getAsDouble();
        double tLat = placed.get("destLat").getAsDouble(), tLng = placed.get("destLng").getAsDouble();
        double[] from = {fLat + 0.01, fLng + 0.01}, to = from;
        if (stage == 1) {
            to = new double[] {fLat, fLng};
        } else if (stage >= 2) {
            from = new double[] {fLat, fLng};
            to = stage == 2 ? from : new double[] {tLat, tLng};
        }
        JsonObject order = new JsonObject();
        order.addProperty("status", new int[] {300, 400, 410, 500, 700}[stage]);
        order.addProperty("flat", String.valueOf(fLat));
        order.addProperty("flng", String.valueOf(fLng));
        order.addProperty("tlat", String.valueOf(tLat));
        order.addProperty("tlng", String.valueOf(tLng));
        order.addProperty("dlat", String.valueOf(from[0] + (to[0] - from[0]) * part));
        order.addProperty("dlng", String.valueOf(from[1] + (to[1] - from[1]) * part));
        order.addProperty("driverName", "刘师傅");
        order.addProperty("driverPhone", "13500135000");
        return TravelBackend.reply("data", TravelBackend.reply("order", order));
    }

    /** The contacts of a known user; anyone else has to sign in again (10010). */
    static JsonObject contacts(JsonObject request) {
        JsonElement contacts = request.has("uid") ? TravelBackend.data("taxi_contacts").getAsJsonObject()
                .get(request.get("uid").getAsString()) : null;
        if (contacts == null) {
            throw new TravelBackend.Refusal("10010", "登录已失效，请重新登录");
        }
        return TravelBackend.reply("contacts", contacts);
    }
}
