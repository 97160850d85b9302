package com.elrara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

import static com.elrara.backend.TravelBackend.reply;
import static com.elrara.backend.TravelBackend.data;
import static com.elrara.backend.TravelBackend.required;

/**
 * Part of the travel backend stand-in (see TravelBackend): the daily flights of flight_flights.json
 * with their classes, stops and change rules; the options of flight_options.json; delivery
 * addresses in table "flightDelivers" (deleted ones marked "deleted"); orders in table "flightOrders" (FlightOrderModel JSON plus
 * "uId"), cancelled, refunded, changed and approved there.
 */
final class FlightEndpoints {
    static final String UNPAID = "待支付";
    static final String CANCELLED = "已取消";

    private FlightEndpoints() {
    }

    static void register(TravelBackend backend) {
        backend.on("flight_1_5/GetNormalFlights/api/", r -> reply("flights", search(required(r, "dCity"), required(r, "aCity"), date(r))));
        backend.on("flight_1_5/GetMoreFlightList/api/", r -> reply("classes", flight(r).get("classes")));
        backend.on("flight_1_5/GetStopInfo/api/", r -> reply("flightStops", flight(r).get("stops")));
        backend.on("flight_1_5/GetAPIChangeRule/api/", r -> reply("changeRule", cabin(flight(r), r).get("rule")));
        backend.on("flight_1_5/GetAPIInsuranceConfig/api/", r -> insurances(flight(r)));
        backend.on("flight_1_5/GetDeliveryTypes/api/", r -> r.has("uId") ? reply("addresses", delivers(backend, r.get("uId").getAsString()))
                : deliveryTypes(required(r, "cityName")));
        backend.on("flight_1_5/SaveMemberDeliver/api/", r -> saveDeliver(backend, r));
        backend.on("flight_1_5/NewSaveOnlineOrder1_2/api/", r -> saveOrder(backend, r));
        backend.on("flight_1_5/GetOrderList/api/", r -> reply("orderLists", orders(backend, required(r, "uId"), false)));
        backend.on("flight_1_5/CancelOrder/api/", r -> cancel(order(backend, r)));
        backend.on("flight_1_5/SaveApplyRefund/api/", r -> refund(order(backend, r)));
        backend.on("flight_1_5/SearchFlight_Meal/api/", r -> reply("flights", changeFlights(order(backend, r), date(r))));
        backend.on("flight_1_5/ApplyChange/api/", r -> change(order(backend, r), flight(r), date(r)));
        backend.on("flight_1_5/CanSellPriceTicket/api/", r -> reply("canSell",
                new JsonPrimitive(cabin(flight(r), r).get("price").getAsDouble() == r.get("price").getAsDouble())));
        backend.on("flight_1_5/GetRejectReason/api/", r -> reply("reasonList", data("flight_options").getAsJsonObject().get("rejectReasons")));
        backend.on("flight_1_1/ApprovalSearch/api/", r -> reply("orders", orders(backend, required(r, "uId"), true)));
        backend.on("flight_1_5/ApprovalOperate/api/", r -> approve(order(backend, r), r));
    }

    /** A takeOffDate of today or later. */
    static String date(JsonObject request) {
        String date = required(request, "takeOffDate");
        try {
            if (LocalDate.parse(date).isBefore(LocalDate.now())) {
                throw new TravelBackend.Refusal("3005", "起飞日期已过");
            }
        } catch (DateTimeParseException e) {
            throw new TravelBackend.Refusal("3005", "日期格式错误");
        }
        return date;
    }

    static JsonObject flight(String flightNo) {
        for (JsonElement f : data("flight_flights").getAsJsonArray()) {
            if (flightNo.equals(f.getAsJsonObject().get("flightNo").getAsString())) {
                return f.getAsJsonObject();
            }
        }
        throw new TravelBackend.Refusal("3001", "航班不存在");
    }

    static JsonObject flight(JsonObject request) {
        return flight(required(request, "flightNo"));
    }

