/*
 * Declares a Retrofit interface for account and common-data endpoints. Every method is a
 * form-encoded POST that sends its whole request as one form field named Json and returns an
 * RxJava 1 Observable of a typed response body. The path constants are relative URLs resolved
 * against the Retrofit base URL. They are constants because annotation values must be compile-time
 * constants. Callers build the Json string themselves, and nothing here checks it.
 */
package com.elrara.android.api;

import com.elrara.android.business.account.CorpPolicyResponse;
import com.elrara.android.business.account.DeleteDeliverResponse;
import com.elrara.android.business.account.GetContactsResponse;
import com.elrara.android.business.account.GetCorpCostResponse;
import com.elrara.android.business.account.GetUserAccountSupportResponse;
import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.business.comm.CheckApprovalResponse;
import com.elrara.android.business.comm.GetAppVersionResponse;
import com.elrara.android.business.comm.GetBusinessAndDistinctByNameResponse;
import com.elrara.android.business.comm.GetCostCenterListResponse;
import com.elrara.android.business.comm.GetPublicCorpCostCenterInfoResponse;
import com.elrara.android.business.comm.ShowAnnouncementResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface ApiService {
    String appVersionPath = "common_1_1/GetAppVersion/api/";
    String businessByNamePath = "common_1_1/GetBusinessAndDistinctByName/api/";
    String announcementPath = "common_1_1/ShowAnnouncement/api/";
    String publicCorpCostCenterInfosPath = "user_1_5/GetPublicCorpCostCenterInfosByCondit/api/";
    String corpDeptsByUidPath = "user_1_5/GetCorpDeptsListByUID/api/";
    String corpDeptsByDeptPath = "user_1_5/GetCorpDeptsListByDept/api/";
    String costCenterListPath = "user_1_5/GetCostCenterList/api/";
    String checkApprovalPath = "user_1_5/CheckApproval/api/";
    String userAccountSupportPath = "user_1_5/GetUserAccountSupport/api/";
    String corpPolicyPath = "user_1_5/GetCorpPolicy/api/";
    String deleteDeliverPath = "user_1_5/DeleteDeliver/api/";
    String corpCostPath = "user_1_5/GetCorpCost/api/";
    String loginPath = "user_1_5/Login/api/";
    String contactsPath = "user_1_5/GetContacts/api/";


    //base data
    String allCantonsPath = "common_1_1/GetAllCantons/api/";
    String allCityPath = "common_1_1/GetAllCity/api";
    String allProvincePath = "common_1_1/GerAllProvince/api";
    String cantonByIdPath = "common_1_1/GetCantonById/api/";
    String cantonByNamePath = "common_1_1/GetCantonByName/api/";
    String cantonsByCityIdPath = "common_1_1/GetCantonsByCityID/api/";
    String cityByNamePath = "common_1_1/GetCityByName/api/";
    String cityPath = "common_1_1/GetCity/api/";
    String citysByProvinceIdPath = "common_1_1/GetCitysByProvinceID/api/";
    String districtsPath = "common_1_1/GetDistricts/api/";
    String sectionsByCityIdPath = "common_1_1/GetSectionsByCityId/api/";
    String sendSmsPath = "common_1_1/SendSMS/api/";



    @FormUrlEncoded
    @POST(appVersionPath)
    Observable<GetAppVersionResponse> getAppVersion(@Field("Json") String json);

    @FormUrlEncoded
    @POST(businessByNamePath)
    Observable<GetBusinessAndDistinctByNameResponse> getBusinessAndDistinctByName(@Field("Json") String json);

    /**
     * The raw response still needs its result checked; AnnouncementResultFunc and
     * AnnouncementErrorFunc in this package are typed to fit this observable.
     */
    @FormUrlEncoded
    @POST(announcementPath)
    Observable<ShowAnnouncementResponse> showAnnouncement(@Field("Json") String json);

    @FormUrlEncoded
    @POST(publicCorpCostCenterInfosPath)
    Observable<GetPublicCorpCostCenterInfoResponse> getPublicCorpCostCenterInfos(@Field("Json") String json);

    /**
     * getPublicCorpCostCenterInfos, getCorpDeptsListByUid and getCorpDeptsListByDept all decode
     * into GetPublicCorpCostCenterInfoResponse, so one result func can judge a reply from any of
     * the three.
     */
    @FormUrlEncoded
    @POST(corpDeptsByUidPath)
    Observable<GetPublicCorpCostCenterInfoResponse> getCorpDeptsListByUid(@Field("Json") String json);

    @FormUrlEncoded
    @POST(corpDeptsByDeptPath)
    Observable<GetPublicCorpCostCenterInfoResponse> getCorpDeptsListByDept(@Field("Json") String json);

    @FormUrlEncoded
    @POST(costCenterListPath)
    Observable<GetCostCenterListResponse> getCostCenterList(@Field("Json") String json);

    @FormUrlEncoded
    @POST(checkApprovalPath)
    Observable<CheckApprovalResponse> checkApproval(@Field("Json") String json);

    @FormUrlEncoded
    @POST(userAccountSupportPath)
    Observable<GetUserAccountSupportResponse> getUserAccountSupport(@Field("Json") String json);

    @FormUrlEncoded
    @POST(corpPolicyPath)
    Observable<CorpPolicyResponse> getCorpPolicy(@Field("Json") String json);

    @FormUrlEncoded
    @POST(deleteDeliverPath)
    Observable<DeleteDeliverResponse> deleteDeliver(@Field("Json") String json);

    @FormUrlEncoded
    @POST(corpCostPath)
    Observable<GetCorpCostResponse> getCorpCost(@Field("Json") String json);

    /**
     * Login follows the same Json form convention, so its data travels inside the POST body rather
     * than in the URL.
     */
    @FormUrlEncoded
    @POST(loginPath)
    Observable<UserInfoResponse> login(@Field("Json") String json);

    @FormUrlEncoded
    @POST(contactsPath)
    Observable<GetContactsResponse> getContacts(@Field("Json") String json);
}
