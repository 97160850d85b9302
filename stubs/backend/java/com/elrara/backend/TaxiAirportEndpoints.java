package com.elrara.backend;

/** Part of the travel backend stand-in (see TravelBackend). */
final class TaxiAirportEndpoints {
    private TaxiAirportEndpoints() {
    }

    static void register(TravelBackend backend) {
    }
}
