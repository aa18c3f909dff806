/*
 * Routes downlink frames from the server to handlers. update reads the frame type and sends data
 * frames, control frames and RRPC frames to separate handlers. Data frames with protocol "csp" are
 * split by response type into sequence pushes, data pushes, upward-request results and RPC
 * replies. Control frames either request a fresh sequence sync or clear topics and re-initialize.
 * Handlers change topic state through TopicManager, release topics in SyncController and mostly
 * end by asking UpwardSync to pull again. All shared state is static: the RPC listener map keyed
 * by request id, the upward callback handler, and the business CallBack installed through
 * setCallBack.
 */
package com.milavan.wireless.cdss.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.cdss.DownwardDataEntity;
import com.milavan.wireless.cdss.CDSS;
import com.milavan.wireless.cdss.CDSSContext;
import com.milavan.wireless.cdss.RpcListener;
import com.milavan.wireless.cdss.Topic;
import com.milavan.wireless.cdss.core.channel.ChannelContainer;
import com.milavan.wireless.cdss.core.facade.UpwardCallback;
import com.milavan.wireless.cdss.core.facade.UpwardCallbackHandler;
import com.milavan.wireless.cdss.core.persistence.UpwardRequestManager;
import com.milavan.wireless.cdss.db.SchemaContext;
import com.milavan.wireless.cdss.db.SchemaInitializer;
import com.milavan.wireless.cdss.monitor.alarm.AlarmMonitor;
import com.milavan.wireless.cdss.monitor.sync.SyncMonitor;
import com.milavan.wireless.cdss.protocol.FrameType;
import com.milavan.wireless.cdss.protocol.ProtocolBuilder;
import com.milavan.wireless.cdss.protocol.ProtocolParser;
import com.milavan.wireless.cdss.protocol.model.SchemaConfigDO;
import com.milavan.wireless.cdss.protocol.model.SyncTopicDO;
import com.milavan.wireless.cdss.protocol.model.UpdateInfoDO;
import com.milavan.wireless.cdss.protocol.request.RrpcRequest;
import com.milavan.wireless.cdss.protocol.request.RrpcRequestParameter;
import com.milavan.wireless.cdss.protocol.response.Command;
import com.milavan.wireless.cdss.protocol.response.DataResponse;
import com.milavan.wireless.cdss.protocol.response.ReinitCommand;
import com.milavan.wireless.cdss.protocol.response.Response;
import com.milavan.wireless.cdss.protocol.response.RpcEntity;
import com.milavan.wireless.cdss.protocol.response.RpcResponse;
import com.milavan.wireless.cdss.protocol.response.RrpcResponse;
import com.milavan.wireless.cdss.protocol.response.SequenceResponse;
import com.milavan.wireless.cdss.protocol.response.UpwardRequestResponse;
import com.milavan.wireless.cdss.utils.CDSSLogger;
import com.milavan.wireless.cdss.utils.TopicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 处理来自服务端下行数据
 */
public class DownwardSync {

    /**
     * Listeners keyed by request id. handleRpcResponse looks one up using the id passed to update,
     * so an RPC reply that arrives with a null or unregistered id is dropped. Entries are not
     * removed by this class.
     */
    public static HashMap<String, RpcListener> sRpcListenerMap = new HashMap<>();
    /**
     * Created at class load and never reassigned in this class, so the null checks before its use
     * always pass.
     */
    private static UpwardCallbackHandler upwardCallbackHandler = new UpwardCallbackHandler();

    /**
     * Replaces any earlier callback. Every use of mCallBack checks for null, so passing null turns
     * off all business notifications without failing.
     */
    public static void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    private static CallBack mCallBack;

    private DownwardSync() {
    }

    /**
     * Entry for pushes that are not tied to a request. With a null request id, an RPC reply frame
     * finds no listener and is ignored.
     */
    public static void update(String dataFrame) {
        update(dataFrame, null);
    }

    /**
     * Null or empty frames are ignored, and a frame type other than the three checked here falls
     * through with no action.
     */
    public static void update(String dataFrame, String requestId) {
        if (TextUtils.isEmpty(dataFrame)) {
            return;
        }
        FrameType frameType = ProtocolParser.parseFrameType(dataFrame);
        if (frameType == FrameType.DATA_FRAME) {
            processDataFrame(dataFrame, requestId);
        } else if (frameType == FrameType.CONTROL_FRAME) {
            processControlFrame(dataFrame);
        } else if (frameType == FrameType.RRPC_FRAME) {
            processRrpcFrame(dataFrame);
        }
    }

