/*
 * Tests the airport drop-off and pick-up screen under Robolectric against a TravelBackend started
 * before each test and stopped after it. start builds the activity from an intent holding a city
 * model, start POI, location and optional booking time, then waits for the first load to finish.
 * Pager pages are found by their fragment tag, where position 0 is the 送机 tab and 1 the 接机 tab.
 * The other helpers click page rows, pick from the airport and search RecyclerViews and pick
 * MaterialDialog list rows, idling the main looper after each so assertions see settled views.
 * Tests check initial pages, booked mode, auto login, missing start, city matching, per-direction
 * choices and empty taxi types.
 */
package com.elrara.android.taxi;

import static com.elrara.android.TestSupport.idle;
import static com.elrara.android.TestSupport.idleUntil;
import static com.elrara.android.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.business.account.UserInfoResponse;
import com.elrara.android.business.taxi.TaxiCityModel;
import com.elrara.android.cache.AppCache;
import com.elrara.android.taxi.activity.TaxiOrderActivity;
import com.elrara.android.taxi.activity.TaxiPickAirportActivity;
import com.elrara.backend.TravelBackend;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TaxiPickAirportActivityTest {
    /**
     * Start point used as both fromPoiItem and location by most tests; its coordinates are
     * latitude then longitude.
     */
    private static final PoiItem GUOMAO = new PoiItem("国贸大厦", "朝阳区建国门外大街1号", "北京", new LatLonPoint(39.9087, 116.4605));
    private TravelBackend backend;
    private ActivityController<TaxiPickAirportActivity> controller;
    private TaxiPickAirportActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Drains queued main-looper work while the backend is still running, then stops the
        // backend.
        idle();
        backend.stop();
    }

    /**
     * A null bookingTime opens the screen for an immediate ride; a value switches it to booked
     * mode, which bookedModeKeepsPageOneWithoutSwiping checks. Calling start again replaces both
     * controller and activity.
     */
    private void start(String city, PoiItem poi, String bookingTime) throws Exception {
        TaxiCityModel model = new TaxiCityModel();
        model.name = city;
        Intent intent = new Intent(app(), TaxiPickAirportActivity.class).putExtra("fromTaxiCity", model)
                .putExtra("fromPoiItem", poi).putExtra("location", poi).putExtra("bookingTime", bookingTime);
        controller = Robolectric.buildActivity(TaxiPickAirportActivity.class, intent).setup();
        activity = controller.get();
        // The first load ends with loading-dialog text containing 成功 or 暂无; page assertions made
        // earlier could race the initial requests.
        idleUntil(() -> dialogText().contains("成功") || dialogText().contains("暂无"));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private String dialogText() {
        // Yields an empty string while the loading fragment or its dialog does not exist, so the
        // wait in start can poll from the very first frame.
        DialogFragment dialog = (DialogFragment) activity.getFragmentManager().findFragmentByTag("loading");
        return dialog == null || dialog.getDialog() == null ? "" : texts(dialog.getDialog().getWindow().getDecorView());
    }

    private View pageView(int position) {
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>,
        // which finds a page whether or not it is current.
        return activity.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.taxi_airport_pager + ":" + position).getView();
    }

    private String page(int position) {
        return texts(pageView(position));
    }

    private void click(int position, int row) {
        pageView(position).findViewById(row).performClick();
        idle();
    }

    /**
     * Waits until the list shows the text, then clicks every visible row containing it; two
     * matching rows would both be clicked, in order.
     */
    private void pickItem(int list, String text) throws Exception {
        RecyclerView recycler = activity.findViewById(list);
        idleUntil(() -> texts(recycler).contains(text));
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (texts(recycler.getChildAt(i)).contains(text)) {
                recycler.getChildAt(i).performClick();
            }
        }
        idle();
    }

    private void pickAirport(int position, String airport) throws Exception {
        ((ViewPager) activity.findViewById(R.id.taxi_airport_pager)).setCurrentItem(position);
        click(position, R.id.taxi_airport_name);
        pickItem(R.id.taxi_airport_list, airport);
    }

    private void typePlace(int position, String text) throws Exception {
        // Opens the place search for that page and types the query; results show in
        // taxi_airport_search_list.
        click(position, R.id.taxi_airport_poi);
        ((EditText) activity.findViewById(R.id.taxi_airport_search_edit)).setText(text);
    }

    private void pickDialogItem(int item) {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(new View(activity), item, item);
        idle();
    }

    private String content() {
        return texts(activity.findViewById(android.R.id.content));
    }

    @Test
    public void startShowsTabsNotesPassengersTimesAndAirportsThatBackCloses() throws Exception {
        TestSupport.signIn(app());
        start("北京市", GUOMAO, null);
        idleUntil(() -> page(1).contains("市场部"));
        TabLayout tabs = activity.findViewById(R.id.taxi_airport_tabs);
        assertEquals("送机", tabs.getTabAt(0).getText().toString());
        assertEquals("接机", tabs.getTabAt(1).getText().toString());
        assertTrue(content().contains("无\n航班延误时司机免费等候30分钟\n无"));
        // Page text runs airport, place, time, passenger, cost center, then estimate lines; page 0
        // gets 国贸大厦 as its place, while page 1 shows no airport or place yet.
        assertEquals("\n国贸大厦\n现在\n张伟 13800138000\n市场部\n\n\n", page(0));
        assertEquals("\n\n现在\n张伟 13800138000\n市场部\n\n\n", page(1));
        click(0, R.id.taxi_airport_name);
        // Beijing has exactly two airports in the test data, in this order.
        assertEquals("首都国际机场T3\n大兴国际机场\n", texts(activity.findViewById(R.id.taxi_airport_list)));
        // The first back press only hides the open airport list; the second finishes the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.taxi_airport_list_layout).getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.destroy();
        // Advances the main looper one second past destroy so delayed posts run before tearDown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void bookedModeKeepsPageOneWithoutSwiping() throws Exception {
        start("北京", GUOMAO, "2026-12-20 10:00");
        ViewPager pager = activity.findViewById(R.id.taxi_airport_pager);
        // Booked mode fixes the pager on page 1, hides the tabs and makes the pager ignore
        // touches.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, activity.findViewById(R.id.taxi_airport_tabs).getVisibility());
        long now = SystemClock.uptimeMillis();
        assertFalse(pager.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0)));
    }

    @Test
    public void autoLoginCachesUserAndFillsPassengers() throws Exception {
        // With no cached user the screen must log in on its own; passengers fill in and uid 1001
        // is cached.
        AppCache.getInstance().putUserInfo(app(), null);
        start("北京", GUOMAO, null);
        idleUntil(() -> page(1).contains("张伟 13800138000\n市场部"));
        assertEquals("1001", AppCache.getInstance().getUserInfo(activity).uid);
    }

    @Test
    public void withoutStartSubmitAndSearchWarnUntilLocationFixGivesOne() throws Exception {
        // The permission lets the screen request location updates; start is then given no POI at
        // all.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        start("北京", null, null);
        click(0, R.id.taxi_airport_submit);
        // Submitting without a start point asks the user to choose a place.
        assertTrue(content().contains("选择地点"));
        typePlace(0, "国贸");
        // Searching before a start exists warns that the departure point must be set first.
        idleUntil(() -> content().contains("请先确定出发地"));
        LocationManager manager = activity.getSystemService(LocationManager.class);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setTime(System.currentTimeMillis());
        // A simulated GPS fix gives the screen a start, labelled 我的位置 on page 0.
        shadowOf(manager).simulateLocation(fix);
        idle();
        assertTrue(page(0).contains("我的位置"));
    }

    // Rules: a passed city is swapped for the listed city its name contains; an unknown one is kept; refusals show.
    @Test
    public void passedCityIsMatchedToTheCityListAndRefusalsShowTheirMessages() throws Exception {
        UserInfoResponse user = TestSupport.signIn(app());
        // Company 99 has no cost center in the backend, so the passenger section reports it as
        // missing.
        user.corpID = "99";
        AppCache.getInstance().putUserInfo(app(), user);
        start("上海市", GUOMAO, null);
        idleUntil(() -> content().contains("未找到公司的成本中心"));
        click(0, R.id.taxi_airport_name);
        // 上海市 resolved to the listed Shanghai city, whose two airports are shown.
        assertEquals("浦东国际机场\n虹桥国际机场T2\n", texts(activity.findViewById(R.id.taxi_airport_list)));
        // A city without airport service leaves its refusal in the loading dialog.
        start("拉萨", GUOMAO, null);
        assertTrue(dialogText().contains("拉萨暂无机场接送服务"));
    }

    // Rules: taxi types and cost items are kept per direction.
    @Test
    public void eachDirectionKeepsItsTaxiTypesAndCostItem() throws Exception {
        TestSupport.signIn(app());
        start("北京", GUOMAO, null);
        pickAirport(0, "首都国际机场T3");
        // Picking an airport makes page 0 estimate its route: 快车 at 63 from 首都国际机场T3.
        idleUntil(() -> page(0).contains("市场部\n快车   预估￥63"));
        click(0, R.id.taxi_airport_cost);
        // Item 0 of the cost dialog switches page 0 to 研发部, which page 1 must not pick up.
        pickDialogItem(0);
        pickAirport(1, "大兴国际机场");
        typePlace(1, "国贸");
        pickItem(R.id.taxi_airport_search_list, "国贸大厦");
        idleUntil(() -> page(1).contains("快车   预估￥123"));
        // The estimate row lists every taxi type; item 1 is 专车 at 198 for this route.
        click(1, R.id.taxi_airport_estimate);
        idleUntil(() -> page(1).contains("预估￥123\n专车   预估￥"));
        pickDialogItem(1);
        assertEquals("大兴国际机场\n国贸大厦\n现在\n张伟 13800138000\n市场部\n专车   预估￥198\n\n", page(1));
        // Page 0 still shows its own cost item and taxi type after page 1 changed its choices.
        assertEquals("首都国际机场T3\n国贸大厦\n现在\n张伟 13800138000\n研发部\n快车   预估￥63\n\n", page(0));
        click(1, R.id.taxi_airport_submit);
        idleUntil(() -> activity.isFinishing());
        assertEquals(TaxiOrderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Row index 2 of taxiOrders is the submitted page-1 order; 专车 is taxiType 2 and 市场部
        // costCenterId 2.
        String order = backend.table("taxiOrders").get(2).toString();
        assertTrue(order.contains("\"startName\":\"大兴国际机场\"") && order.contains("\"destName\":\"国贸大厦\"")
                && order.contains("\"taxiType\":2,\"costCenterId\":2,\"passengerName\":\"张伟\""));
    }

    @Test
    public void routeWithoutTaxiTypesClearsTheEstimate() throws Exception {
        start("北京", GUOMAO, null);
        pickAirport(0, "首都国际机场T3");
        idleUntil(() -> page(0).contains("快车   预估￥63"));
        // Re-registers the taxi-type endpoint to answer with an empty products array for the next
        // route.
        backend.on("taxi_1_1/GetTaxiType/api/", request -> TravelBackend.reply("data", TravelBackend.reply("products", new JsonArray())));
        pickAirport(0, "大兴国际机场");
        // A route with no taxi types must remove the old estimate rather than keep it.
        idleUntil(() -> page(0).startsWith("大兴国际机场") && !page(0).contains("预估"));
    }
}
