package com.elrara.backend;

/** Part of the travel backend stand-in (see TravelBackend). */
final class FlightEndpoints {
    private FlightEndpoints() {
    }

    static void register(TravelBackend backend) {
    }
}
