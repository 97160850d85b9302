package com.elrara.backend;

import com.google.gson.JsonObject;

/** Part of the travel backend stand-in (see TravelBackend): sign-in and the common calls. */
final class CommonEndpoints {
    private CommonEndpoints() {
    }

    static void register(TravelBackend backend) {
        // Sign-in stand-in: answers with the one user of user.json.
        backend.on("user_1_5/Login/api/", request -> TravelBackend.data("user").getAsJsonObject());
    }
}
