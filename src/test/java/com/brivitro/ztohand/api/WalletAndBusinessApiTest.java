package com.brivitro.ztohand.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.api.entity.request.TmpTokenRequest;
import com.brivitro.ztohand.api.entity.response.AuthResponse;
import com.brivitro.ztohand.api.entity.response.PurseBalanceResponse;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.net.NetErrorHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import server.CourierServer;

/**
 * The wallet and business-service calls others' screens make, against the server stand-in: untyped
 * callbacks get the typed result, the wallet's rules hold, and a stale login is sent to log in.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletAndBusinessApiTest {

    private final List<Object> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        // before the Application: it points the gateway at the server
        CourierServer.start();
    }

    @Before
    public void loggedIn() {
        GatewayConnection.connect();
        logIn("open-0001");
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private static void logIn(String openId) {
        User user = new User();
        user.setOpenId(openId);
        user.setEmpCode("02100.001");
        ManagerContainer.register(UserManager.class, (UserManager) Proxy.newProxyInstance(
                UserManager.class.getClassLoader(), new Class<?>[]{UserManager.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == User.class ? user : null));
    }

    /** An untyped callback, as the wallet screens pass. */
    private NetCallback collect() {
        return new NetCallback() {
            @Override
            public void onSuccess(Object data) {
                results.add(data);
            }

            @Override
            public void onFail(int code, String message) {
                results.add(code + " " + message);
            }
        };
    }

    private Object next() {
        int size = results.size();
        GatewayConnection.await(() -> results.size() > size);
        return results.get(size);
    }

    @Test
    public void alipayIsBoundThenWithdrawalsStayWithinTheBalance() {
        WalletApi wallet = WalletApi.getInstance();
        wallet.queryPurseBalance("02100.001", collect());
        PurseBalanceResponse balance = ((Response<PurseBalanceResponse>) next()).getResult();
        // other tests may have withdrawn before (the server's data lives as long as the test run)
        java.math.BigDecimal before = new java.math.BigDecimal(balance.getBalanceMoney());
        assertTrue(balance.getAccounts().isEmpty());

        wallet.withdraw("1", "102", "提现", "10", "02100.001", "alipay", "支付宝", "1", "2088000", collect());
        Response<?> refused = (Response<?>) next();
        assertFalse("no account bound yet", refused.isStatus());

        wallet.getAlipayAuthInfo("app-1", collect());
        String authInfo = ((Response<String>) next()).getResult();
        assertTrue(authInfo.contains("app_id=app-1"));
        wallet.bindAlipayAccount("auth-code", "2088000", collect());
        assertTrue(((AuthResponse) next()).isStatus());

        wallet.withdraw("2", "102", "提现", "200", "02100.001", "alipay", "支付宝", "1", "2088000", collect());
        assertFalse("more than the balance", ((Response<?>) next()).isStatus());
        wallet.withdraw("3", "102", "提现", "28.50", "02100.001", "alipay", "支付宝", "1", "2088000", collect());
        assertTrue(((Response<?>) next()).isStatus());
        wallet.queryPurseBalance("02100.001", collect());
        balance = ((Response<PurseBalanceResponse>) next()).getResult();
        assertEquals(before.subtract(new java.math.BigDecimal("28.50")).toPlainString(), balance.getBalanceMoney());
        assertEquals("2088000", balance.getAccounts().get(0).getBankUserAccount());
    }

    @Test
    public void theCardTokenIsGivenOnlyToAUserOfTheServer() throws Exception {
        assertNotNull(BusinessService.getInstances().getTmpToken(new TmpTokenRequest("13800000001")).getData());
        logIn("nobody");
        assertNull(BusinessService.getInstances().getTmpToken(new TmpTokenRequest("13800000001")).getData());
    }

    @Test
    public void onlyAnExpiredLoginIsHandledForTheCaller() {
        List<String> toasts = new ArrayList<>();
        IBaseView view = (IBaseView) Proxy.newProxyInstance(IBaseView.class.getClassLoader(), new Class<?>[]{IBaseView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("toast") && args[0] instanceof String) {
                        toasts.add((String) args[0]);
                    }
                    return null;
                });
        logIn("nobody");
        HandApiClient.getInstance().queryTicketCount(collect());
        Response<?> expired = (Response<?>) next();
        assertTrue(NetErrorHandler.handle(view, expired));
        assertEquals("登录已失效，请重新登录", toasts.get(0));

        logIn("open-0001");
        HandApiClient.getInstance().submitFeedback(" ", collect());
        Response<?> otherFailure = (Response<?>) next();
        assertFalse(otherFailure.isStatus());
        assertFalse(NetErrorHandler.handle(view, otherFailure));
        assertFalse(NetErrorHandler.handle(view, null));
        assertEquals(1, toasts.size());
    }
}
