package com.elrara.android.business.hotel;

import java.io.Serializable;

/**
 * A price policy of a room. isCanBook 0 = bookable; guaranteeType 1 = needs a guarantee.
 */
public class HotelsRoomPricePolicie implements Serializable {
    public int policyId;
    public String name;
    public double avgPrice;
    public int isCanBook;
    public int guaranteeType;
    public int checkRoomStates;
    public boolean isClickable = true;
}
