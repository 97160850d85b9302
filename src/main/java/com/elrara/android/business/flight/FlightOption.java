package com.elrara.android.business.flight;

/** A priced choice: a class of a flight, an insurance, a delivery type. */
public class FlightOption {
    public String name;
    public double price;
}
