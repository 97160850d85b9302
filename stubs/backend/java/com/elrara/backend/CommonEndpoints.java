package com.elrara.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static com.elrara.backend.TravelBackend.reply;
import static com.elrara.backend.TravelBackend.required;

/**
 * Part of the travel backend stand-in (see TravelBackend): sign-in and the common and account
 * calls, over the corp data of common_corp.json; DeleteDeliver marks an address of the table
 * "flightDelivers" deleted.
 */
final class CommonEndpoints {
    private CommonEndpoints() {
    }

    static void register(TravelBackend backend) {
        // Sign-in stand-in: answers with the one user of user.json.
        backend.on("user_1_5/Login/api/", request -> TravelBackend.data("user").getAsJsonObject());
        backend.on("common_1_1/GetAppVersion/api/", r -> appVersion(required(r, "version")));
        backend.on("common_1_1/ShowAnnouncement/api/", r -> reply("corpAnns", matching("announcements", "corpId", required(r, "corpId"), "")));
        backend.on("common_1_1/GetBusinessAndDistinctByName/api/", r -> places(required(r, "cityName"), r.has("name") ? r.get("name").getAsString() : ""));
        backend.on("user_1_5/GetPublicCorpCostCenterInfosByCondit/api/", r -> costCenters(required(r, "corpId"), r.has("keyword") ? r.get("keyword").getAsString() : ""));
        backend.on("user_1_5/GetCorpDeptsListByUID/api/", r -> reply("infos", depts("uids", new JsonPrimitive(required(r, "uid")))));
        backend.on("user_1_5/GetCorpDeptsListByDept/api/", r -> deptsOf(required(r, "deptId")));
        backend.on("user_1_5/CheckApproval/api/", r -> reply("checkApprovalResult",
                new JsonPrimitive(Double.parseDouble(required(r, "price")) > policy(r).get("flightMaxPrice").getAsDouble())));
        backend.on("user_1_5/GetUserAccountSupport/api/", r -> reply("supportList", known("accounts", required(r, "uid"))));
        backend.on("user_1_5/GetCorpPolicy/api/", CommonEndpoints::policy);
        backend.on("user_1_5/DeleteDeliver/api/", r -> deleteDeliver(backend, required(r, "uId"), required(r, "id")));
    }

    static JsonObject corp() {
        return TravelBackend.data("common_corp").getAsJsonObject();
    }

    static JsonElement known(String table, String key) {
        JsonElement value = corp().getAsJsonObject(table).get(key);
        if (value == null) {
            throw new TravelBackend.Refusal("4001", "未找到 " + key);
        }
        return value;
    }

    static JsonObject policy(JsonObject request) {
        return known("policies", required(request, "corpId")).getAsJsonObject();
    }

    /** Compares dotted version numbers part by part. */
    static JsonObject appVersion(String version) {
        String latest = corp().get("appVersion").getAsString();
        String[] have = version.split("\\.");
        String[] last = latest.split("\\.");
        int diff = 0;
        for (int i = 0; diff == 0 && i < Math.max(have.length, last.length); i++) {
            diff = Integer.compare(i < last.length ? Integer.parseInt(last[i]) : 0, i < have.length ? Integer.parseInt(have[i]) : 0);
        }
        return reply("needUpdate", new JsonPrimitive(diff > 0));
    }

    /** Rows of a corp table whose key is one of the values. */
    static JsonArray matching(String table, String key, String... values) {
        JsonArray found = new JsonArray();
        for (JsonElement row : corp().getAsJsonArray(table)) {
            for (String value : values) {
                if (value.equals(row.getAsJsonObject().get(key).getAsString())) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    static JsonObject places(String city, String name) {
        JsonObject places = known("places", city).getAsJsonObject();
        JsonObject reply = new JsonObject();
        for (String kind : new String[]{"businesses", "districts"}) {
            JsonArray names = new JsonArray();
            for (JsonElement place : places.getAsJsonArray(kind)) {
                if (place.getAsString().contains(name)) {
                    names.add(place);
                }
            }
            reply.add(kind, names);
        }
        return reply;
    }

    static JsonObject costCenters(String corpId, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement center : matching("costCenters", "corpId", corpId)) {
            if (center.getAsJsonObject().get("name").getAsString().contains(keyword)) {
                found.add(center);
            }
        }
        return reply("infos", found);
    }

    static JsonArray depts(String key, JsonElement value) {
        JsonArray found = new JsonArray();
        for (JsonElement dept : corp().getAsJsonArray("depts")) {
            JsonElement field = dept.getAsJsonObject().get(key);
            if (field.isJsonArray() ? field.getAsJsonArray().contains(value) : field.equals(value)) {
                found.add(dept);
            }
        }
        return found;
    }

    static JsonObject deptsOf(String deptId) {
        if (depts("id", new JsonPrimitive(deptId)).size() == 0) {
            throw new TravelBackend.Refusal("4001", "未找到部门 " + deptId);
        }
        return reply("infos", depts("parentId", new JsonPrimitive(deptId)));
    }

    static JsonObject deleteDeliver(TravelBackend backend, String uId, String id) {
        for (JsonElement deliver : FlightEndpoints.delivers(backend, uId)) {
            if (id.equals(deliver.getAsJsonObject().get("id").getAsString())) {
                deliver.getAsJsonObject().addProperty("deleted", true);
                return new JsonObject();
            }
        }
        throw new TravelBackend.Refusal("4002", "地址不存在");
    }
}
