package com.brivitro.ztohand.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.brivitro.base.net.ZTONet;
import com.brivitro.zto_hand_data_center.db.HandReceive;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.db.HandReceiveDao;
import com.brivitro.zto_hand_data_center.db.HandWenti;
import com.brivitro.zto_hand_data_center.db.HandWentiDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.UpLoadResult;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.upload.api.UploadDataApi;
import com.brivitro.ztohand.net.SignRequestInterceptor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import server.CourierServer;

/**
 * The upload rounds over the stored scans: what the server accepts leaves the device, what it
 * refuses stays (a problem scan with the reason), and every stage hands on to the next.
 */
@RunWith(RobolectricTestRunner.class)
public class UploadManagerTest {

    private final List<String> calls = new ArrayList<>();

    private final UpLoadResult result = new UpLoadResult() {
        @Override
        public void onSuccess(String message, int successCount, int failCount, int flag) {
            calls.add("success " + successCount + "/" + failCount + "/" + flag);
        }

        @Override
        public void onFail(String message, int code) {
            calls.add("fail " + code);
        }

        @Override
        public void onNext() {
            calls.add("next");
        }
    };

    @Before
    public void setUp() {
        // the online courier (the account part's user manager stands aside here)
        User courier = new User();
        courier.setEmpCode("02100.001");
        courier.setOpenId("open-0001");
        courier.setOnLine(true);
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(UserManager.class.getClassLoader(),
                new Class<?>[]{UserManager.class}, (proxy, method, args) ->
                        "getOnLineUser".equals(method.getName()) ? courier : "hasLogin".equals(method.getName()) ? Boolean.TRUE : null));
        // the device id the request signer reads (a device always has one)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-0001");
        UploadDataApi.setUrl(CourierServer.start() + "/appInterface");
        ZTONet.init(new OkHttpClient.Builder().addInterceptor(new SignRequestInterceptor()).build());
        ShareManager.getInstance().setEmpCode("02100.001");
        ShareManager.getInstance().putBoolean(UploadManager.KEY_AUTO_UPLOAD, true);
        // the database outlives a test here; each starts from empty tables
        DBManager.getInstance().getDaoSession().getHandReceiveDao().deleteAll();
        DBManager.getInstance().getDaoSession().getHandWentiDao().deleteAll();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long until = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < until; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static HandReceive receive(String billCode, String scanner) {
        HandReceive row = new HandReceive();
        row.setYD_number(billCode);
        row.setScanner_Id(scanner);
        row.setScan_Time(new Date());
        row.setWeight("1.5");
        return row;
    }

    @Test
    public void acceptedScansLeaveTheDeviceAndRefusedOnesStay() throws Exception {
        HandReceiveDao receives = DBManager.getInstance().getDaoSession().getHandReceiveDao();
        receives.insert(receive("731234567890", "02100.001"));
        receives.insert(receive("731234567891", "02100.001"));
        receives.insert(receive("12345", "02100.001"));
        receives.insert(receive("731234567892", "02100.009"));

        UploadManager.getInstance().uploadSj(result, false);
        waitFor(() -> calls.contains("next"));
        assertEquals("success 2/1/3", calls.get(0));
        assertEquals(2, receives.count());
        assertEquals("12345", receives.queryBuilder().where(HandReceiveDao.Properties.Scanner_Id.eq("02100.001")).unique().getYD_number());
        assertTrue(!UploadManager.getInstance().uploading);
    }

    @Test
    public void refusedProblemScanKeepsTheReason() throws Exception {
        HandWentiDao problems = DBManager.getInstance().getDaoSession().getHandWentiDao();
        HandWenti row = new HandWenti();
        row.setYD_number("999");
        row.setScanner_Id("02100.001");
        row.setScan_Time(new Date());
        problems.insert(row);

        UploadManager.getInstance().uploadProblems(result, false);
        waitFor(() -> calls.contains("next"));
        assertEquals("success 0/1/1", calls.get(0));
        assertEquals("单号不符合规则", problems.loadAll().get(0).getFailreason());
    }

    @Test
    public void nothingStoredOrAutomaticUploadOffOnlyMovesOn() throws Exception {
        UploadManager.getInstance().uploadDl(result, false);
        waitFor(() -> calls.contains("next"));
        assertEquals(1, calls.size());

        calls.clear();
        DBManager.getInstance().getDaoSession().getHandReceiveDao().insert(receive("731234567893", "02100.001"));
        ShareManager.getInstance().putBoolean(UploadManager.KEY_AUTO_UPLOAD, false);
        UploadManager.getInstance().uploadSj(result, true);
        waitFor(() -> calls.contains("next"));
        assertEquals(1, calls.size());
        assertEquals(1, DBManager.getInstance().getDaoSession().getHandReceiveDao().count());
    }
}