    private static void processDataFrame(String dataFrame, String requestId) {
        Response response = Response.parse(dataFrame);
        if (response != null && "csp".equals(response.protocol)) {
            // A login response is handled only when its userId equals the current
            // CDSSContext.userId. Any non-login response passes regardless of user. Response types
            // outside 1 to 4 are silently ignored.
            if (!response.isLoginResponse() || (response.isLoginResponse() && response.userId.equals(CDSSContext.userId))) {
                switch (response.responseType) {
                    case 1:
                        handleSequenceUpdate(dataFrame);
                        break;
                    case 2:
                        handleDataUpdate(dataFrame);
                        break;
                    case 3:
                        handleUpwardRequestResonse(dataFrame);
                        break;
                    case 4:
                        handleRpcResponse(dataFrame, requestId);
                        break;
                }
            }
        }
    }

    private static void handleRpcResponse(String dataFrame, String requestId) {
        // The listener is looked up before parsing, so a frame with no matching listener is never
        // parsed at all.
        RpcListener rpcListener = sRpcListenerMap.get(requestId);
        if (rpcListener != null) {
            RpcResponse rpcResponse = JSON.parseObject(dataFrame, RpcResponse.class);

            if (rpcResponse == null) {
                CDSSLogger.w("JSON_PARSE", "RpcResponse parse failed, data is: {}", dataFrame);
                return;
            }

            RpcEntity content = rpcResponse.content.response_content;
            // On success the listener gets content.data; otherwise it gets the server's error code
            // and message.
            if (content.is_success) {
                rpcListener.onSuccess(content.data);
            } else {
                rpcListener.onFailed(content.error_code, content.error_msg);
            }
        }
    }

    public static void setUpwardCallback(UpwardCallback upwardCallback) {
        if (upwardCallbackHandler != null) {
            // Adds to the handler rather than replacing, so several upward callbacks can be
            // registered.
            upwardCallbackHandler.addUpwardCallback(upwardCallback);
        }
    }

    /**
     * 处理上行请求的结果
     */
    private static void handleUpwardRequestResonse(String dataFrame) {
        UpwardRequestResponse upwardRequestResponse = ProtocolParser.parseUpwardRequestResponse(dataFrame);
        if (null == upwardRequestResponse) {
            return;
        }
        // Registered callbacks run before UpwardRequestManager records the request as successful.
        // A frame that fails to parse returns before either step.
        if (null != upwardCallbackHandler) {
            upwardCallbackHandler.handlerUpwardCallback(upwardRequestResponse);
        }

        UpwardRequestManager.getInstance().upwardRequestSuccess(upwardRequestResponse);
    }

    /**
     * 处理增量更新下行协议
     *
     * @param dataFrame 响应帧
     */
    private static void handleSequenceUpdate(String dataFrame) {
        SequenceResponse sequenceResponse = SequenceResponse.parse(dataFrame);
        if (sequenceResponse != null) {
            List<SyncTopicDO> topicDOList = sequenceResponse.data;

            CDSSLogger.i("INIT", "handle sequence update push!");

            // DB-backed topics go to schema initialization first, and the rest are handled as
            // non-DB topics. A source of 1 marks the response as an online push.
            if (topicDOList != null && topicDOList.size() > 0) {
                //建表
                handleDBTopic(topicDOList);

                //处理非db数据
                handleNoDBTopic(topicDOList, sequenceResponse.source == 1);
            }
        }
    }

