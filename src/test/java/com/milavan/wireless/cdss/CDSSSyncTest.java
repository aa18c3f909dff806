package com.milavan.wireless.cdss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.milavan.wireless.ServerStandIn;
import com.milavan.wireless.cdss.core.channel.keepalive.IKeepAliveChannel;
import com.milavan.wireless.cdss.core.channel.keepalive.IKeepAliveChannelReceiver;
import com.milavan.wireless.cdss.core.channel.keepalive.KeepAliveChannelProcessor;
import com.milavan.sdk.im.template.orm.MsgTemplate;
import com.milavan.wireless.cdss.orm.CDSSOrm;
import com.milavan.wireless.cdss.orm.SyncCallback;
import com.milavan.wireless.cdss.orm.assit.QueryBuilder;
import com.milavan.wireless.cdss.orm.model.DBMappingProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CDSSSyncTest {

    /** The keep-alive channel as the host joins it: frames go to the server, its answers come back. */
    public static class ServerChannel implements IKeepAliveChannel, IKeepAliveChannelReceiver {
        KeepAliveChannelProcessor processor;

        @Override
        public void setKeepAliveChannelProcessor(KeepAliveChannelProcessor processor) {
            this.processor = processor;
        }

        @Override
        public void sendData(String dataId, String data) {
            processor.onSendData(true, dataId, 200, null);
            for (JsonElement frame : ServerStandIn.post("milavan.dorado.csp", data).getAsJsonArray()) {
                processor.onData(dataId, "server", frame.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** The data sync is static and outlives a test (an SDK login syncs this topic too): the topic starts and ends released. */
    @Before
    @After
    public void releaseSyncTopic() throws InterruptedException {
        releaseTopic();
    }

    /** Releases the templates topic and waits for the sync's one thread to have done it. */
    public static void releaseTopic() throws InterruptedException {
        CDSS.uninitTopics("delivery_msg_template");
        CountDownLatch released = new CountDownLatch(1);
        com.milavan.wireless.cdss.core.DoradoExecutorService.execute(released::countDown);
        assertTrue("sync thread idle", released.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void topicSyncsIntoTablesAndIsQueried() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ServerChannel channel = new ServerChannel();
        AppLifecycle.enterForeground();
        DoradoBuilder.getInstance().setKeepAliveChannel(channel).setKeepAliveChannelReceiver(channel);
        CDSSContext.init(app, "courier");
        CDSSContext.bindUser("1001");
        final CountDownLatch finished = new CountDownLatch(1);
        CDSS.addDataSyncFinishListener("delivery_msg_template", new DataSyncFinishListener() {
            @Override
            public void onSyncFinish() {
                finished.countDown();
            }
        });

        CDSS.initTopics("delivery_msg_template");

        assertTrue("sync finished", finished.await(10, TimeUnit.SECONDS));
        DBMappingProtocol protocol = new DBMappingProtocol();
        protocol.setTopicName("delivery_msg_template");
        protocol.setTableName("delivery_msg_template");
        Map<String, String> columns = new HashMap<>();
        columns.put("TEMPLATE_ID", "templateId");
        columns.put("CONTENT", "content");
        columns.put("DORADO_UUID", "dorado_uuid");
        protocol.setColumnPropertyMap(columns);
        JSONArray rows = CDSSOrm.newCascadeInstance().query(protocol, "WHERE TEMPLATE_TYPE = 2 AND DORADO_USER_ID = '1001'");
        assertEquals(1, rows.size());
        JSONObject row = rows.getJSONObject(0);
        assertEquals("tpl-2", row.getString("dorado_uuid"));
        assertEquals("您的快递正在派送中，快递员{name}，电话{phone}", row.getString("content"));

        CDSSOrm orm = CDSSOrm.newCascadeInstance();
        List<MsgTemplate> pickup = orm.query(QueryBuilder.create(MsgTemplate.class).where("TEMPLATE_TYPE=?", 1));
        assertEquals(1, pickup.size());
        assertEquals("取件通知", pickup.get(0).title);

        MsgTemplate created = new MsgTemplate();
        created.templateId = "tpl-new";
        created.title = "到站通知";
        created.content = "您的快递已到站";
        created.templateType = 3;
        final CountDownLatch synced = new CountDownLatch(1);
        final String[] uuid = new String[1];
        orm.saveAndSync(created, new SyncCallback() {
            @Override
            public void onSuccess(String id) {
                uuid[0] = id;
                synced.countDown();
            }

            @Override
            public void onFail(int errorCode, String errorMessage) {
            }
        });
        assertTrue("server took the new template", synced.await(10, TimeUnit.SECONDS));
        MsgTemplate stored = orm.queryByUUID(uuid[0], MsgTemplate.class);
        assertEquals("您的快递已到站", stored.content);
    }
}
