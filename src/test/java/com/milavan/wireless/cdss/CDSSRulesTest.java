package com.milavan.wireless.cdss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.cdss.core.channel.keepalive.KeepAliveChannelRequestManager;
import com.milavan.wireless.cdss.core.enums.DataSyncMethod;
import com.milavan.wireless.cdss.core.persistence.UpwardRequestSqliteDAO;
import com.milavan.wireless.cdss.db.sqlite.SqlExecuteTransfer;
import com.milavan.wireless.cdss.db.sqlite.SqlGenerater;
import com.milavan.wireless.cdss.protocol.model.DBInfoDO;
import com.milavan.wireless.cdss.protocol.model.DataFieldDO;
import com.milavan.wireless.cdss.protocol.model.DataRowDO;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestDO;
import com.milavan.wireless.cdss.protocol.model.UpwardRequestOption;
import com.milavan.wireless.cdss.utils.TopicUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CDSSRulesTest {

    private static DataFieldDO field(String name, String rule) {
        DataFieldDO field = new DataFieldDO();
        field.col_name = name;
        field.col_type = "TEXT";
        field.col_map_rule = rule;
        return field;
    }

    @Test
    public void arrayRuleExpandsARecordIntoOneRowPerElement() {
        DBInfoDO schema = new DBInfoDO();
        schema.tbl_name = "orders";
        schema.col_list.addAll(Arrays.asList(field("NAME", "name"), field("ORDER_ID", "order.id"), field("SKU", "items[].sku")));
        JSONObject record = JSON.parseObject("{\"name\":\"a\",\"order\":{\"id\":7},\"items\":[{\"sku\":\"x\"},{\"sku\":\"y\"},{\"sku\":\"z\"}]}");

        List<JSONObject> rows = SqlExecuteTransfer.renderData(schema, record).jsonObject;
        assertEquals(3, rows.size());
        assertEquals("y", rows.get(1).getString("items[].sku"));
        assertEquals("7", rows.get(2).getString("order.id"));
        assertEquals("a", rows.get(0).getString("name"));

        JSONObject noItems = JSON.parseObject("{\"name\":\"b\",\"items\":[]}");
        List<JSONObject> single = SqlExecuteTransfer.renderData(schema, noItems).jsonObject;
        assertEquals(1, single.size());
        assertFalse(single.get(0).containsKey("order.id"));
    }

    @Test
    public void syncedTextWithAQuoteIsStoredAsSent() {
        DBInfoDO schema = new DBInfoDO();
        schema.col_list.add(field("CONTENT", "content"));
        JSONObject record = JSON.parseObject("{\"content\":\"it's here\"}");

        assertEquals("it's here", SqlGenerater.generateValues(schema, record).getAsString("CONTENT"));
    }

    @Test
    public void versionsCompareByNumberPerPart() {
        assertTrue(TopicUtil.versionCompare("1.10", "1.9") > 0);
        assertEquals(0, TopicUtil.versionCompare("2.0", "2"));
        assertTrue(TopicUtil.versionCompare(null, "1.0") < 0);
    }

    @Test
    public void lateAnswerToATimedOutRequestIsDroppedButPushesPass() {
        KeepAliveChannelRequestManager manager = KeepAliveChannelRequestManager.getInstance();
        manager.sendRequest("{\"content\":{\"request_id\":\"r-1\",\"request_type\":2}}", new String[]{"t"}, "data");
        assertFalse(manager.filterData("r-1", 2));
        assertTrue("answered twice", manager.filterData("r-1", 2));
        assertTrue("never asked", manager.filterData("r-2", 2));
        assertFalse("sequence pushes always pass", manager.filterData("r-3", 1));
    }

    @Test
    public void upwardRowsTheServerTookGoAndRefusedOnesStayAsFailed() throws Exception {
        CDSSSyncTest.ServerChannel channel = new CDSSSyncTest.ServerChannel();
        AppLifecycle.enterForeground();
        DoradoBuilder.getInstance().setKeepAliveChannel(channel).setKeepAliveChannelReceiver(channel);
        CDSSContext.init(RuntimeEnvironment.getApplication(), "courier");
        CDSSContext.userId = "1001";

        List<DataRowDO> rows = new ArrayList<>();
        DataRowDO row = new DataRowDO();
        row.uuid = "tpl-9";
        row.localId = "local-9";
        row.method = DataSyncMethod.ADD.getMethod();
        row.data = "{\"templateId\":\"tpl-9\",\"content\":\"新模板\"}";
        rows.add(row);
        CDSS.request("delivery_msg_template", rows, "save");
        DataRowDO refused = new DataRowDO();
        refused.uuid = "x-1";
        refused.localId = "local-x";
        refused.method = DataSyncMethod.ADD.getMethod();
        refused.data = "{}";
        CDSS.request("no_such_topic", new ArrayList<>(Arrays.asList(refused)), "save");

        UpwardRequestOption mine = new UpwardRequestOption();
        mine.userId = "1001";
        long deadline = System.currentTimeMillis() + 10000;
        List<UpwardRequestDO> left;
        do {
            Thread.sleep(50);
            left = UpwardRequestSqliteDAO.getInstance().queryUpwardRequestList(mine);
        } while ((left.size() != 1 || left.get(0).status != 3) && System.currentTimeMillis() < deadline);
        assertEquals(1, left.size());
        assertEquals("local-x", left.get(0).localId);
        assertEquals(3, left.get(0).status);
    }
}