    /**
     * 处理非db数据
     */
    private static void handleNoDBTopic(List<SyncTopicDO> topicDOList, boolean isOnLinePush) {
        if (topicDOList == null || topicDOList.isEmpty()) {
            return;
        }

        // The array is sized to the whole list but filled only at the indices of topics without
        // dbInfo. For example, [dbA, plainB] gives [null, "plainB"], and the null slots reach
        // SyncController.removeTopics.
        String[] topics = new String[topicDOList.size()];
        SyncTopicDO syncTopicDO;
        for (int i = 0; i < topicDOList.size(); i++) {
            syncTopicDO = topicDOList.get(i);
            if (TextUtils.isEmpty(syncTopicDO.dbInfo)) {
                //不走sdk数据库创建的topic,只更新sequence
                topics[i] = syncTopicDO.topic;
                CDSSLogger.i("INIT" , "handle no db do nothing topic:{}, sequence:{}", topics[i], syncTopicDO.sequence);
                TopicModel topicModel = TopicManager.getInstance().getTopic(syncTopicDO.topic);
                //防止没有init的情况下，来了增量updateTopic的数据
                if (isOnLinePush && topicModel.topicDO.initStatus == 0) {
                    CDSSLogger.i("INIT" , "Because topic has not init, ignore push data. " + syncTopicDO.topic );
                } else {
                    if(topicModel.topicDO.initStatus == 0) {
                        topicModel.topicDO.initStatus = 1;
                    }
                    // A topic whose store type was never set is marked as not stored, since no
                    // database holds its data.
                    if (topicModel.topicDO.storeType == SchemaConfigDO.STORE_TYPE_NOT_INIT) {
                        topicModel.topicDO.storeType = SchemaConfigDO.NO_STORE;
                    }

                    // The remote sequence takes the server value. An empty local sequence becomes
                    // "0" so the topic has a starting point to sync from.
                    topicModel.topicDO.remoteSequence = syncTopicDO.sequence;
                    if(TextUtils.isEmpty(topicModel.topicDO.localSequence)) {
                        topicModel.topicDO.localSequence = "0";
                    }
                    TopicManager.getInstance().updateTopic(topicModel);
                }
            }
        }

        // Releases the collected topics and starts another pull. This runs even when every topic
        // had dbInfo, in which case the array holds only nulls.
        SyncController.removeTopics(topics);

        //继续拉取数据
        UpwardSync.syncData();
    }

    /**
     * 拿到建表的topic,去建表
     */
    private static void handleDBTopic(List<SyncTopicDO> topicDOList) {
        if (topicDOList == null || topicDOList.isEmpty()) {
            return;
        }

        // Only topics with non-empty dbInfo are collected. initSchemaDB is still called when this
        // list ends up empty.
        List<SyncTopicDO> dbTopicList = new ArrayList<>();
        for (SyncTopicDO syncTopicDO : topicDOList) {
            if (!TextUtils.isEmpty(syncTopicDO.dbInfo)) {
                CDSSLogger.i("INIT" , "handle db init schema event! topic: {}, sequence: {}", syncTopicDO.topic, syncTopicDO.sequence);
                dbTopicList.add(syncTopicDO);
            }
        }

        // When schema creation succeeds, the created topics are released and a new data pull
        // starts. When it fails, each topic gets an alarm track and is removed from TopicManager
        // and SyncController, and no new pull is started.
        SchemaContext.getInstance().schemaInitializer.initSchemaDB(dbTopicList, new SchemaInitializer.InitDBCallback() {
            @Override
            public void initSuccess(List<SyncTopicDO> dbTopic) {
                if (dbTopic != null && !dbTopic.isEmpty()) {
                    String[] topics = new String[dbTopic.size()];

                    SyncTopicDO topicDO;
                    for (int i = 0; i < dbTopic.size(); i++) {
                        topicDO = dbTopic.get(i);
                        topics[i] = topicDO.topic;
                        CDSSLogger.i("INIT" , "DB init success, topic is " + topicDO.topic);
                    }

                    SyncController.removeTopics(topics);

                    //db创建成功则开始下面的流程
                    UpwardSync.syncData();
                }
            }

            @Override
            public void initFail(List<SyncTopicDO> dbTopic) {
                if (dbTopic != null && !dbTopic.isEmpty()) {
                    String[] topics = new String[dbTopic.size()];

                    SyncTopicDO topicDO;
                    for (int i = 0; i < dbTopic.size(); i++) {
                        topicDO = dbTopic.get(i);
                        topics[i] = topicDO.topic;
                        AlarmMonitor.addFailTrack("3002", topicDO.topic,
                                "DB_CREATE_TABLE_ERROR: {}", new Object[]{topicDO.topic});

                        CDSSLogger.i("INIT" , "DB init fail, topic is " + topicDO.topic);
                    }
                    TopicManager.getInstance().removeTopics(topics);

                    SyncController.removeTopics(topics);
                }
            }
        });
    }

