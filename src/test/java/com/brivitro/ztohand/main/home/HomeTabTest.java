package com.brivitro.ztohand.main.home;

import static com.milavan.sdk.SdkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.location.GPSManager;
import com.brivitro.voip.home.VoipHomeActivity;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.sign.SignActivity;
import com.brivitro.ztohand.delivery.task.DeliveryTaskActivity;
import com.brivitro.ztohand.main.MainActivity;
import com.brivitro.ztohand.main.operation.operationcenter.ActionProvider;
import com.brivitro.ztohand.main.operation.operationcenter.BusinessAction;
import com.brivitro.ztohand.main.operation.operationcenter.OperationCenterActivity;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryActivity;
import com.brivitro.ztohand.pickup.collection.printpreview.PrintPreviewActivity;
import com.brivitro.ztohand.pickup.collection.printresult.PrintResultActivity;
import com.brivitro.ztohand.pickup.collection.record.RecordInfoActivityTest;
import com.brivitro.ztohand.pickup.order.detail.OrderDetailActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivity;
import com.brivitro.ztohand.pickup.task.NewPickupTaskActivityTest;
import com.brivitro.ztohand.pickup.task.api.entity.SenderBean;
import com.brivitro.ztohand.query.agent.DotQueryActivity;
import com.brivitro.ztohand.realname.RealNameActivity;
import com.brivitro.ztohand.ui.scanner.unrippedsign.UnRippedSignScanActivity;
import com.brivitro.ztohand.ui.widget.marqueeview.MarqueeView;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.smssend.SendMsgHomeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The home tab from the start (MainActivity): its counts come from the server and follow the sheets
 * recorded and the orders picked up, its grid (the courier's saved actions, else the defaults, then
 * "more") opens the screens, the SMS home and the VoIP home among them.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        ShareManager.putList(DeliveryTestSupport.EMP_CODE + "key_my_actions", Arrays.asList());
        DeliveryTestSupport.logout();
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
    }

    private static HomeFragment homeTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    /** Clicks grid cell {@code position} and returns what it started. */
    private static Intent open(MainActivity main, RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Clicks grid cell {@code position} and returns the screen it started. */
    private static String click(MainActivity main, RecyclerView grid, int position) {
        return open(main, grid, position).getComponent().getClassName();
    }

    @Test
    public void homeTabShowsCountsAndItsGridOpensTheScreens() {
        MainActivity main = startMain();
        HomeFragment home = homeTab(main);
        TextView pickups = home.getView().findViewById(R.id.shoujian_number);
        DeliveryTestSupport.waitFor(() -> pickups.getText().length() > 0);
        // the message-centre headlines of every type, newest first
        MarqueeView headlines = home.getView().findViewById(R.id.marqueeNotice);
        DeliveryTestSupport.waitFor(() -> headlines.getNotices() != null && headlines.getNotices().size() == 3);
        assertEquals("[ 通知 ] 春节服务安排", headlines.getNotices().get(0).toString());

        // the delivery count opens the day's delivery tasks, the pickup count the pickup tasks,
        // the handled count the pickup history
        home.getView().findViewById(R.id.relDelivery).performClick();
        assertEquals(DeliveryTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        home.getView().findViewById(R.id.relPickup).performClick();
        assertEquals(NewPickupTaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click a frame
        home.getView().findViewById(R.id.lanjian_number).performClick();
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(PickupHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals(0, history.getIntExtra("unPaid", -1));

        RecyclerView grid = home.getView().findViewById(com.brivitro.sso.R.id.recyclerView);
        // the nine default actions and "more"
        assertEquals(10, grid.getAdapter().getItemCount());
        assertEquals(UnRippedSignScanActivity.class.getName(), click(main, grid, 1));
        assertEquals(SignActivity.class.getName(), click(main, grid, 2));
        assertEquals(SendMsgHomeActivity.class.getName(), click(main, grid, 3));
        assertEquals(VoipHomeActivity.class.getName(), click(main, grid, 4));
        assertEquals(RealNameActivity.class.getName(), click(main, grid, 5));
        assertEquals(OperationCenterActivity.class.getName(), click(main, grid, 9));
    }

    @Test
    public void aRecordedSheetAndAPickedUpOrderMoveTheCounts() throws ReflectiveOperationException {
        NewPickupTaskActivityTest.fixAsAfterStartUp(); // the pending orders are listed near the fix
        RecordInfoActivityTest.loadAddresses();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().visible();
        View home = homeTab(main.get()).getView();
        TextView received = home.findViewById(R.id.lanjian_number);
        TextView waiting = home.findViewById(R.id.shoujian_number);
        DeliveryTestSupport.waitFor(() -> waiting.length() > 0);
        int pickedUp = Integer.parseInt(received.getText().toString());
        int pending = Integer.parseInt(waiting.getText().toString());

        // a sheet recorded and saved from its print preview: one more picked up today
        PrintPreviewActivity preview = Robolectric.buildActivity(PrintPreviewActivity.class,
                RecordInfoActivityTest.recordAndPreview()).setup().visible().get();
        tap(preview.findViewById(R.id.tvSave));
        DeliveryTestSupport.waitFor(() -> shadowOf(preview).peekNextStartedActivity() != null);
        assertEquals(PrintResultActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        main.pause().resume();
        DeliveryTestSupport.waitFor(() -> String.valueOf(pickedUp + 1).equals(received.getText().toString()));
        assertEquals(String.valueOf(pending), waiting.getText().toString());

        // 待揽收 lists the pending senders; 沈十七's order is picked up from its detail: one fewer waits
        tap(home.findViewById(R.id.relPickup));
        NewPickupTaskActivity tasks = Robolectric.buildActivity(NewPickupTaskActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView senders = tasks.getSupportFragmentManager()
                .findFragmentByTag(NewPickupTaskActivity.TAB_PENDING).getView().findViewById(com.brivitro.ztobase.R.id.recyclerView);
        DeliveryTestSupport.waitFor(() -> senders.getAdapter() != null && senders.getAdapter().getItemCount() > 0);
        int row = 0;
        while (!"沈十七".equals(((SenderBean) ((BaseQuickAdapter<?, ?>) senders.getAdapter()).getItem(row)).getSendName())) {
            row++;
        }
        senders.scrollToPosition(row);
        ShadowLooper.idleMainLooper();
        tap(senders.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.conSender));
        DeliveryTestSupport.waitFor(() -> shadowOf(tasks).peekNextStartedActivity() != null);
        OrderDetailActivity order = Robolectric.buildActivity(OrderDetailActivity.class,
                shadowOf(tasks).getNextStartedActivity()).setup().visible().get();
        tap(order.findViewById(R.id.tvOrderDetailPickup));
        DeliveryTestSupport.waitFor(() -> "揽件成功".equals(ShadowToast.getTextOfLatestToast()));
        main.pause().resume();
        DeliveryTestSupport.waitFor(() -> String.valueOf(pending - 1).equals(waiting.getText().toString()));
        assertEquals(String.valueOf(pickedUp + 2), received.getText().toString());
    }

    @Test
    public void smsVoipAndRealNameHomesStartFromTheGrid() {
        MainActivity main = startMain();
        RecyclerView grid = homeTab(main).getView().findViewById(com.brivitro.sso.R.id.recyclerView);
        DeliveryTestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 4);
        SendMsgHomeActivity sms = Robolectric.buildActivity(SendMsgHomeActivity.class, open(main, grid, 3)).setup().get();
        assertFalse(sms.isFinishing());
        VoipHomeActivity voip = Robolectric.buildActivity(VoipHomeActivity.class, open(main, grid, 4)).setup().get();
        assertFalse(voip.isFinishing());
        RealNameActivity realName = Robolectric.buildActivity(RealNameActivity.class, open(main, grid, 5)).setup().get();
        assertFalse(realName.isFinishing());
    }

    @Test
    public void savedSelectionKeepsItsOrderAndDropsUnknownKeys() {
        String key = DeliveryTestSupport.EMP_CODE + "key_my_actions";
        android.content.Context context = RuntimeEnvironment.getApplication();
        ShareManager.putList(key, Arrays.asList(context.getString(R.string.wangdian_chaxun), "no such action",
                context.getString(R.string.send_msg)));
        List<BusinessAction.ActionInfo> actions = ActionProvider.getUserActions();
        assertEquals(2, actions.size());
        assertEquals(DotQueryActivity.class, actions.get(0).getTarget());
        assertEquals(SendMsgHomeActivity.class, actions.get(1).getTarget());

        // a selection that matches nothing shows nothing; an empty one shows the defaults
        ShareManager.putList(key, Arrays.asList("no such action"));
        assertEquals(0, ActionProvider.getUserActions().size());
        ShareManager.putList(key, Arrays.<String>asList());
        assertEquals(9, ActionProvider.getUserActions().size());
    }

    @Test
    public void operationCentreEditsTheHomeSelection() {
        OperationCenterActivity centre = Robolectric.buildActivity(OperationCenterActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView mine = centre.findViewById(R.id.rv_my_actions);
        androidx.recyclerview.widget.RecyclerView all = centre.findViewById(R.id.rv_all_actions);
        int dotQuery = -1;
        List<BusinessAction.Item> items = ActionProvider.getAllItems();
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isHeader() && items.get(i).actionInfo.getTarget() == DotQueryActivity.class) {
                dotQuery = i;
            }
        }
        // edit: the site query joins, the print form (first default) leaves; done saves
        centre.getToolbarRight().performClick();
        all.scrollToPosition(dotQuery);
        all.measure(0, 0);
        all.layout(0, 0, 1080, 8000);
        all.findViewHolderForAdapterPosition(dotQuery).itemView.performClick();
        mine.measure(0, 0);
        mine.layout(0, 0, 1080, 4000);
        mine.findViewHolderForAdapterPosition(0).itemView.performClick();
        centre.getToolbarRight().performClick();

        List<BusinessAction.ActionInfo> saved = ActionProvider.getUserActions();
        assertEquals(9, saved.size());
        assertEquals(UnRippedSignScanActivity.class, saved.get(0).getTarget());
        assertEquals(DotQueryActivity.class, saved.get(8).getTarget());
    }

    @Test
    public void routeEntryOpensTheDayRoute() throws ReflectiveOperationException {
        // the route is planned from the courier's fix (logout() puts the GPS manager back)
        java.lang.reflect.Field instance = GPSManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        GPSManager.getInstance().requestSingleLocation(location -> {
        });
        DeliveryTestSupport.waitFor(() -> GPSManager.getInstance().isLastLocationAvailable());

        MainActivity main = startMain();
        HomeFragment home = homeTab(main);
        home.getView().findViewById(R.id.enter_route_id).performClick();
        DeliveryTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent route = shadowOf(main).getNextStartedActivity();
        assertTrue(String.valueOf(route.getExtras()), String.valueOf(route.getExtras()).contains(WebUrls.INTELLIGENT_DISPATCH));
    }
}
