package com.elrara.android.fragment;

/**
 * As FlightOrdersErrorHandler: the cached list with the error counted; a cached empty list
 * ends the source without error; no cache counts the error.
 */
class FlightListErrorHandler extends FlightOrdersErrorHandler {
    FlightListErrorHandler(ScheduleLoader owner) {
        super(owner);
    }
}
