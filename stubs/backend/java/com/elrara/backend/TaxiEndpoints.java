package com.elrara.backend;

/** Part of the travel backend stand-in (see TravelBackend). */
final class TaxiEndpoints {
    private TaxiEndpoints() {
    }

    static void register(TravelBackend backend) {
    }
}
