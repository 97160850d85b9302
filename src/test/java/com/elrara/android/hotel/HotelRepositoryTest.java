package com.elrara.android.hotel;

import static org.junit.Assert.*;

import com.elrara.android.*;
import com.elrara.android.api.HotelRepository;
import com.elrara.android.business.hotel.*;
import com.elrara.android.rx.RequestErrorThrowable;
import com.elrara.backend.TravelBackend;
import com.google.gson.JsonObject;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class HotelRepositoryTest {
    private static final String CARD = "cardNo:'4111111111111111',bankId:2";
    private final TravelBackend backend = TestSupport.startBackend();
    private final HotelRepository repo = new HotelRepository();

    public HotelRepositoryTest() throws Exception {
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    static <T> T req(String json, Class<T> type) {
        return TravelBackend.GSON.fromJson("{" + json + "}", type);
    }

    static Object call(Observable<?> observable) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        observable.subscribe(out::set, out::set);
        TestSupport.idleUntil(() -> out.get() != null);
        return out.get();
    }

    static void has(Observable<?> observable, String text) throws Exception {
        String reply = TravelBackend.GSON.toJson(call(observable)).replaceAll("[\\[\\]{}\"]", "");
        assertTrue(reply, reply.contains(text));
    }

    static void refused(Observable<?> observable) throws Exception {
        assertEquals(-1, ((RequestErrorThrowable) call(observable)).getErrorCode());
    }

    @Test
    public void catalogueCalls() throws Exception {
        has(repo.getGuaranteePolicy(req("checkInDate:'2030-05-01',checkOutDate:'2030-05-03',hotelId:101,policyId:12", GetGuaranteePolicyRequest.class)), "guaranteeType:1,guaranteeAmount:731.0");
        has(repo.getHotelImageList(req("hotelId:102", GetHotelImageListRequest.class)), "images:images/hotel_102_1.jpg");
        has(repo.getLongCooperativeBanks(new GetLongCooperativeBanksRequest()), "招商银行");
        has(repo.validateCreditCard(req(CARD, ValidateCreditCardRequest.class)), "招商银行");
        refused(repo.validateCreditCard(req("cardNo:'4111111111111112',bankId:2", ValidateCreditCardRequest.class)));
    }

    @Test
    public void orderCalls() throws Exception {
        for (String row : new String[]{"{orderId:'H1',uid:'1001'}", "{orderId:'H2',uid:'1001',status:2}", "{orderId:'H3',uId:'1002'}"}) {
            backend.table("hotelOrders").add(TravelBackend.GSON.fromJson(row, JsonObject.class));
        }
        GetHotelOrdersRequest mine = req("uid:'1001'", GetHotelOrdersRequest.class);
        has(repo.getHotelOrders(mine), "H1,status:1,orderId:H2,status:2");
        has(repo.getHotelOrdersList(req("uid:'1001',pageIndex:2,pageSize:1", GetHotelOrdersListRequest.class)), "H2,status:2");
        has(repo.getHotelPendingOrders(req("uid:'1001'", GetHotelPendingOrdersRequest.class)), "orderId:H1,status:1");
        has(repo.searchApprovalOrder(req("uid:'1001'", SearchApprovalOrderRequest.class)), "H1,status:1,orderId:H3,status:1");
        UpdateApprovalStatusRequest approve = req("orderId:'H3',approve:true", UpdateApprovalStatusRequest.class);
        CancelHotelOrderRequest cancel = req("uid:'1001',orderId:'H1'", CancelHotelOrderRequest.class);
        call(repo.updateApprovalStatus(approve));
        has(repo.submitWarrantyInfo(req("orderId:'H1',holderName:'张伟'," + CARD, SubmitWarrantyInfoRequest.class)), "result:0");
        call(repo.cancelHotelOrder(cancel));
        has(repo.getHotelOrders(mine), "H1,status:3");
        refused(repo.updateApprovalStatus(approve));
        refused(repo.cancelHotelOrder(cancel));
    }
}
