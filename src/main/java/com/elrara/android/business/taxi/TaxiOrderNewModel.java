/*
 * A taxi order entry: id, numeric status, time and type.
 */
package com.elrara.android.business.taxi;

public class TaxiOrderNewModel {
    public String OrderId;
    public int OrderStatus;
    /** Millis inside "(...)", or null. */
    public String OrderTime;
    public int OrderType;
}
