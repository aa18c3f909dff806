package com.brivitro.ztohand.net;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.utils.AccountUtil;
import com.brivitro.base.utils.ShareManager;
import com.brivitro.base.zbus.AsyncCallResultListener;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.HandApiClient;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.messagecenter.model.response.RspMessageTypeQuery;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import server.CourierServer;

/**
 * A courier whose access token has expired: the server answers HTTP 401, ApiInterceptor renews the
 * token through SsoSessionManager (its log line serialises the SSO answer) and sends the call again;
 * a refresh token the server no longer takes logs the courier out.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiredTokenTest {

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    /** The logout's call, when it is signed before the courier is cleared, ends the seeded sessions: put them back. */
    @After
    public void forget() {
        DeliveryTestSupport.awaitAnswers();
        server.AccountActionsAccess.reseed();
        DBManager.close();
        ManagerContainer.clear();
        ShareManager.getInstance().clear();
        com.brivitro.zto_hand_data_center.sp.ShareManager.getInstance().clear();
    }

    private static <T> T await(AtomicReference<T> answer) {
        DeliveryTestSupport.waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Posts the message types call; its answer (the response, or "failed") comes into answer. */
    private static AtomicReference<Object> messageTypes() {
        AtomicReference<Object> answer = new AtomicReference<>();
        HandApiClient.getInstance().queryMsgTypes(new NetCallback<Response<List<RspMessageTypeQuery>>>() {
            @Override
            public void onSuccess(Response<List<RspMessageTypeQuery>> response) {
                answer.set(response);
            }

            @Override
            public void onFail(int code, String message) {
                answer.set("failed");
            }
        });
        return answer;
    }

    @Test
    public void anExpiredTokenIsRenewedOnceAndAStaleRefreshLogsOut() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        Map<String, Object> params = new HashMap<>();
        params.put("openId", "open-0001");
        params.put("token", "token-0001");
        params.put("refreshToken", "refresh-0001-expired");
        AtomicReference<Object> login = new AtomicReference<>();
        ZBus.asyncCallData(null, "zaccount/async/queryUserInfoFromBaoHe", new AsyncCallResultListener() {
            @Override
            public void onSuccess(Object result) {
                login.set(result);
            }

            @Override
            public void onFail(int errorCode, String msg) {
                login.set(msg);
            }
        }, params);
        assertTrue(await(login) instanceof User);
        UserManager users = ManagerContainer.get(UserManager.class);
        users.updateToken("token-0001-expired", "open-0001", "refresh-0001-expired");
        SsoSessionManager sessions = SsoSessionManager.getInstance();
        // it takes the user manager once, when first made (maybe in another test of this JVM)
        java.lang.reflect.Field manager = SsoSessionManager.class.getDeclaredField("userManager");
        manager.setAccessible(true);
        manager.set(sessions, users);
        sessions.setLogoutOnRefreshFail(true);

        Object renewed = await(messageTypes());
        assertTrue(String.valueOf(renewed), renewed instanceof Response && ((Response<?>) renewed).isSuccess());
        User user = AccountUtil.getOnlineUser();
        assertNotNull("still logged in", user);
        assertFalse(user.getToken(), "token-0001-expired".equals(user.getToken()));
        assertFalse("refresh-0001-expired".equals(user.getRefreshToken()));

        // the server took that refresh token once: expired again with it, the courier is logged out
        // (the calls on their way are cancelled)
        users.updateToken("token-0001-expired", "open-0001", "refresh-0001-expired");
        AtomicReference<Object> cancelled = messageTypes();
        DeliveryTestSupport.waitFor(() -> AccountUtil.getOnlineUser() == null);
        DeliveryTestSupport.awaitAnswers();
        assertNull(cancelled.get());
    }
}
