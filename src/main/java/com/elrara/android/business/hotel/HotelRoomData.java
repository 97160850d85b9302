/*
 * Group of rooms inside the room search reply's data list.
 */
package com.elrara.android.business.hotel;

import java.util.ArrayList;

public class HotelRoomData {
    public ArrayList<HotelRoomModel> rooms;
}
