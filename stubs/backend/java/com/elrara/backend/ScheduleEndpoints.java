package com.elrara.backend;

/** Part of the travel backend stand-in (see TravelBackend). */
final class ScheduleEndpoints {
    private ScheduleEndpoints() {
    }

    static void register(TravelBackend backend) {
    }
}
