package com.brivitro.ztohand.milavan;

import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.milavan.sdk.user.messagebox.ConversationListActivity;
import com.milavan.wireless.cdss.CDSS;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import server.CourierServer;
import server.SdkActionsAccess;

/**
 * The app's own use of the embedded SDK: initialised with the app, the app's online courier logs
 * in to it (its data sync runs) and the conversation list opens; logging out leaves the SDK logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class MilavanSdkHelperTest {

    @Test
    public void theAppsCourierReachesTheConversations() throws Exception {
        CourierServer.start();
        SdkActionsAccess.setPhone("YOUR_CP_CODE_10086", "13800000001");
        User courier = new User();
        courier.setEmpCode("10086");
        courier.setEmpName("张三");
        courier.setSiteCode("571001");
        courier.setSiteName("杭州西湖网点");
        courier.setOnLine(true);
        // the app's online courier, as its user manager hands it out (the account part's manager
        // stands aside; ShareManager takes the manager once, maybe in another test)
        UserManager manager = (UserManager) Proxy.newProxyInstance(UserManager.class.getClassLoader(),
                new Class<?>[]{UserManager.class}, (proxy, method, args) -> "getOnLineUser".equals(method.getName()) ? courier
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        Field field = ShareManager.class.getDeclaredField("userManager");
        field.setAccessible(true);
        Object appManager = field.get(ShareManager.getInstance());
        ManagerContainer.register(UserManager.class, manager);
        field.set(ShareManager.getInstance(), manager);
        try {
            reachConversations();
        } finally {
            // the app's manager goes back: ShareManager is one for all later tests
            field.set(ShareManager.getInstance(), appManager);
            ManagerContainer.clear();
        }
    }

    private void reachConversations() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        MilavanSdkHelper.init();
        // the login binds the courier's data sync too; its templates topic syncs
        AtomicBoolean synced = new AtomicBoolean();
        CDSS.addDataSyncFinishListener("delivery_msg_template", () -> synced.set(true));
        MilavanSdkHelper.loginWithCurrentUser(activity);
        AtomicReference<Intent> opened = new AtomicReference<>();
        waitFor(() -> {
            opened.compareAndSet(null, shadowOf(activity).getNextStartedActivity());
            return opened.get() != null;
        });
        assertEquals(ConversationListActivity.class.getName(),
                opened.get().resolveActivity(activity.getPackageManager()).getClassName());
        waitFor(synced::get);

        MilavanSdkHelper.logout2();
        assertFalse(MilavanSdkHelper.isLoggedIn());
    }

    /** The data sync outlives a test here: its topic is released for the next (on its one sync thread), and from the last. */
    @Before
    @After
    public void releaseSyncTopic() throws InterruptedException {
        com.milavan.wireless.cdss.CDSSSyncTest.releaseTopic();
    }
}
