/*
 * One hotel in search results: id, name, star, address, price, image.
 */
package com.elrara.android.business.hotel;

public class HotelListModel {
    public int id;
    public String name;
    public int star;
    public String address;
    public double price;
    public String image;
}
