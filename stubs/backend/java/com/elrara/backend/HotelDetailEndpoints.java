package com.elrara.backend;

/** Part of the travel backend stand-in (see TravelBackend). */
final class HotelDetailEndpoints {
    private HotelDetailEndpoints() {
    }

    static void register(TravelBackend backend) {
    }
}
