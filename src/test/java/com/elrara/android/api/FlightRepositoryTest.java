/*
 * Walks FlightRepository through flight search and per-flight details, delivery types and saved
 * addresses. It also covers the order life cycle of booking, approval, cancel, change and refund.
 * Each test starts a fresh backend, so new ids are predictable: the first saved address is D1 and
 * new orders count up from F10006. Dates are built from today, so searches and bookings stay in
 * the future.
 */
package com.elrara.android.api;

import static org.junit.Assert.*;

import com.elrara.android.business.flight.*;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;

public class FlightRepositoryTest extends ApiTest {
    /**
     * A complete address, shared with CommonRepositoryTest. Dropping its phone and address fields
     * makes the save fail with code 2.
     */
    static final String DELIVER = "{uId:'1001',deliver:{name:'张伟',phone:'138',address:'上海'}}";
    /**
     * Three days ahead keeps the date valid, while a past date such as 2001-01-01 is rejected with
     * 3005.
     */
    private final String day = LocalDate.now().plusDays(3).toString();
    private FlightRepository flights;

    @Before
    public void makeRepository() {
        flights = new FlightRepository();
    }

    @Test
    public void flightsAndTheirDetails() throws Exception {
        String search = "{dCity:'北京',aCity:'上海',takeOffDate:'" + day + "'}";
        ArrayList<FlightListModel> list = value(flights.searchFlights(req(FlightSearchRequest.class, search)));
        assertEquals(3, list.size());
        // The second search result is expected to be the 13:30 flight priced at 980.
        assertEquals(day + " 13:30", list.get(1).takeOffTime);
        assertEquals(980, list.get(1).price, 0);
        error(flights.searchFlights(req(FlightSearchRequest.class, search.replace(day, "2001-01-01"))), 3005);

        assertEquals("公务舱", value(flights.getFlightClass(req(FlightClassRequest.class, "{flightNo:'CA1501'}"))).classes.get(1).name);
        assertEquals("南京", value(flights.getStopInfo(req(GetStopInfoRequest.class, "{flightNo:'HU7605'}"))).get(0).cityName);
        assertEquals("不得改签", value(flights.getApiChangeRule(req(GetAPIChangeRuleRequest.class, "{flightNo:'MU5102',className:'经济舱'}"))).changeRule);
        assertEquals(2, value(flights.getInsuranceConfig(req(GetInsuranceConfigRequest.class, "{flightNo:'CA1501'}"))).insurances.size());
        String price = "{flightNo:'CA1501',className:'经济舱',price:";
        // The same flight and class is sellable at 1240 but not at 1000. A request for another
        // class with no price is expected to fail with 3002.
        assertTrue(value(flights.checkCanSellPriceTicket(req(CanSellPriceTicketRequest.class, price + "1240}"))).canSell);
        assertFalse(value(flights.checkCanSellPriceTicket(req(CanSellPriceTicketRequest.class, price + "1000}"))).canSell);
        error(flights.checkCanSellPriceTicket(req(CanSellPriceTicketRequest.class, "{flightNo:'CA1501',className:'头等舱'}")), 3002);
    }

    @Test
    public void deliveryOptionsAndAddresses() throws Exception {
        // The two cities are expected to offer 3 and 2 delivery types.
        assertEquals(3, value(flights.getDeliveryTypes(req(GetDeliveryTypesRequest.class, "{cityName:'上海'}"))).deliveryTypes.size());
        assertEquals(2, value(flights.getDeliveryTypes(req(GetDeliveryTypesRequest.class, "{cityName:'广州'}"))).deliveryTypes.size());

        assertEquals("D1", value(flights.saveMemberDeliver(req(SaveMemberDeliverRequest.class, DELIVER))).id);
        // Bypasses the repository through the raw JSON endpoint of the HotelApiFactory service.
        // Being the second save, it should get id D2 in the body.
        String raw = new HotelApiFactory().create().saveMemberDeliverJson(DELIVER.replace("上海", "北京")).execute().body();
        assertTrue(raw, raw.contains("\"id\":\"D2\""));
        // An address without phone and address fields is rejected with code 2 and not stored.
        error(flights.saveMemberDeliver(req(SaveMemberDeliverRequest.class, "{uId:'1001',deliver:{name:'张伟'}}")), 2);
        ArrayList<MemberDeliver> saved = value(flights.getDeliveryTypesAddress(req(GetDeliveryTypesAddressRequest.class, "{uId:'1001'}"))).addresses;
        // Only the two successful saves are stored, in save order, so index 1 is the one made
        // through the raw call.
        assertEquals(2, saved.size());
        assertEquals("北京", saved.get(1).address);
    }

