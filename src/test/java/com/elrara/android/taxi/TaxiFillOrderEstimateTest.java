package com.elrara.android.taxi;

import static com.elrara.android.TestSupport.idle;
import static com.elrara.android.TestSupport.idleUntil;
import static com.elrara.android.taxi.TaxiFillOrderScreen.*;
import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.taxi.activity.TaxiFillOrderActivity;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaxiFillOrderEstimateTest {
    TravelBackend backend;
    TaxiFillOrderActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(TaxiFillOrderActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        idle();
        backend.stop();
    }

    void chooseType(int type) {
        click(activity, R.id.select_type);
        ((RadioButton) activity.findViewById(type)).setChecked(true);
        click(activity, R.id.submit_taxi_type);
    }

    String detail() {
        click(activity, R.id.estimate_price_layout);
        Dialog popup = ShadowDialog.getLatestDialog();
        String texts = TestSupport.texts(popup.getWindow().getDecorView());
        find(popup.getWindow().getDecorView(), Button.class).get(0).performClick();
        assertFalse(popup.isShowing());
        return texts;
    }

    @Test
    public void bothEndsShowTheEstimateAndAFailureDisablesIt() throws Exception {
        route(activity, "北京站", "国贸大厦");
        assertTrue(estimate(activity).matches("约[0-9.]+元"));
        assertTrue(detail().contains("起步价 13元\n里程费 6.7元（2.9公里）"));
        pick(activity, R.id.to_address, "上海站", "上海站");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("距离超出服务范围，无法预估", TestSupport.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).split("\n")[0]);
        assertFalse(activity.findViewById(R.id.estimate_price_layout).isEnabled());
        pick(activity, R.id.to_address, "国贸", "国贸大厦");
        idleUntil(() -> activity.findViewById(R.id.estimate_price_layout).isEnabled());
        assertFalse(estimate(activity).isEmpty());
    }

    @Test
    public void aBookingTimeShowsAndIsEstimatedAgain() throws Exception {
        route(activity, "北京站", "国贸大厦");
        click(activity, R.id.booking_time_layout);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("time")).getDialog();
        List<NumberPicker> pickers = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        pickers.get(0).setValue(1);
        pickers.get(1).setValue(23);
        pickers.get(2).setValue(3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("明天 23:30", text(activity, R.id.taxi_booking_time));
        idleUntil(() -> loadingText(activity).isEmpty());
        assertTrue(detail().contains("夜间服务费 3.9元"));
    }

    @Test
    public void eachTaxiTypeKeepsItsOwnEstimate() throws Exception {
        route(activity, "北京站", "国贸大厦");
        String economy = estimate(activity);
        chooseType(R.id.taxi_booking_type_two);
        assertEquals("专车", text(activity, R.id.select_type));
        idleUntil(() -> !estimate(activity).isEmpty());
        String premium = estimate(activity);
        assertNotEquals(economy, premium);
        chooseType(R.id.taxi_booking_type_one);
        assertEquals(economy, estimate(activity));
        assertEquals("", loadingText(activity));
        chooseType(R.id.taxi_booking_type_two);
        assertEquals(premium, estimate(activity));
    }

    @Test
    public void aNewPlaceClearsBothEstimates() throws Exception {
        route(activity, "北京站", "国贸大厦");
        chooseType(R.id.taxi_booking_type_two);
        idleUntil(() -> loadingText(activity).isEmpty());
        assertTrue(detail().contains("（2.9公里）"));
        chooseType(R.id.taxi_booking_type_one);
        pick(activity, R.id.to_address, "中关", "中关村广场");
        idleUntil(() -> loadingText(activity).isEmpty());
        assertTrue(detail().contains("（13公里）"));
        chooseType(R.id.taxi_booking_type_two);
        idleUntil(() -> loadingText(activity).isEmpty());
        assertTrue(detail().contains("（13公里）"));
    }
}
