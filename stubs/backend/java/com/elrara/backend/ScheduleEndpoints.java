package com.elrara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Part of the travel backend stand-in (see TravelBackend): the order lists of the schedule and the
 * flight dynamic status. The tables "flightOrders" and "taxiOrders" are seeded from data/schedule.json
 * with dates and deadlines relative to now ("days", "payMinutes", "hours"); the lists come from those
 * tables and "hotelOrders".
 */
final class ScheduleEndpoints {
    private ScheduleEndpoints() {
    }

    static void register(TravelBackend backend) {
        for (JsonElement element : seeds().getAsJsonArray("flightOrders")) {
            JsonObject seed = element.getAsJsonObject();
            JsonObject flight = FlightEndpoints.leg(flight(seed.get("flightNo").getAsString()), day(seed, "days"));
            if (seed.has("payMinutes")) {
                flight.addProperty("adtk", "/Date(" + (System.currentTimeMillis() + seed.get("payMinutes").getAsLong() * 60000) + ")/");
            }
            JsonObject order = new JsonObject();
            order.add("id", seed.get("id"));
            order.add("uId", seed.get("uId"));
            order.add("statusStr", seed.get("statusStr"));
            order.add("flights", new JsonArray());
            order.getAsJsonArray("flights").add(flight);
            backend.table("flightOrders").add(order);
        }
        for (JsonElement seed : seeds().getAsJsonArray("taxiOrders")) {
            JsonObject order = seed.getAsJsonObject();
            order.addProperty("placedAt", System.currentTimeMillis() + order.remove("hours").getAsLong() * 3600000);
            backend.table("taxiOrders").add(order);
        }
        backend.on("flight_1_5/GetOrderList1_2/api/", request -> flightOrders(backend, request));
        backend.on("flight_1_5/GetVarFlight/api/", ScheduleEndpoints::flightDynamic);
        backend.on("hotel_1_5/GetHotelTripOrders/api/", request -> list("items",
                backend.table("hotelOrders"), page(request, "page"), page(request, "pageSize")));
        backend.on("taxi_1_5/GetOrderList/api/", request -> taxiOrders(backend, request));
        backend.on("train_1_5/GetTripOrders/api/", ScheduleEndpoints::trainOrders);
        backend.on("epark_1_5/FindOrderDetail/api/", request -> parkingOrder());
    }

    static JsonObject seeds() {
        return TravelBackend.data("schedule").getAsJsonObject();
    }

    static String day(JsonObject seed, String field) {
        return LocalDate.now().plusDays(seed.get(field).getAsInt()).toString();
    }

    /** A flight of schedule.json or else of the flight catalogue (flight_flights.json). */
    static JsonObject flight(String flightNo) {
        JsonArray flights = seeds().getAsJsonArray("flights");
        flights.addAll(TravelBackend.data("flight_flights").getAsJsonArray());
        for (JsonElement flight : flights) {
            if (flight.getAsJsonObject().get("flightNo").getAsString().equals(flightNo)) {
                return flight.getAsJsonObject();
            }
        }
        throw new TravelBackend.Refusal("3", "未查到航班 " + flightNo);
    }