    /**
     * 处理新增、修改、删除三种情况
     *
     * @param dataFrame 数据帧
     */
    private static void handleDataUpdate(String dataFrame) {
        // Each UpdateInfoDO is handled for its own topic. After the loop the whole list goes to
        // onDataUpdate, handled topics are released, and another pull starts.
        DataResponse dataResponse = DataResponse.parse(dataFrame);
        if (null == dataResponse) {
            CDSSLogger.w("DATA", "Parse failed, DataResponse is null");
            return;
        }

        final List<UpdateInfoDO> updateInfoDOList = dataResponse.data;
        if (updateInfoDOList == null || updateInfoDOList.size() <= 0) {
            CDSSLogger.w("DATA", "There is no data in DataResponse");
            return;
        }

        ArrayList<String> needRemoveTopicList = new ArrayList<>();

        int dataSize = updateInfoDOList.size();
        for (int i = 0; i < dataSize; i++) {
            UpdateInfoDO updateInfoDO = updateInfoDOList.get(i);
            String topicName = updateInfoDO.topic;
            CDSSLogger.i("DATA", "<3> {} handle data update push!", topicName);
            // For DB-stored topics the config decides the path. When it needs sync, the topic is
            // queued for release before the data is applied, so it is released even if
            // handleDataSync fails.
            if (TopicUtil.isDbStoreMode(topicName)) {
                //存储db的类型
                SchemaConfigDO config = TopicManager.getInstance().findConfigByTopic(topicName);
                if (config.isNeedSyncData()) {
                    //说明数据库创建成功,进行数据的操作
                    needRemoveTopicList.add(topicName);
                    boolean result = SchemaContext.getInstance().dbSyncProcessor.handleDataSync(updateInfoDO);

                    // localSequence advances only when the DB operation returns true. After a
                    // failed apply the old sequence stays in place for the next pull.
                    if (result) {
                        TopicModel topicModel = TopicManager.getInstance().getTopic(topicName);
                        topicModel.topicDO.localSequence = updateInfoDO.sequence;
                        TopicManager.getInstance().updateTopic(topicModel);

                        CDSSLogger.i("DATA", "<3> Topic {} DB operation success and save sequence {}", topicName, updateInfoDO.sequence);

                        // Checked after the new sequence is saved. When the topic has caught up,
                        // the business callback runs first and then the immediate refresh event.
                        if (TopicManager.getInstance().isDataSyncFinish(topicName)) {
                            //增量拉取完成,回调业务侧
                            if (mCallBack != null) {
                                mCallBack.onDataSyncFinish(topicName);
                            }
                            CDSS.onImmediatelyRefreshEvent(topicName);
                        }
                    }
                } else if (!config.isSuccess()) {
                    //建表失败,删除topic,再次初始化
                    CDSSLogger.w("DB", "<3> Topic {} DB init failed and re-init", topicName);
                    SyncMonitor.getInstance().setTopicDataActResult(updateInfoDO, false, SyncMonitor.MSGCODE.DBERROR);
                    TopicManager.getInstance().removeTopic(topicName);
                    SyncController.removeTopics(config.getTopic());
                    CDSS.initTopics(new Topic(config.getTopic(), config.getVersion()));
                }

            } else {
                //没有数据库建表数据库操作,只更新sequence
                needRemoveTopicList.add(topicName);
                TopicModel topicModel = TopicManager.getInstance().getTopic(topicName);
                topicModel.topicDO.localSequence = updateInfoDO.sequence;
                TopicManager.getInstance().updateTopic(topicModel);

                CDSSLogger.i("DATA", "<3> Topic {} not store by Dorado, remote sequence is {}", topicName, updateInfoDO.sequence);

                if (TopicManager.getInstance().isDataSyncFinish(topicName)) {
                    //增量拉取完成,回调业务侧
                    if (mCallBack != null) {
                        mCallBack.onDataSyncFinish(topicName);
                    }
                    CDSS.onImmediatelyRefreshEvent(topicName);
                }
            }
        }

        //业务侧回调
        if (mCallBack != null) {
            mCallBack.onDataUpdate(dataResponse.data);
        }

        // toArray with an empty array lets the list size the result. An empty list still triggers
        // the pull below.
        SyncController.removeTopics(needRemoveTopicList.toArray(new String[0]));
        //增量拉取
        UpwardSync.syncData();
    }

