package com.elrara.android.train;

import static com.elrara.android.TestSupport.idleUntil;
import static com.elrara.android.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.elrara.android.R;
import com.elrara.android.TestSupport;
import com.elrara.android.train.activity.TrainContactorActivity;
import com.elrara.backend.TravelBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TrainContactorActivityTest {
    private TravelBackend backend;
    private Activity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        TestSupport.signIn(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(TrainContactorActivity.class).setup().get();
        list = (ListView) activity.findViewById(R.id.train_contact_list);
        idleUntil(() -> list.getCount() == 2);
    }

    @After
    public void tearDown() {
        TestSupport.idle();
        backend.stop();
    }

    private String screen() {
        return texts(activity.findViewById(android.R.id.content));
    }

    private MaterialDialog fillAndSave(String name, String mobile) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ViewGroup fields = (ViewGroup) dialog.getCustomView();
        ((EditText) fields.getChildAt(0)).setText(name);
        ((EditText) fields.getChildAt(1)).setText(mobile);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void addingAValidPassengerSavesAndReloads() throws Exception {
        assertTrue(screen().contains("张伟\n13800138000\n李娜\n13900139000"));
        shadowOf(activity).clickMenuItem(R.id.train_contact_add);
        assertFalse(fillAndSave("王芳", "13700137000").isShowing());
        idleUntil(() -> list.getCount() == 3 && list.getVisibility() == View.VISIBLE);
        assertTrue(screen().contains("保存成功"));
        assertTrue(screen().contains("王芳\n13700137000"));
    }

    @Test
    public void invalidInputKeepsTheDialogAndARefusalIsShown() throws Exception {
        shadowOf(activity).clickMenuItem(R.id.train_contact_add);
        MaterialDialog dialog = fillAndSave("", "13700137000");
        assertTrue(dialog.isShowing());
        assertEquals("请填写姓名", String.valueOf(((EditText) ((ViewGroup) dialog.getCustomView()).getChildAt(0)).getError()));
        fillAndSave("王芳", "1370013");
        assertFalse(dialog.isShowing());
        idleUntil(() -> screen().contains("手机号码格式不正确"));
        assertEquals(2, list.getCount());
    }

    @Test
    public void editingAPassengerChangesItInPlaceAndSaves() throws Exception {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("李娜", ((EditText) ((ViewGroup) dialog.getCustomView()).getChildAt(0)).getText().toString());
        fillAndSave("李娜", "13912345678");
        TestSupport.idle();
        assertTrue(screen().contains("李娜\n13912345678"));
        idleUntil(() -> screen().contains("保存成功") && list.getCount() == 2);
        assertTrue(screen().contains("张伟\n13800138000\n李娜\n13912345678"));
        assertEquals("13912345678", backend.table("trainPassengers").get(1).get("mobilephone").getAsString());
    }
}
