package com.brivitro.ztohand.delivery.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.task.adapter.DeliveryTaskAdapter;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.brivitro.ztohand.delivery.task.pendingdeliverydetail.PendingDeliveryDetailActivity;
import com.evrovel.zto.sys.R;

import com.brivitro.ztohand.config.ClientConfig;

import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The day's task list as the home tab and the push receivers open it (startWithDate): the pending
 * tab lists the server's pending parcels, a keyword narrows the list, and a parcel opens its
 * detail page with the receiver's data.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryTaskListTest {

    private ActivityController<DeliveryTaskActivity> controller;
    private ActivityController<PendingDeliveryDetailActivity> detail;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        // the client configs the app fetches after login (the date ranges of the filter menu)
        AtomicInteger changes = new AtomicInteger();
        ClientConfig.getInstance().addChangeListener(changes::incrementAndGet);
        ClientConfig.getInstance().register();
        DeliveryTestSupport.waitFor(() -> changes.get() > 0);
    }

    @After
    public void tearDown() {
        if (detail != null) {
            detail.pause().stop().destroy();
        }
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        DeliveryTestSupport.logout();
    }

    @Test
    public void pendingTasksAreListedSearchedAndOpened() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        DeliveryTaskActivity.startWithDate(caller, new Date());
        Intent intent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(DeliveryTaskActivity.class, intent).setup().visible();
        DeliveryTaskActivity screen = controller.get();

        NewDeliveryTaskFragment pending = (NewDeliveryTaskFragment) screen.pagerAdapter.getItem(0);
        DeliveryTestSupport.waitFor(() -> pending.getView() != null);
        RecyclerView list = pending.getView().findViewById(R.id.recyclerView);
        DeliveryTaskAdapter adapter = (DeliveryTaskAdapter) list.getAdapter();
        // the parcels still pending on the server (other tests of this JVM may have signed some)
        DeliveryTestSupport.waitFor(() -> adapter.getData().size() > 1);
        int all = adapter.getData().size();

        String billCode = ((DeliveryTaskBean) adapter.getData().get(all - 1)).getBillCode();
        pending.filterByKeyword(billCode);
        assertEquals(1, adapter.getData().size());
        assertEquals(billCode, ((DeliveryTaskBean) adapter.getData().get(0)).getBillCode());
        pending.filterByKeyword("");
        assertEquals(all, adapter.getData().size());

        DeliveryTaskBean first = (DeliveryTaskBean) adapter.getData().get(0);
        pending.onItemClick(adapter, list, 0);
        Intent open = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(PendingDeliveryDetailActivity.class.getName(), open.getComponent().getClassName());

        detail = Robolectric.buildActivity(PendingDeliveryDetailActivity.class, open).setup();
        PendingDeliveryDetailActivity page = detail.get();
        TextView waybill = page.findViewById(R.id.tvWaybill);
        assertTrue(waybill.getText().toString().contains(first.getBillCode()));
        TextView name = page.findViewById(R.id.tvReceiverName);
        assertEquals("收件人：" + first.getConsigneeName(), name.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pairButton).getVisibility());
    }

    @Test
    public void eachTabListsItsParcelsWhenSwipedTo() {
        controller = Robolectric.buildActivity(DeliveryTaskActivity.class).setup().visible();
        DeliveryTaskActivity screen = controller.get();
        // problem, agent point, signed, returned: kept alive by the pager, loaded when shown
        for (int tab = 1; tab < 5; tab++) {
            NewDeliveryTaskFragment page = (NewDeliveryTaskFragment) screen.pagerAdapter.getItem(tab);
            DeliveryTestSupport.waitFor(() -> page.getView() != null);
            DeliveryTaskAdapter adapter = (DeliveryTaskAdapter) ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter();
            assertEquals(0, adapter.getData().size());
            screen.viewPager.setCurrentItem(tab);
            DeliveryTestSupport.waitFor(() -> adapter.getData().size() > 0);
        }
    }
}
