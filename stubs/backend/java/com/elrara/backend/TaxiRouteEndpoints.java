package com.elrara.backend;

/** Part of the travel backend stand-in (see TravelBackend). */
final class TaxiRouteEndpoints {
    private TaxiRouteEndpoints() {
    }

    static void register(TravelBackend backend) {
    }
}