    /**
     * 处理控制帧
     *
     * @param controlFrame 控制帧
     */
    private static void processControlFrame(String controlFrame) {
        // Command type 1 asks the server for sequences again, type 2 clears topics and
        // re-initializes, and any other type is only logged.
        Command command = ProtocolParser.parseCommand(controlFrame);
        if (command != null && "csp".equals(command.protocol)) {
            switch (command.commandType) {
                case 1:
                    handleUpdateCommand(command);
                    break;
                case 2:
                    handleReinitCommand(controlFrame);
                    break;
                default:
                    CDSSLogger.w("DownwardSync", "DownwardSync.processControlFrame e, commandType cannot match, commandType=" + command.commandType);
            }
        }
    }

    /**
     * 处理增量更新指令
     *
     * @param command 控制帧
     */
    private static void handleUpdateCommand(Command command) {
        CDSSLogger.i("DB_SYNC_DATA", "Handle data update command");
        // The command's contents are not used; any update command simply triggers a fresh sequence
        // sync.
        UpwardSync.syncSequence();
    }

    /**
     * 处理清空数据指令
     *
     * @param controlFrame 控制帧
     */
    private static void handleReinitCommand(String controlFrame) {
        ReinitCommand reinitCommand = ProtocolParser.parseReinitCommand(controlFrame);
        if (reinitCommand == null) {
            return;
        }

        List<String> topicList = reinitCommand.topics;

        // A missing or empty topic list in the reinit command means every topic currently known to
        // TopicManager.
        if (topicList == null || topicList.isEmpty()) {
            //清空所有
            topicList = new ArrayList<String>();
            List<TopicModel> topicModels = TopicManager.getInstance().getAllTopics();
            for (TopicModel topicModel : topicModels) {
                topicList.add(topicModel.topicDO.topic);
            }
        }


        // Each topic gets one clear request, retried once when it returns false. The retry's
        // result is ignored, so a topic is removed below even if clearing failed twice or no
        // callback is set.
        if (mCallBack != null) {
            for (String topic : topicList) {
                boolean result = mCallBack.onClearDataCommand(topic);
                if (!result) {
                    //重试一次
                    mCallBack.onClearDataCommand(topic);
                }
            }
        }

        String[] topics = topicList.toArray(new String[topicList.size()]);
        // Topics are removed before UpwardSync.init, so re-initialization starts without local
        // state for them.
        TopicManager.getInstance().removeTopics(topics);

        //重新初始化数据
        UpwardSync.init();
    }

    /**
     * 处理rrpc请求
     */
    private static void processRrpcFrame(String dataFrame) {
        // RRPC frames are handled only when a processor is registered; otherwise they are dropped.
        // The request's data goes to the processor, and the result is wrapped with the same
        // request id and sent back as JSON over the keep-alive channel.
        if (null != CDSS.getRrpcProcessor()) {
            RrpcRequest rrpcRequest = ProtocolParser.parserRrpcRequest(dataFrame);
            String data = rrpcRequest.content.request_parameter.data;
            String result = CDSS.getRrpcProcessor().process(data);
            RrpcResponse response = ProtocolBuilder.buildRrpcResponse(rrpcRequest.content.request_id, result);
            ChannelContainer.getKeepAliveChannel().rrpcResponse(response.content.requestId, JSON.toJSONString(response));
        }
    }

    /**
     * Business hooks for downlink events. This class calls only onClearDataCommand,
     * onDataSyncFinish and the list form of onDataUpdate. onClearDataCommand must return true when
     * clearing worked; false triggers one retry.
     */
    public interface CallBack {
        /**
         * 清空数据指令
         * return true: 表示成功
         */
        boolean onClearDataCommand(String topic);

        /**
         * 增量数据处理完成拉取完成
         */
        void onDataSyncFinish(String topic);

        /**
         * 数据变更
         */
        void onDataUpdate(List<UpdateInfoDO> updateInfoList);

        void onDataUpdate(String topic);

        void onDownwardDataPush(DownwardDataEntity downwardDataEntity);

        void onCommandReceive(ArrayList<String> commands);

        void onDataSyncRefresh(String topic);
    }
}
