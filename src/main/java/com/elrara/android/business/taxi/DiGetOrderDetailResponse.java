package com.elrara.android.business.taxi;

import com.elrara.android.business.BaseResponse;

public class DiGetOrderDetailResponse extends BaseResponse {
    public Data data;

    public static class Data {
        public Order order;
    }

    /**
     * status: 0 waiting, 400 driver on the way, 410 arrived, 500 on trip, 700 finished. f* is the
     * start, t* the destination and d* the driver, as decimal strings.
     */
    public static class Order {
        public int status;
        public String flat;
        public String flng;
        public String tlat;
        public String tlng;
        public String dlat;
        public String dlng;
        public String driverName;
        public String driverPhone;
    }
}
