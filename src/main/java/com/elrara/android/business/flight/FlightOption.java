package com.elrara.android.business.flight;

/** A choice: a class of a flight, an insurance, a delivery type. */
public class FlightOption {
    public String name;
}
