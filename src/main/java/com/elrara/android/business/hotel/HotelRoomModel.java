package com.elrara.android.business.hotel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A room of the hotel with its price policies; position is its row on the detail screen (-1 = none).
 */
public class HotelRoomModel implements Serializable {
    public int roomId;
    public String name;
    public String bed;
    public ArrayList<HotelsRoomPricePolicie> pricePolicies;
    public int position = -1;
}
