package com.elrara.android.business.taxi;

import com.google.gson.annotations.SerializedName;

/**
 * The taxi order list query; sig signs the same parameters (see ScheduleLoader.loadTaxiOrders).
 */
public class OrderListRequest {
    @SerializedName("tp_customer_phone")
    public String tpCustomerPhone;
    @SerializedName("order_pay_status")
    public int orderPayStatus;
    @SerializedName("page_index")
    public int pageIndex;
    @SerializedName("page_size")
    public int pageSize;
    public String sig;
    public String appkey = "YOUR_APP_KEY";
}
