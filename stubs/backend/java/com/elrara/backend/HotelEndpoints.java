package com.elrara.backend;

/** Part of the travel backend stand-in (see TravelBackend). */
final class HotelEndpoints {
    private HotelEndpoints() {
    }

    static void register(TravelBackend backend) {
    }
}
