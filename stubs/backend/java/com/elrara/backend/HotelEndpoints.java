package com.elrara.backend;

import static com.elrara.backend.TravelBackend.reply;
import static com.elrara.backend.TravelBackend.required;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the travel backend stand-in (see TravelBackend): hotel list and surroundings, guarantee,
 * images, banks, cards, and the orders of table "hotelOrders" (orderId, uId, hotelName, status:
 * 1 awaiting approval, 2 approved, 3 cancelled, 4 rejected).
 */
final class HotelEndpoints {
    private HotelEndpoints() {
    }

    static void register(TravelBackend backend) {
        String prefix = "hotel_1_5/";
        backend.on(prefix + "HotelListSearch/api/", HotelEndpoints::searchHotels);
        backend.on(prefix + "GetHotelPeripheral/api/", r -> reply("items", page(list("hotel_peripheral", null, HotelDetailEndpoints.hotel(r)), r)));
        backend.on(prefix + "GetGuaranteePolicy/api/", HotelEndpoints::guaranteePolicy);
        backend.on(prefix + "GetHotelImageList/api/", r -> reply("images", list("hotel_extra", "images", HotelDetailEndpoints.hotel(r))));
        backend.on(prefix + "GetLongCooperativeBanks/api/", r -> reply("data", TravelBackend.data("hotel_extra").getAsJsonObject().get("banks")));
        backend.on(prefix + "ValidateCreditCard/api/", r -> reply("bankName", new JsonPrimitive(bank(r))));
        backend.on(prefix + "GetHotelOrders/api/", r -> reply("orders", orders(backend, required(r, "uid"), 0, ScheduleEndpoints.text(r, "orderId"))));
        backend.on(prefix + "GetHotelOrdersList/api/", r -> reply("orders", page(orders(backend, required(r, "uid"), 0, null), r)));
        backend.on(prefix + "GetHotelPendingOrders/api/", r -> reply("data", orders(backend, required(r, "uid"), 1, null)));
        backend.on(prefix + "SearchApprovalOrder/api/", r -> {
            required(r, "uid");
            return reply("orders", orders(backend, null, 1, null));
        });
        backend.on(prefix + "UpdateApprovalStatus/api/", r -> change(order(backend, r, null, 1), "status", new JsonPrimitive(r.get("approve").getAsBoolean() ? 2 : 4)));
        backend.on(prefix + "CancelHotelOrder/api/", r -> change(order(backend, r, required(r, "uid"), 0), "status", new JsonPrimitive(3)));
        backend.on(prefix + "SubmitWarrantyInfo/api/", r -> {
            JsonObject order = order(backend, r, null, 0);
            bank(r);
            return change(order, "warrantyHolder", new JsonPrimitive(required(r, "holderName")));
        });
    }

    static JsonObject change(JsonObject order, String field, JsonElement value) {
        order.add(field, value);
        return new JsonObject();
    }

    static List<JsonObject> policies(JsonObject hotel) {
        List<JsonObject> policies = new ArrayList<>();
        for (JsonElement room : hotel.getAsJsonArray("rooms")) {
            room.getAsJsonObject().getAsJsonArray("policies").forEach(p -> policies.add(p.getAsJsonObject()));
        }
        return policies;
    }

    static JsonArray list(String file, String key, JsonObject hotel) {
        JsonObject lists = TravelBackend.data(file).getAsJsonObject();
        JsonElement list = (key == null ? lists : lists.getAsJsonObject(key)).get(hotel.get("id").getAsString());
        return list == null ? new JsonArray() : list.getAsJsonArray();
    }

