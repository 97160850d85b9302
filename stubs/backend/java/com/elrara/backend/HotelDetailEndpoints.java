package com.elrara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;

/**
 * Part of the travel backend stand-in (see TravelBackend): a hotel's detail, its rooms and price
 * policies for a stay (the average of the nightly prices; Friday and Saturday nights cost
 * weekendPrice where the policy has one), the room state of a policy and submitted orders (table
 * "hotelOrders").
 */
final class HotelDetailEndpoints {
    private HotelDetailEndpoints() {
    }

    static void register(TravelBackend backend) {
        backend.on("hotel_1_5/GetHotelDetail/api/", request -> {
            JsonObject hotel = hotel(request);
            JsonObject reply = new JsonObject();
            reply.addProperty("hotelName", hotel.get("name").getAsString());
            reply.addProperty("address", hotel.get("address").getAsString());
            reply.addProperty("phone", hotel.get("phone").getAsString());
            return reply;
        });
        backend.on("hotel_1_5/HotelRoomSearch/api/", request -> {
            JsonObject hotel = hotel(request);
            LocalDate[] stay = stay(request);
            JsonArray rooms = new JsonArray();
            for (JsonElement element : hotel.getAsJsonArray("rooms")) {
                JsonObject room = element.getAsJsonObject();
                JsonArray policies = new JsonArray();
                for (JsonElement p : room.getAsJsonArray("policies")) {
                    JsonObject policy = p.getAsJsonObject();
                    JsonObject out = new JsonObject();
                    out.add("policyId", policy.get("policyId"));
                    out.add("name", policy.get("name"));
                    out.addProperty("avgPrice", averagePrice(policy, stay));
                    out.add("isCanBook", policy.get("isCanBook"));
                    out.add("guaranteeType", policy.get("guaranteeType"));
                    policies.add(out);
                }
                JsonObject out = new JsonObject();
                out.add("roomId", room.get("roomId"));
                out.add("name", room.get("name"));
                out.add("bed", room.get("bed"));
                out.add("pricePolicies", policies);
                rooms.add(out);
            }
            JsonArray list = new JsonArray();
            list.add(TravelBackend.reply("rooms", rooms));
            return TravelBackend.reply("data", list);
        });
        backend.on("hotel_1_5/CheckRoomState/api/", request -> {
            stay(request);
            JsonObject policy = policy(hotel(request), request);
            JsonObject reply = new JsonObject();
            int state = roomState(policy, request);
            reply.addProperty("checkRoomStates", state);
            if (state == 3) {
                reply.add("newRoomPrice", policy.get("newPrice"));
            }
            return reply;
        });
        backend.on("hotel_1_5/SubmitHotelOrder/api/", request -> {
            String uid = TravelBackend.required(request, "uid");
            JsonObject hotel = hotel(request);
            LocalDate[] stay = stay(request);
            JsonObject policy = policy(hotel, request);
            int state = roomState(policy, request);
            if (state != 1) {
                throw new TravelBackend.Refusal("3", state == 5 ? "该房型已订完" : "该房型暂不可订");
            }
            List<JsonObject> orders = backend.table("hotelOrders");
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "H" + (100001 + orders.size()));
            order.addProperty("uId", uid);
            order.add("hotelName", hotel.get("name"));
            order.add("corpPolicyId", request.get("corpPolicyId"));
            order.addProperty("avgPrice", policy.has("newPrice") ? policy.get("newPrice").getAsDouble() : averagePrice(policy, stay));
            order.addProperty("isBusinessOrder", request.has("isBusinessOrder") && request.get("isBusinessOrder").getAsBoolean());
            order.addProperty("status", 1);
            orders.add(order);
            return TravelBackend.reply("orderNo", order.get("orderId"));
        });
    }

    static JsonObject hotel(JsonObject request) {
        String id = TravelBackend.required(request, "hotelId");
        for (JsonElement hotel : TravelBackend.data("hotels").getAsJsonArray()) {
            if (hotel.getAsJsonObject().get("id").getAsString().equals(id)) {
                return hotel.getAsJsonObject();
            }
        }
        throw new TravelBackend.Refusal("404", "酒店不存在");
    }

    static JsonObject room(JsonObject hotel, JsonObject request) {
        String id = TravelBackend.required(request, "roomId");
        for (JsonElement room : hotel.getAsJsonArray("rooms")) {
            if (room.getAsJsonObject().get("roomId").getAsString().equals(id)) {
                return room.getAsJsonObject();
            }
        }
        throw new TravelBackend.Refusal("404", "房型不存在");
    }

    static JsonObject policy(JsonObject hotel, JsonObject request) {
        String id = TravelBackend.required(request, "policyId");
        for (JsonElement policy : room(hotel, request).getAsJsonArray("policies")) {
            if (policy.getAsJsonObject().get("policyId").getAsString().equals(id)) {
                return policy.getAsJsonObject();
            }
        }
        throw new TravelBackend.Refusal("404", "价格政策不存在");
    }

    /** The policy's room state; a changed price (3) is bookable (1) once the request carries the new price. */
    static int roomState(JsonObject policy, JsonObject request) {
        int state = policy.get("isCanBook").getAsInt() != 0 ? 2 : policy.get("roomState").getAsInt();
        return state == 3 && request.has("avgPrice") && request.get("avgPrice").getAsDouble() == policy.get("newPrice").getAsDouble() ? 1 : state;
    }

    /** Check-in and check-out; refused unless check-out is after check-in. */
    static LocalDate[] stay(JsonObject request) {
        try {
            LocalDate in = LocalDate.parse(TravelBackend.required(request, "checkInDate"));
            LocalDate out = LocalDate.parse(TravelBackend.required(request, "checkOutDate"));
            if (!out.isAfter(in)) {
                throw new TravelBackend.Refusal("2", "离店日期须晚于入住日期");
            }
            return new LocalDate[] {in, out};
        } catch (DateTimeParseException e) {
            throw new TravelBackend.Refusal("2", "日期格式错误");
        }
    }

    /** The average nightly price of the stay, to two decimals. */
    static double averagePrice(JsonObject policy, LocalDate[] stay) {
        double total = 0;
        int nights = 0;
        for (LocalDate night = stay[0]; night.isBefore(stay[1]); night = night.plusDays(1), nights++) {
            boolean weekend = night.getDayOfWeek() == DayOfWeek.FRIDAY || night.getDayOfWeek() == DayOfWeek.SATURDAY;
            total += weekend && policy.has("weekendPrice") ? policy.get("weekendPrice").getAsDouble() : policy.get("price").getAsDouble();
        }
        return Math.round(total / nights * 100) / 100.0;
    }
}
