package com.elrara.android.hotel;

import static org.junit.Assert.assertEquals;

import com.elrara.android.TestSupport;
import com.elrara.android.api.HotelRepository;
import com.elrara.android.business.hotel.*;
import com.elrara.android.hotel.model.HotelBankModel;
import com.elrara.android.rx.RequestErrorThrowable;
import com.elrara.backend.TravelBackend;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class HotelRepositoryTest {
    private TravelBackend backend;
    private HotelRepository repository;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        repository = new HotelRepository();
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Observable<?> observable) throws Exception {
        AtomicReference<Object> out = new AtomicReference<>();
        observable.subscribe(out::set, out::set);
        TestSupport.idleUntil(() -> out.get() != null);
        return (T) out.get();
    }

    private static void assertRefused(Object reply) {
        assertEquals(-1, ((RequestErrorThrowable) reply).getErrorCode());
    }

    @Test
    public void hotelCatalogueCalls() throws Exception {
        HotelListSearchRequest search = new HotelListSearchRequest();
        search.cityName = "北京";
        search.checkInDate = "2030-05-01";
        search.checkOutDate = "2030-05-03";
        search.highPrice = 300;
        HotelListSearchResponse list = call(repository.searchHotelList(search));
        assertEquals(2, list.hotels.size());
        assertEquals(199, list.hotels.get(1).price, 0);
        GetGuaranteePolicyRequest guarantee = new GetGuaranteePolicyRequest();
        guarantee.hotelId = 101;
        guarantee.policyId = 12;
        guarantee.checkInDate = search.checkInDate;
        guarantee.checkOutDate = search.checkOutDate;
        assertEquals(731, ((GetGuaranteePolicyResponse) call(repository.getGuaranteePolicy(guarantee))).guaranteeAmount, 0);
        GetHotelImageListRequest images = new GetHotelImageListRequest();
        images.hotelId = 101;
        assertEquals(3, ((GetHotelImageListResponse) call(repository.getHotelImageList(images))).images.size());
        GetHotelPeripheralRequest around = new GetHotelPeripheralRequest();
        around.hotelId = 201;
        around.pageIndex = 1;
        assertEquals("外滩", ((GetHotelPeripheralResponse) call(repository.getHotelPeripheral(around))).items.get(0).name);

        search.checkOutDate = search.checkInDate;
        assertRefused(call(repository.searchHotelList(search)));
        guarantee.policyId = 99;
        assertRefused(call(repository.getGuaranteePolicy(guarantee)));
        images.hotelId = 999;
        assertRefused(call(repository.getHotelImageList(images)));
        around.hotelId = 999;
        assertRefused(call(repository.getHotelPeripheral(around)));
    }

    @Test
    public void banksAndCards() throws Exception {
        ArrayList<HotelBankModel> banks = call(repository.getLongCooperativeBanks(new GetLongCooperativeBanksRequest()));
        assertEquals("招商银行", banks.get(1).bankName);
        ValidateCreditCardRequest card = new ValidateCreditCardRequest();
        card.cardNo = "4111111111111111";
        card.bankId = 2;
        assertEquals("招商银行", ((ValidateCreditCardResponse) call(repository.validateCreditCard(card))).bankName);
        card.cardNo = "4111111111111112";
        assertRefused(call(repository.validateCreditCard(card)));
    }

    @Test
    public void hotelOrderCalls() throws Exception {
        for (String row : new String[]{"{orderId:'H1',uid:'1001',hotelName:'京华商务酒店',amount:640}",
                "{orderId:'H2',uid:'1001',status:2}", "{orderId:'H3',uId:'1002'}"}) {
            backend.table("hotelOrders").add(TravelBackend.GSON.fromJson(row, JsonObject.class));
        }
        GetHotelOrdersRequest orders = new GetHotelOrdersRequest();
        orders.uid = "1001";
        assertEquals(2, ((GetHotelOrdersResponse) call(repository.getHotelOrders(orders))).orders.size());
        GetHotelOrdersListRequest page = new GetHotelOrdersListRequest();
        page.uid = "1001";
        page.pageIndex = 2;
        page.pageSize = 1;
        assertEquals("H2", ((GetHotelOrdersListResponse) call(repository.getHotelOrdersList(page))).orders.get(0).orderId);
        GetHotelPendingOrdersRequest pending = new GetHotelPendingOrdersRequest();
        pending.uid = "1001";
        ArrayList<HotelOrderModel> waiting = call(repository.getHotelPendingOrders(pending));
        assertEquals(640, waiting.get(0).amount, 0);
        SearchApprovalOrderRequest approvals = new SearchApprovalOrderRequest();
        approvals.uid = "1001";
        assertEquals(2, ((SearchApprovalOrderResponse) call(repository.searchApprovalOrder(approvals))).orders.size());

        UpdateApprovalStatusRequest approve = new UpdateApprovalStatusRequest();
        approve.orderId = "H3";
        approve.approve = true;
        assertEquals("0", ((UpdateApprovalStatusResponse) call(repository.updateApprovalStatus(approve))).result);
        assertRefused(call(repository.updateApprovalStatus(approve)));
        SubmitWarrantyInfoRequest warranty = new SubmitWarrantyInfoRequest();
        warranty.orderId = "H1";
        warranty.cardNo = "4111111111111111";
        warranty.bankId = 1;
        warranty.holderName = "张伟";
        assertEquals("0", ((SubmitWarrantyInfoResponse) call(repository.submitWarrantyInfo(warranty))).result);
        CancelHotelOrderRequest cancel = new CancelHotelOrderRequest();
        cancel.uid = "1001";
        cancel.orderId = "H1";
        assertEquals("0", ((CancelHotelOrderResponse) call(repository.cancelHotelOrder(cancel))).result);
        assertEquals(3, ((GetHotelOrdersResponse) call(repository.getHotelOrders(orders))).orders.get(0).status);
        assertRefused(call(repository.cancelHotelOrder(cancel)));
        assertRefused(call(repository.submitWarrantyInfo(warranty)));
        pending.uid = null;
        assertRefused(call(repository.getHotelPendingOrders(pending)));
    }
}