    static JsonObject cabin(JsonObject flight, JsonObject request) {
        String name = required(request, "className");
        for (JsonElement c : flight.getAsJsonArray("classes")) {
            if (name.equals(c.getAsJsonObject().get("name").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        throw new TravelBackend.Refusal("3002", "该航班没有" + name);
    }

    static JsonArray search(String from, String to, String date) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data("flight_flights").getAsJsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if (from.equals(f.get("dCity").getAsString()) && to.equals(f.get("aCity").getAsString())) {
                JsonObject item = leg(f, date);
                double price = Double.MAX_VALUE;
                for (JsonElement c : f.getAsJsonArray("classes")) {
                    price = Math.min(price, c.getAsJsonObject().get("price").getAsDouble());
                }
                item.addProperty("price", price);
                found.add(item);
            }
        }
        return found;
    }

    /** The flight on a date, as the list and the orders show it. */
    static JsonObject leg(JsonObject f, String date) {
        JsonObject leg = new JsonObject();
        for (String key : new String[]{"flightNo", "airLineName", "dPortName", "aPortName"}) {
            leg.add(key, f.get(key));
        }
        leg.addProperty("takeOffTime", date + " " + f.get("takeOff").getAsString());
        leg.addProperty("arriveTime", date + " " + f.get("arrive").getAsString());
        return leg;
    }

    static JsonObject insurances(JsonObject flight) {
        JsonArray offered = new JsonArray();
        for (JsonElement i : data("flight_options").getAsJsonObject().getAsJsonArray("insurances")) {
            if (!i.getAsJsonObject().has("stopsOnly") || flight.getAsJsonArray("stops").size() > 0) {
                offered.add(i);
            }
        }
        return reply("insurances", offered);
    }

    static JsonObject deliveryTypes(String city) {
        JsonArray types = new JsonArray();
        for (JsonElement t : data("flight_options").getAsJsonObject().getAsJsonArray("deliveryTypes")) {
            JsonArray cities = t.getAsJsonObject().getAsJsonArray("cities");
            if (cities == null || cities.contains(new JsonPrimitive(city))) {
                types.add(t);
            }
        }
        return reply("deliveryTypes", types);
    }

    static JsonArray delivers(TravelBackend backend, String uId) {
        JsonArray found = new JsonArray();
        for (JsonObject d : backend.table("flightDelivers")) {
            if (uId.equals(d.get("uId").getAsString()) && !d.has("deleted")) {
                found.add(d);
            }
        }
        return found;
    }

    static JsonObject saveDeliver(TravelBackend backend, JsonObject request) {
        String uId = required(request, "uId");
        if (!request.has("deliver")) {
            throw new TravelBackend.Refusal("2", "缺少参数 deliver");
        }
        JsonObject deliver = request.getAsJsonObject("deliver").deepCopy();
        required(deliver, "name");
        required(deliver, "phone");
        required(deliver, "address");
        deliver.addProperty("uId", uId);
        deliver.addProperty("id", "D" + (backend.table("flightDelivers").size() + 1));
        backend.table("flightDelivers").add(deliver);
        return reply("id", deliver.get("id"));
    }

    /** Only the signed-in user (user.json) orders; the fare must be paid within 30 minutes. */
    static JsonObject saveOrder(TravelBackend backend, JsonObject request) {
        if (!data("user").getAsJsonObject().get("uid").getAsString().equals(required(request, "uId"))) {
            throw new TravelBackend.Refusal("10010", "登录已失效，请重新登录");
        }
        JsonObject flight = flight(request);
        String date = date(request);
        cabin(flight, request);
        JsonObject order = new JsonObject();
        order.addProperty("id", "F" + (10001 + backend.table("flightOrders").size()));
        order.addProperty("statusStr", UNPAID);
        order.addProperty("uId", request.get("uId").getAsString());
        order.addProperty("takeOffDate", date);
        JsonObject leg = leg(flight, date);
        leg.addProperty("adtk", "(" + (System.currentTimeMillis() + 30 * 60_000) + ")");
        JsonArray flights = new JsonArray();
        flights.add(leg);
        order.add("flights", flights);
        backend.table("flightOrders").add(order);
        return reply("orderId", order.get("id"));
    }

    /** The user's orders; awaiting approval: unpaid and not yet approved or rejected. */
    static JsonArray orders(TravelBackend backend, String uId, boolean awaitingApproval) {
        JsonArray found = new JsonArray();
        for (JsonObject o : backend.table("flightOrders")) {
            if (uId.equals(o.get("uId").getAsString())
                    && (!awaitingApproval || UNPAID.equals(status(o)) && !o.has("approved"))) {
                found.add(o);
            }
        }
        return found;
    }

    static JsonObject order(TravelBackend backend, JsonObject request) {
        String id = required(request, "orderId");
        for (JsonObject o : backend.table("flightOrders")) {
            if (id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        throw new TravelBackend.Refusal("3003", "订单不存在");
    }

    static String status(JsonObject order) {
        return order.get("statusStr").getAsString();
    }

    static JsonObject cancel(JsonObject order) {
        if (!UNPAID.equals(status(order))) {
            throw new TravelBackend.Refusal("3004", "订单" + status(order) + "，不能取消");
        }
        order.addProperty("statusStr", CANCELLED);
        return new JsonObject();
    }

    /** isSuccess 1: refund applied for; 0: the order is cancelled or already refunded. */
    static JsonObject refund(JsonObject order) {
        boolean refundable = !CANCELLED.equals(status(order)) && !"退票中".equals(status(order));
        if (refundable) {
            order.addProperty("statusStr", "退票中");
        }
        return reply("isSuccess", new JsonPrimitive(refundable ? 1 : 0));
    }

    static JsonArray changeFlights(JsonObject order, String date) {
        JsonObject booked = flight(order.getAsJsonArray("flights").get(0).getAsJsonObject().get("flightNo").getAsString());
        return search(booked.get("dCity").getAsString(), booked.get("aCity").getAsString(), date);
    }

    static JsonObject change(JsonObject order, JsonObject flight, String date) {
        if (CANCELLED.equals(status(order)) || "退票中".equals(status(order))) {
            throw new TravelBackend.Refusal("3004", "订单" + status(order) + "，不能改签");
        }
        JsonObject leg = order.getAsJsonArray("flights").get(0).getAsJsonObject();
        JsonObject booked = flight(leg.get("flightNo").getAsString());
        if (!booked.get("dCity").equals(flight.get("dCity")) || !booked.get("aCity").equals(flight.get("aCity"))) {
            throw new TravelBackend.Refusal("3006", "只能改签同一航线的航班");
        }
        JsonObject changed = leg(flight, date);
        changed.add("adtk", leg.get("adtk"));
        order.getAsJsonArray("flights").set(0, changed);
        order.addProperty("takeOffDate", date);
        order.addProperty("statusStr", "已改签");
        return new JsonObject();
    }

    /** Agree or reject (with a reason) an order awaiting approval; rejecting closes it. */
    static JsonObject approve(JsonObject order, JsonObject request) {
        if (!UNPAID.equals(status(order)) || order.has("approved")) {
            throw new TravelBackend.Refusal("3007", "订单已审批或不可审批");
        }
        boolean agree = request.has("isAgree") && request.get("isAgree").getAsBoolean();
        if (!agree) {
            order.addProperty("rejectReason", required(request, "reason"));
            order.addProperty("statusStr", "审批未通过");
        }
        order.addProperty("approved", agree);
        return new JsonObject();
    }
}
