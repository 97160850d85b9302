package com.elrara.android.fragment;

/**
 * As FlightOrdersSuccessHandler: cached under the shared class-name key, then handled.
 */
class FlightListSuccessHandler extends FlightOrdersSuccessHandler {
    FlightListSuccessHandler(ScheduleLoader owner) {
        super(owner);
    }
}
