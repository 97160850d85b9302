/*
 * Exercises CommonRepository and AccountService against the test backend, sending requests as
 * parsed JSON trees. Expected values come from the backend's seeded data, for example corp 88 with
 * two announcements and a policy price cap of 2000. One flow creates a delivery address through
 * FlightRepository and deletes it through AccountService.
 */
package com.elrara.android.api;

import static org.junit.Assert.*;

import com.elrara.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.elrara.android.business.flight.GetDeliveryTypesAddressRequest;
import com.elrara.android.business.flight.SaveMemberDeliverRequest;
import com.google.gson.JsonParser;

import org.junit.Test;

public class CommonRepositoryTest extends ApiTest {
    /**
     * Parsed Gson trees are passed in place of typed request objects, so any field set can be
     * sent.
     */
    static Object json(String text) {
        return JsonParser.parseString(text);
    }

    @Test
    public void commonCalls() throws Exception {
        CommonRepository common = new CommonRepository();
        // The backend's update cutoff lies between these two versions: 2.2.9 needs an update and
        // 2.3.0 doesn't.
        assertTrue(value(common.getAppVersion(json("{version:'2.2.9'}"))).needUpdate);
        assertFalse(value(common.getAppVersion(json("{version:'2.3.0'}"))).needUpdate);
        assertEquals(2, value(common.showAnnouncement(json("{corpId:'88'}"))).size());
        assertEquals(1, value(common.showAnnouncement(json("{corpId:'77'}"))).size());
        GetBusinessAndDistinctByNameResponse places = value(common.getBusinessAndDistinctByName(json("{cityName:'上海',name:'浦东'}")));
        assertEquals("[浦东新区]", places.districts.toString());
        assertTrue(places.businesses.isEmpty());
        // This lookup is expected to fail with code 4001 rather than return empty lists.
        error(common.getBusinessAndDistinctByName(json("{cityName:'拉萨'}")), 4001);

        // Index 1 is the second cost center matched by the keyword for corp 88.
        assertEquals("C3", value(common.getPublicCorpCostCenterInfos(json("{corpId:'88',keyword:'研发'}"))).infos.get(1).id);
        assertEquals(2, value(common.getCorpDeptsListByUid(json("{uid:'1001'}"))).infos.size());
        assertEquals("D12", value(common.getCorpDeptsListByDept(json("{deptId:'D1'}"))).infos.get(1).id);
        error(common.getCorpDeptsListByDept(json("{deptId:'D9'}")), 4001);
        // 3650 and 980 fall on opposite sides of corp 88's approval threshold.
        assertEquals(true, value(common.checkApproval(json("{corpId:'88',price:3650}"))).checkApprovalResult);
        assertEquals(false, value(common.checkApproval(json("{corpId:'88',price:980}"))).checkApprovalResult);
        assertEquals("[公司月结, 个人支付]", value(common.getUserAccountSupport(json("{uid:'1001'}"))).supportList.toString());
    }

    @Test
    public void accountCalls() throws Exception {
        AccountService account = new AccountService();
        assertEquals(2000, value(account.getCorpPolicy(json("{corpId:'88'}"))).flightMaxPrice, 0);
        error(account.getCorpPolicy(json("{corpId:'99'}")), 4001);

        FlightRepository flights = new FlightRepository();
        // The id comes from the save rather than being assumed. Deleting it twice gives 4002 on
        // the second try, and the user's address list ends up empty.
        String id = value(flights.saveMemberDeliver(req(SaveMemberDeliverRequest.class, FlightRepositoryTest.DELIVER))).id;
        value(account.deleteDeliver(json("{uId:'1001',id:'" + id + "'}")));
        error(account.deleteDeliver(json("{uId:'1001',id:'" + id + "'}")), 4002);
        assertTrue(value(flights.getDeliveryTypesAddress(req(GetDeliveryTypesAddressRequest.class, "{uId:'1001'}"))).addresses.isEmpty());
    }
}