    @Test
    public void ordersKeepTheirState() throws Exception {
        String book = "{uId:'1001',flightNo:'CA1501',className:'经济舱',takeOffDate:'" + day + "'}";
        // Three bookings for user 1001 get ids F10006, F10007 and F10008 in turn, since i + 5 runs
        // from 6 to 8 after the prefix F1000.
        for (int i = 1; i <= 3; i++) {
            assertEquals("F1000" + (i + 5), value(flights.saveOnlineOrder(req(SaveOnlineOrderRequest.class, book))).orderId);
        }
        // The same booking for user 2002 is expected to fail with 10010.
        error(flights.saveOnlineOrder(req(SaveOnlineOrderRequest.class, book.replace("1001", "2002"))), 10010);
        GetFlightOrderListRequest mine = req(GetFlightOrderListRequest.class, "{uId:'1001'}");
        // Index 4 is the first booking made above, so the list holds four orders ahead of it.
        // Index 5 and index 6 hold the next two bookings.
        FlightOrderModel order = value(flights.getFlightOrderShortList(mine)).orderLists.get(4);
        assertEquals("待支付", order.statusStr);
        assertEquals(day + " 08:00", order.flights.get(0).takeOffTime);
        // adtk is expected to be a run of digits in parentheses.
        assertTrue(order.flights.get(0).adtk.matches("\\(\\d+\\)"));

        ApprovalSearchRequest approvals = req(ApprovalSearchRequest.class, "{uId:'1001'}");
        // Five orders await approval. Rejecting F10007, cancelling F10008 and cancelling F1001
        // brings the count down to 2.
        assertEquals(5, value(flights.searchApprovals(approvals)).orders.size());
        // The reject reason sent is the first one the backend offers.
        String reason = value(flights.getRejectReasons(new GetRejectReasonRequest())).get(0);
        ApprovalOperateRequest reject = req(ApprovalOperateRequest.class, "{orderId:'F10007',reason:'" + reason + "'}");
        value(flights.operateApproval(reject));
        // Repeating the same reject is expected to fail with 3007, and repeating the cancel with
        // 3004, so each takes effect only once.
        error(flights.operateApproval(reject), 3007);
        CancelOrderRequest cancel = req(CancelOrderRequest.class, "{orderId:'F10008'}");
        value(flights.cancelOrder(cancel));
        error(flights.cancelOrder(cancel), 3004);
        value(flights.cancelOrder(req(CancelOrderRequest.class, "{orderId:'F1001'}")));
        assertEquals(2, value(flights.searchApprovals(approvals)).orders.size());

        // Moves F10006 to four days ahead, one day after its booking, onto the third flight the
        // change search offers.
        String later = "{orderId:'F10006',takeOffDate:'" + LocalDate.now().plusDays(4) + "'";
        String flightNo = value(flights.searchChangeFlight(req(SearchChangeFlightRequest.class, later + "}"))).flights.get(2).flightNo;
        value(flights.changeTicket(req(ChangeTicketRequest.class, later + ",flightNo:'" + flightNo + "'}")));
        SaveApplyRefundRequest refund = req(SaveApplyRefundRequest.class, "{orderId:'F10006'}");
        // The first refund request returns 1 and a repeat returns 0. An unknown order id gives
        // 3003.
        assertEquals((Integer) 1, value(flights.saveApplyRefund(refund)));
        assertEquals((Integer) 0, value(flights.saveApplyRefund(refund)));
        error(flights.saveApplyRefund(req(SaveApplyRefundRequest.class, "{orderId:'F1'}")), 3003);

        ArrayList<FlightOrderModel> orders = value(flights.getFlightOrderShortList(mine)).orderLists;
        // Indexes 4 to 6 are F10006 to F10008. They now show the refund, the changed flight
        // HU7605, the rejection and the cancellation.
        assertEquals("退票中", orders.get(4).statusStr);
        assertEquals("HU7605", orders.get(4).flights.get(0).flightNo);
        assertEquals("审批未通过", orders.get(5).statusStr);
        assertEquals("已取消", orders.get(6).statusStr);
        // HU7605 is planned to take off at 18:20 on the test day.
        assertEquals(day + " 18:20", value(flights.getFlightDynamic(req(FlightDynamicRequest.class, "{flightNo:'HU7605',date:'" + day + "'}"))).planTakeOff);
    }
}
