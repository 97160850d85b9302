package com.elrara.android.manager;

import com.amap.api.services.core.PoiItem;
import com.elrara.android.business.taxi.PlaceOrderMiutripRequest;

/**
 * The taxi order being placed: the booking screen stores it, the route screen sends it again.
 */
public class OrderSession {
    private static final OrderSession INSTANCE = new OrderSession();

    public PlaceOrderMiutripRequest order;
    public PoiItem startPoi;
    public PoiItem destPoi;
    public int orderType;

    public static OrderSession getInstance() {
        return INSTANCE;
    }
}
