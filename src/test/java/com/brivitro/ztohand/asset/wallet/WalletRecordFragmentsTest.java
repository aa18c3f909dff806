package com.brivitro.ztohand.asset.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.entity.other.EnchashRecordData;
import com.brivitro.ztohand.asset.wallet.bill.BillAdapter;
import com.brivitro.ztohand.asset.wallet.collectrecord.CollectionRecordFragment;
import com.brivitro.ztohand.asset.wallet.record.RecordFragment;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.ui.widget.RefreshRecyclerView;
import com.brivitro.ztohand.web.WebUrls;
import com.evrovel.zto.sys.R;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.CourierServer;

/**
 * The wallet's record lists (the courier server's wallet of open-0001 has one incoming and one
 * outgoing record): the deal records show the incoming ones and, loading more, the outgoing ones;
 * the collection records show the incoming ones; a receipt record opens its receipt page.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordFragmentsTest {

    @BeforeClass
    public static void server() {
        CourierServer.start();
    }

    @Before
    public void logIn() {
        GatewayConnection.connect();
        User user = new User();
        user.setOpenId("open-0001");
        user.setEmpCode("02100.001");
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == User.class ? user : null));
    }

    @After
    public void logOut() {
        GatewayConnection.disconnect();
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static String openedUrl(FragmentActivity activity, RecyclerView list, int position) {
        layout(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        Bundle extras = page.getExtras();
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof String && ((String) extras.get(key)).startsWith("http")) {
                return (String) extras.get(key);
            }
        }
        return page.toUri(0);
    }

    /** A bill list on the load-more list, load-more on and no footer, laid out once. */
    private static RefreshRecyclerView billList(BillAdapter adapter, RecyclerView.AdapterDataObserver observer) {
        RefreshRecyclerView list = new RefreshRecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setOnLoadMoreListener(() -> { });
        list.setLoadMoreEnable(true);
        list.setAdapter(adapter);
        list.getAdapter().registerAdapterDataObserver(observer);
        layout(list);
        return list;
    }

    private static BillAdapter bills(List<EnchashRecordData> records, String... codes) {
        for (String code : codes) {
            records.add(new Gson().fromJson("{\"transCode\":\"" + code + "\"}", EnchashRecordData.class));
        }
        return new BillAdapter(RuntimeEnvironment.getApplication(), records, "CashRegister");
    }

    @Test
    public void dealRecordsLoadInThenOut() throws Exception {
        RecordFragment fragment = new RecordFragment();
        FragmentActivity activity = host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.rl_collection_record);
        waitFor(() -> list.getAdapter().getItemCount() >= 1);
        layout(list);
        // the whole list shows: the next records come 800 ms after load-more fires
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(900));
        waitFor(() -> list.getAdapter().getItemCount() == 2 && !((com.brivitro.ztohand.ui.widget.RefreshRecyclerView) list).isLoading());
        assertEquals(WebUrls.RECEIPT_DETAIL + "T20261201001", openedUrl(activity, list, 0));
    }

    @Test
    public void collectionRecordsShowTheIncomingOnes() throws Exception {
        CollectionRecordFragment fragment = new CollectionRecordFragment();
        FragmentActivity activity = host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.rl_collection_record);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(WebUrls.RECEIPT_DETAIL_URL + "T20261201001", openedUrl(activity, list, 0));
    }

    @Test
    public void aRemovedRecordLeavesTheShownList() {
        List<EnchashRecordData> records = new ArrayList<>();
        BillAdapter adapter = bills(records, "T1", "T2");
        RefreshRecyclerView list = billList(adapter, new RecyclerView.AdapterDataObserver() { });
        records.remove(0);
        adapter.notifyItemRemoved(0);
        layout(list);
        assertEquals("T2", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bill_code)).getText().toString());
    }

    @Test
    public void loadMoreWithoutAFooterAnnouncesNoNewRow() {
        List<Integer> inserted = new ArrayList<>();
        RefreshRecyclerView list = billList(bills(new ArrayList<>(), "T1"), new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart);
            }
        });
        assertTrue(list.isLoading());
        assertEquals(new ArrayList<Integer>(), inserted);
    }
}