    static JsonArray page(JsonArray all, JsonObject request) {
        int index = request.has("pageIndex") ? request.get("pageIndex").getAsInt() : 1;
        int size = request.has("pageSize") && request.get("pageSize").getAsInt() > 0 ? request.get("pageSize").getAsInt() : 10;
        if (index < 1) {
            throw new TravelBackend.Refusal("2", "页码无效");
        }
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(index * size, all.size()); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /**
     * Hotels of the city with a room bookable for the stay (a policy with isCanBook 0 and roomState
     * 1 or 3, not 2 or 4 closed, 5 sold out), by star ("" any, "2" two and below) and lowest
     * bookable price over the stay (0 and 100000 open ends).
     */
    static JsonObject searchHotels(JsonObject request) {
        String city = required(request, "cityName");
        LocalDate[] stay = HotelDetailEndpoints.stay(request);
        String star = request.has("star") ? request.get("star").getAsString() : "";
        int low = request.has("lowPrice") && request.get("lowPrice").getAsInt() < 100000 ? request.get("lowPrice").getAsInt() : 0;
        int high = request.has("highPrice") && request.get("highPrice").getAsInt() > 0 ? request.get("highPrice").getAsInt() : 100000;
        JsonArray found = new JsonArray();
        for (JsonElement e : TravelBackend.data("hotels").getAsJsonArray()) {
            JsonObject hotel = e.getAsJsonObject();
            double price = -1;
            for (JsonObject p : policies(hotel)) {
                int state = p.get("roomState").getAsInt();
                double stayPrice = HotelDetailEndpoints.averagePrice(p, stay);
                if (p.get("isCanBook").getAsInt() == 0 && (state == 1 || state == 3) && (price < 0 || stayPrice < price)) {
                    price = stayPrice;
                }
            }
            int stars = hotel.get("star").getAsInt();
            if (city.equals(hotel.get("city").getAsString()) && price >= low && (price <= high || high == 100000)
                    && (star.isEmpty() || (star.equals("2") ? stars <= 2 : stars == Integer.parseInt(star)))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "name", "star", "address"}) {
                    item.add(field, hotel.get(field));
                }
                item.addProperty("price", price);
                JsonArray images = list("hotel_extra", "images", hotel);
                item.add("image", images.size() > 0 ? images.get(0) : null);
                found.add(item);
            }
        }
        return reply("hotels", found);
    }

    /** A guarantee covers the whole stay, priced as its order. */
    static JsonObject guaranteePolicy(JsonObject request) {
        LocalDate[] stay = HotelDetailEndpoints.stay(request);
        long nights = stay[1].toEpochDay() - stay[0].toEpochDay();
        for (JsonObject policy : policies(HotelDetailEndpoints.hotel(request))) {
            if (policy.get("policyId").getAsString().equals(required(request, "policyId"))) {
                JsonObject reply = reply("guaranteeType", policy.get("guaranteeType"));
                double price = HotelDetailEndpoints.averagePrice(policy, stay);
                reply.addProperty("guaranteeAmount", policy.get("guaranteeType").getAsInt() == 1 ? Math.round(price * nights * 100) / 100.0 : 0);
                return reply;
            }
        }
        throw new TravelBackend.Refusal("4", "价格政策不存在");
    }

    /** The bank (bankId) of a card number passing the Luhn check. */
    static String bank(JsonObject request) {
        String number = required(request, "cardNo");
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = (number.charAt(number.length() - 1 - i) - '0') * (i % 2 + 1);
            sum += d > 9 ? d - 9 : d;
        }
        if (!number.matches("\\d{12,19}") || sum % 10 != 0) {
            throw new TravelBackend.Refusal("6", "信用卡号无效");
        }
        for (JsonElement e : TravelBackend.data("hotel_extra").getAsJsonObject().getAsJsonArray("banks")) {
            if (e.getAsJsonObject().get("bankId").getAsString().equals(required(request, "bankId"))) {
                return e.getAsJsonObject().get("bankName").getAsString();
            }
        }
        throw new TravelBackend.Refusal("4", "不支持该银行");
    }

    static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }

    /** The orders of uid (any when null) in the state (any when 0), only orderId's when it is given. */
    static JsonArray orders(TravelBackend backend, String uid, int state, String orderId) {
        JsonArray found = new JsonArray();
        for (JsonObject order : backend.table("hotelOrders")) {
            if ((uid == null || uid.equals(owner(order))) && (state == 0 || status(order) == state)
                    && (orderId == null || orderId.equals(order.get("orderId").getAsString()))) {
                found.add(order);
            }
        }
        return found;
    }

    static String owner(JsonObject order) {
        return order.get("uId").getAsString();
    }

    /** The order (of uid when given), refused when cancelled or not in the state (any when 0). */
    static JsonObject order(TravelBackend backend, JsonObject request, String uid, int state) {
        String orderId = required(request, "orderId");
        for (JsonObject order : backend.table("hotelOrders")) {
            if (order.get("orderId").getAsString().equals(orderId) && (uid == null || uid.equals(owner(order)))) {
                if (status(order) == 3 || state != 0 && status(order) != state) {
                    throw new TravelBackend.Refusal("5", "订单状态不允许此操作");
                }
                return order;
            }
        }
        throw new TravelBackend.Refusal("4", "订单不存在");
    }
}
