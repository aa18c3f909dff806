package com.brivitro.ztohand.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.ztohand.common.GatewayConnection;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * Tagging a customer as a delivery screen opens it: a valid phone and at least one tag are needed,
 * then a customer the server does not know yet is saved at once and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CustomerTagTest {

    @Before
    public void tagsKnown() {
        GatewayConnection.connect();
        ShareManager.putList("KEY_CUSTOMER_TAG_LIST", Arrays.asList("送货上门", "放门卫", "电话联系"));
    }

    @After
    public void forget() {
        GatewayConnection.disconnect();
    }

    /** A tap on save (ButterKnife lets one tap through per frame). */
    private static void submit(Activity page) {
        page.findViewById(R.id.submit).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aNewCustomerIsTaggedAndSaved() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerTagActivity.start(caller, 100, null);
        CustomerTagActivity page = Robolectric.buildActivity(CustomerTagActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) page.findViewById(R.id.name)).setText("赵六");
        EditText phone = page.findViewById(R.id.phone);
        phone.setText("1390000");
        submit(page);
        assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());

        phone.setText("13900007788");
        submit(page);
        assertEquals("请选择标注信息！", ShadowToast.getTextOfLatestToast());

        RecyclerView tags = page.findViewById(R.id.recyclerView);
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 600);
        assertEquals(3, tags.getAdapter().getItemCount());
        tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(page.isFinishing());
        submit(page);

        GatewayConnection.await(page::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void aRefusedSaveKeepsTheFormOpen() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CustomerTagActivity.start(caller, 100, null);
        CustomerTagActivity page = Robolectric.buildActivity(CustomerTagActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        // no name: the server refuses the save
        ((EditText) page.findViewById(R.id.phone)).setText("13900006655");
        RecyclerView tags = page.findViewById(R.id.recyclerView);
        tags.measure(0, 0);
        tags.layout(0, 0, 1080, 600);
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        submit(page);

        GatewayConnection.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(page.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
