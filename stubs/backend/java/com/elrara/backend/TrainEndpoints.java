package com.elrara.backend;

/** Part of the travel backend stand-in (see TravelBackend). */
final class TrainEndpoints {
    private TrainEndpoints() {
    }

    static void register(TravelBackend backend) {
    }
}
