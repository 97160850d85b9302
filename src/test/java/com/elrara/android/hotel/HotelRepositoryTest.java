/*
 * Runs each HotelRepository call against a local TravelBackend and checks either a fragment of the
 * serialized reply or the refusal error code. Requests are built from compact JSON fragments, and
 * replies are collected by subscribing and idling the main looper until something arrives. The
 * order test depends on call order, because each step reads or changes orders created by the
 * earlier steps.
 */
package com.elrara.android.hotel;

import static org.junit.Assert.*;

import com.elrara.android.*;
import com.elrara.android.api.HotelRepository;
import com.elrara.android.business.hotel.*;
import com.elrara.android.rx.RequestErrorThrowable;
import com.elrara.backend.TravelBackend;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class HotelRepositoryTest {
    /**
     * This card fragment is shared by the card validation check and the warranty submission. It is
     * the accepted card, while the same number ending in 2 is refused.
     */
    private static final String CARD = "cardNo:'4111111111111111',bankId:2";
    /**
     * Each test instance starts its own backend in a field initializer, which is why the
     * constructor declares throws Exception.
     */
    private final TravelBackend backend = TestSupport.startBackend();
    private final HotelRepository repo = new HotelRepository();

    public HotelRepositoryTest() throws Exception {
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    /**
     * Wraps the fragment in braces and parses it with the backend's Gson, which reads unquoted
     * keys and single-quoted strings, so "hotelId:102" becomes a request with hotelId 102.
     */
    static <T> T req(String json, Class<T> type) {
        return TravelBackend.GSON.fromJson("{" + json + "}", type);
    }

    /**
     * Emitted values and errors go into the same reference, so the result is the last item seen or
     * the Throwable. An observable that completes without emitting leaves it null until idleUntil
     * gives up.
     */
    static Object call(Observable<?> observable) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        observable.subscribe(out::set, out::set);
        TestSupport.idleUntil(() -> out.get() != null);
        return out.get();
    }

    static void has(Observable<?> observable, String text) throws Exception {
        // Removing brackets, braces and quotes flattens the JSON, so {"images":["a.jpg"]} becomes
        // images:a.jpg. Expected texts are therefore written as key:value pairs joined by commas.
        String reply = TravelBackend.GSON.toJson(call(observable)).replaceAll("[\\[\\]{}\"]", "");
        assertTrue(reply, reply.contains(text));
    }

    static void refused(Observable<?> observable) throws Exception {
        // A refusal arrives as a RequestErrorThrowable through the error path of call, and its
        // code must be -1.
        assertEquals(-1, ((RequestErrorThrowable) call(observable)).getErrorCode());
    }

    @Test
    public void catalogueCalls() throws Exception {
        has(repo.getGuaranteePolicy(req("checkInDate:'2030-05-02',checkOutDate:'2030-05-05',hotelId:102,policyId:42", GetGuaranteePolicyRequest.class)), "guaranteeType:1,guaranteeAmount:3480.0");
        has(repo.getHotelImageList(req("hotelId:102", GetHotelImageListRequest.class)), "images:images/hotel_102_1.jpg");
        has(repo.getLongCooperativeBanks(new GetLongCooperativeBanksRequest()), "招商银行");
        has(repo.validateCreditCard(req(CARD, ValidateCreditCardRequest.class)), "招商银行");
        refused(repo.validateCreditCard(req("cardNo:'4111111111111112',bankId:2", ValidateCreditCardRequest.class)));
    }

    @Test
    public void orderCalls() throws Exception {
        // Two identical submissions create orders H100001 and H100002, which the following steps
        // approve, list, guarantee and cancel.
        for (int i = 0; i < 2; i++) {
            call(repo.submitHotelOrder(req("uid:'1001',hotelId:101,roomId:1,policyId:11,checkInDate:'2030-05-01',checkOutDate:'2030-05-03'", SubmitHotelOrderRequest.class)));
        }
        GetHotelOrdersRequest mine = req("uid:'1001'", GetHotelOrdersRequest.class);
        has(repo.getHotelOrders(mine), "status:1,orderId:H100002");
        has(repo.getHotelOrders(req("uid:'1001',orderId:'H100002'", GetHotelOrdersRequest.class)), "orders:orderId:H100002,hotelName:京华商务酒店,status:1,result");
        has(repo.searchApprovalOrder(req("uid:'1002'", SearchApprovalOrderRequest.class)), "status:1,orderId:H100002");
        UpdateApprovalStatusRequest approve = req("orderId:'H100002',approve:true", UpdateApprovalStatusRequest.class);
        CancelHotelOrderRequest cancel = req("uid:'1001',orderId:'H100001'", CancelHotelOrderRequest.class);
        // Approval runs before the paged list, so page 2 with size 1 shows status 2.
        call(repo.updateApprovalStatus(approve));
        has(repo.getHotelOrdersList(req("uid:'1001',pageIndex:2,pageSize:1", GetHotelOrdersListRequest.class)), "status:2");
        has(repo.getHotelPendingOrders(req("uid:'1001'", GetHotelPendingOrdersRequest.class)), "H100001");
        has(repo.submitWarrantyInfo(req("orderId:'H100001',holderName:'张伟'," + CARD, SubmitWarrantyInfoRequest.class)), "result:0");
        // After cancellation, the uid-only query shows status 3.
        call(repo.cancelHotelOrder(cancel));
        has(repo.getHotelOrders(mine), "status:3");
        // Repeating the same approval and cancellation requests is refused once each has already
        // been applied.
        refused(repo.updateApprovalStatus(approve));
        refused(repo.cancelHotelOrder(cancel));
    }
}
