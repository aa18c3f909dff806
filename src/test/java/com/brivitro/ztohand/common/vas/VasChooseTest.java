package com.brivitro.ztohand.common.vas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.pickup.task.api.entity.ValueAddedInfo;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Choosing value-added services for a bill as the pickup screens open it: a service that takes a
 * value asks for it and keeps it only within its rule; the chosen services go back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class VasChooseTest {

    private static final String TEMPLATES = "{\"maxSelected\":2,\"groupID\":[[2,5]],\"templates\":["
            + "{\"valueType\":2,\"valueTypeName\":\"代收货款\",\"enable\":true,\"templateType\":\"3\",\"templateUI\":{},"
            + "\"subTemplate\":{\"valueType\":2,\"templateUI\":{\"unit\":\"元\",\"inputType\":\"1\",\"min\":1,\"max\":5000,\"error\":\"代收金额为1-5000元\"}}},"
            + "{\"valueType\":5,\"valueTypeName\":\"签单返回\",\"enable\":true,\"templateType\":\"1\",\"templateUI\":{}}]}";

    @Before
    public void templatesFromTheSwitchConfig() {
        SwitchConfig.getInstance().cacheVasTemplate("valueAdd_normal_templates", TEMPLATES);
    }

    @After
    public void forget() {
        SwitchConfig.getInstance().reset();
    }

    @Test
    public void chosenServicesWithTheirValuesGoBack() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        VasChooseActivity.start(caller, "valueAdd_normal_templates", null, 7);
        VasChooseActivity page = Robolectric.buildActivity(VasChooseActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ListView list = page.findViewById(R.id.lv_vas_templates);
        assertEquals(2, list.getAdapter().getCount());

        list.performItemClick(null, 0, 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        input.setText("9000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("代收金额为1-5000元", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText("300");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("代收货款(300元)", list.getAdapter().getItem(0));
        assertTrue(list.isItemChecked(0));

        list.performItemClick(null, 1, 1);
        page.findViewById(R.id.btn_vas_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        @SuppressWarnings("unchecked")
        List<ValueAddedInfo> chosen = (List<ValueAddedInfo>) shadowOf(page).getResultIntent().getSerializableExtra("EXTRA_DATA");
        assertEquals(2, chosen.size());
        assertEquals("300", chosen.get(0).getDetail());
        assertEquals(5, chosen.get(1).getType());
    }
}
