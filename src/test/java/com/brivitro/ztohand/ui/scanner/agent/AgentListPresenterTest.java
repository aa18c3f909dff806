package com.brivitro.ztohand.ui.scanner.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.ui.scanner.agent.api.AgentListData;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Agent station list: the server's groups are listed and cached, a chosen station is saved on the
 * server and heads the history, and the cache lists the history before the other stations.
 */
@RunWith(RobolectricTestRunner.class)
public class AgentListPresenterTest {

    private final List<List<?>> shown = new ArrayList<>();
    private boolean finished;
    private final List<Integer> errors = new ArrayList<>();
    private AgentListView view;

    @Before
    public void setUp() {
        DeliveryTestSupport.login();
        DBManager.getInstance().getDaoSession().getAgentStationDbDao().deleteAll();
        view = (AgentListView) Proxy.newProxyInstance(AgentListView.class.getClassLoader(),
                new Class<?>[]{AgentListView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "showRefreshData":
                            shown.add(new ArrayList<>((List<?>) args[0]));
                            return null;
                        case "finishActivity":
                            finished = true;
                            return null;
                        case "showError":
                            errors.add((Integer) args[0]);
                            return null;
                        case "obtainContext":
                        case "obtainActivity":
                            return RuntimeEnvironment.getApplication();
                        default:
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }

    @After
    public void tearDown() {
        DBManager.getInstance().getDaoSession().getAgentStationDbDao().deleteAll();
        DeliveryTestSupport.logout();
    }

    private static String names(List<?> rows) {
        StringBuilder text = new StringBuilder();
        for (Object row : rows) {
            AgentListData data = (AgentListData) row;
            text.append(data.isHeader ? "[" + data.header + "]" : data.getAgentStation().getStationCode()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void stationsAreListedChosenOneLeadsTheHistory() {
        AgentListPresenter presenter = new AgentListPresenter(view, new Intent());
        presenter.refresh();
        DeliveryTestSupport.waitFor(() -> shown.size() == 1);
        assertEquals("[附近代理点] DL001 DL002", names(shown.get(0)));

        AgentListData second = presenter.getAgentList().get(2);
        presenter.selectStation(second.getAgentStation());
        DeliveryTestSupport.waitFor(() -> finished);

        presenter.refresh();
        DeliveryTestSupport.waitFor(() -> shown.size() == 2);
        assertEquals("[当前/历史] DL002 [附近代理点] DL001 DL002", names(shown.get(1)));

        // the station handed in by the scan page is the checked one; the cache lists history first
        Intent intent = new Intent().putExtra("agentPoint", second.getAgentStation());
        AgentListPresenter cached = new AgentListPresenter(view, intent);
        cached.loadFromDb();
        assertEquals(3, shown.size());
        assertEquals("[当前/历史] DL002 [附近代理点] DL001 DL002", names(shown.get(2)));
        assertTrue(cached.getAgentList().get(1).getAgentStation().isChecked());
        assertFalse(cached.getAgentList().get(3).getAgentStation().isChecked());
        assertTrue(cached.getAgentList().get(4).getAgentStation().isChecked());
    }

    @Test
    public void emptyCacheAsksTheServerAndANetworkFailureShowsTheNetworkError() {
        String url = com.brivitro.ztohand.api.HandRequestApi.URL;
        com.brivitro.ztohand.api.HandRequestApi.setURL("http://127.0.0.1:9/");
        try {
            new AgentListPresenter(view, new Intent()).loadFromDb();
            DeliveryTestSupport.waitFor(() -> !errors.isEmpty());
            assertEquals(Integer.valueOf(com.brivitro.sso.R.mipmap.icon_web_error), errors.get(0));
            assertTrue(shown.isEmpty());
        } finally {
            com.brivitro.ztohand.api.HandRequestApi.setURL(url);
        }
    }
}
