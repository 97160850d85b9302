/*
 * Paged query of a user's flight orders within a corp, with status and travel filters.
 */
package com.elrara.android.business.flight;

public class GetFlightOrderListRequest {
    public String uId;
    public String corpId;
    public int pageIndex;
    public int pageCount;
    public String status;
    public boolean isNotTravel;
}
