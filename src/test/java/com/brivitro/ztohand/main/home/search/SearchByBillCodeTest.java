package com.brivitro.ztohand.main.home.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivitro.ztohand.api.entity.response.Operation;
import com.brivitro.ztohand.common.GatewayConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.CourierServer;

/**
 * Home search (INDEX_SEARCH) through the search presenter: a bill code finds its delivery and
 * status, a name the pickup records, anything else offers the operations, empty text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchByBillCodeTest {

    /** What the presenter showed, one line per view call. */
    private final List<String> shown = new ArrayList<>();
    private SearchPresenterImpl presenter;

    @BeforeClass
    public static void startServer() {
        CourierServer.start();
    }

    @Before
    public void connect() {
        GatewayConnection.connect();
        SearchView view = (SearchView) Proxy.newProxyInstance(SearchView.class.getClassLoader(), new Class<?>[]{SearchView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("isActivityFinishing")) {
                        return false;
                    }
                    if (method.getName().startsWith("show") || method.getName().equals("toast") || method.getName().equals("hideResults")) {
                        shown.add(method.getName() + (args == null ? "" : Arrays.deepToString(args)));
                    }
                    return null;
                });
        presenter = new SearchPresenterImpl(RuntimeEnvironment.getApplication(), view);
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private String search(String text, int answers) {
        int before = shown.size();
        presenter.search(text, 1);
        GatewayConnection.await(() -> shown.size() >= before + answers);
        return String.join("\n", shown.subList(before, shown.size()));
    }

    @Test
    public void aBillCodeFindsItsDeliveryAndStatus() {
        String result = search("731234567890", 3);
        assertTrue(result, result.startsWith("showStatus[true, 731234567890, 派件]"));
        assertTrue(result, result.contains("showDeliveryResult["));
        assertTrue("no pickup record names it", result.endsWith("hideResults"));
        assertEquals("731234567890", presenter.getBillCode());
    }

    @Test
    public void aNameFindsThePickupRecords() {
        String result = search("赵六", 3);
        assertTrue(result, result.startsWith("showStatus[false"));
        assertTrue(result, result.contains("showOrderRecords[赵六, 2, 1, "));
        assertEquals("not a bill code", "", presenter.getBillCode());
    }

    @Test
    public void nothingFoundOffersTheOperationsAndEmptyTextIsRefused() {
        String result = search("没有这个人", 3);
        assertTrue(result, result.endsWith("showEmptyResult[没有这个人, " + Arrays.toString(Operation.values()) + "]"));
        assertFalse(result, result.contains("showOrderRecords"));

        assertEquals("toast[请输入搜索内容]", search(" ", 1));
    }
}