    /**
     * The user's orders: status "1" the unpaid ones, isNotTravel the ticketed ones not flown yet.
     */
    static JsonObject flightOrders(TravelBackend backend, JsonObject request) {
        String uId = TravelBackend.required(request, "uId");
        boolean notTravel = request.has("isNotTravel") && request.get("isNotTravel").getAsBoolean();
        String status = request.has("status") ? request.get("status").getAsString() : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : backend.table("flightOrders")) {
            String state = order.get("statusStr").getAsString();
            String takeOff = order.getAsJsonArray("flights").get(0).getAsJsonObject().get("takeOffTime").getAsString();
            if (uId.equals(order.get("uId").getAsString())
                    && (notTravel ? "已出票".equals(state) && takeOff.compareTo(LocalDateTime.now().toString().replace('T', ' ')) > 0
                    : !"1".equals(status) || FlightEndpoints.UNPAID.equals(state))) {
                found.add(order);
            }
        }
        return TravelBackend.reply("orderData", list("orderLists", found, page(request, "pageIndex"), page(request, "pageCount")));
    }

    static JsonObject flightDynamic(JsonObject request) {
        JsonObject flight = flight(TravelBackend.required(request, "flightNo"));
        LocalDateTime dep;
        LocalDateTime arr;
        try {
            LocalDate date = LocalDate.parse(TravelBackend.required(request, "date"));
            dep = LocalDateTime.parse(date + "T" + flight.get("takeOff").getAsString());
            arr = LocalDateTime.parse(date + "T" + flight.get("arrive").getAsString());
        } catch (DateTimeParseException e) {
            throw new TravelBackend.Refusal("2", "日期格式错误");
        }
        LocalDateTime now = LocalDateTime.now();
        JsonObject reply = new JsonObject();
        reply.add("flightNo", flight.get("flightNo"));
        reply.add("dPortName", flight.get("dPortName"));
        reply.add("aPortName", flight.get("aPortName"));
        reply.addProperty("planTakeOff", dep.toString().replace('T', ' '));
        reply.addProperty("planArrive", arr.toString().replace('T', ' '));
        reply.addProperty("flightState", now.isBefore(dep) ? "计划" : now.isBefore(arr) ? "起飞" : "到达");
        return reply;
    }

    /**
     * OrderTime is a booked order's bookingDate, else the time it was placed. Refuses a request
     * whose sig is not the one the app builds from backend.signKey and the request's own parameters.
     */
    static JsonObject taxiOrders(TravelBackend backend, JsonObject request) {
        String phone = TravelBackend.required(request, "tp_customer_phone");
        String signed = backend.signKey + "&appkey=" + TravelBackend.required(request, "appkey")
                + "&order_pay_status=" + request.get("order_pay_status").getAsInt()
                + "&page_index=" + page(request, "page_index") + "&page_size=" + page(request, "page_size")
                + "&tp_customer_phone=" + phone;
        if (!md5(Base64.getEncoder().encode(signed.getBytes(StandardCharsets.UTF_8))).equals(TravelBackend.required(request, "sig"))) {
            throw new TravelBackend.Refusal("40001", "签名错误");
        }
        JsonObject user = TravelBackend.data("user").getAsJsonObject();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject order : backend.table("taxiOrders")) {
            if (phone.equals(text(order, "passengerPhone"))
                    || phone.equals(text(user, "mobile")) && text(user, "uid").equals(text(order, "uid"))) {
                JsonObject item = new JsonObject();
                item.add("OrderId", order.get("orderId"));
                item.addProperty("OrderStatus", order.has("status") ? order.get("status").getAsInt() : 0);
                String booked = text(order, "bookingDate");
                long time = booked == null ? order.get("placedAt").getAsLong()
                        : LocalDateTime.parse(booked.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                item.addProperty("OrderTime", "/Date(" + time + ")/");
                item.addProperty("OrderType", order.has("orderType") ? order.get("orderType").getAsInt() : 0);
                items.add(item);
            }
        }
        return TravelBackend.reply("zcOrderListModel", list("items", items, page(request, "page_index"), page(request, "page_size")));
    }

    static JsonObject trainOrders(JsonObject request) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement seed : seeds().getAsJsonArray("trainOrders")) {
            JsonObject order = seed.getAsJsonObject().deepCopy();
            order.addProperty("departDateStr", day(order, "days") + " " + order.get("departTime").getAsString());
            orders.add(order);
        }
        return list("items", orders, page(request, "page"), page(request, "pageSize"));
    }

    static JsonObject parkingOrder() {
        JsonObject seed = seeds().getAsJsonObject("parking");
        JsonObject detail = new JsonObject();
        detail.add("statusCode", seed.get("statusCode"));
        detail.addProperty("parkedAppointment", day(seed, "parkedDays") + " " + seed.get("parked").getAsString() + ":00");
        detail.addProperty("takeCarAppointment", day(seed, "takeCarDays") + " " + seed.get("takeCar").getAsString() + ":00");
        return TravelBackend.reply("orderDetail", detail);
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A paging field: refused when it is missing or below 1. */
    static int page(JsonObject request, String field) {
        int value = request.has(field) ? request.get(field).getAsInt() : 0;
        if (value < 1) {
            throw new TravelBackend.Refusal("2", "分页参数错误 " + field);
        }
        return value;
    }

    /** One page of the list, under the given name. */
    static JsonObject list(String name, List<JsonObject> all, int page, int size) {
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        return TravelBackend.reply(name, items);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
