/*
 * One place near a hotel with its integer distance value.
 */
package com.elrara.android.business.hotel;

public class HotelPeripheralModel {
    public String name;
    public int distance;
}
