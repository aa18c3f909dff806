package com.milavan.wireless.im;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.conversation.ConversationService;
import com.milavan.wireless.im.conversation.ConversationServiceImpl;
import com.milavan.wireless.im.conversation.orm.ConversationStore;
import com.milavan.wireless.im.conversation.orm.ConversationStoreImpl;
import com.milavan.wireless.im.conversation.rpc.ConversationReadRPC;
import com.milavan.wireless.im.data.EnvType;
import com.milavan.wireless.im.message.Message;
import com.milavan.wireless.im.message.MessageService;
import com.milavan.wireless.im.message.orm.MessageStoreImpl;
import com.milavan.wireless.im.message.rpc.MessageReadRPC;
import com.milavan.wireless.im.message.rpc.MessageSendRPC;
import com.milavan.wireless.im.module.db.GreenDaoModule;
import com.milavan.wireless.im.module.db.IDatabaseModule;
import com.milavan.wireless.im.module.media.AudioManger;
import com.milavan.wireless.im.module.media.IMediaPlayerModule;
import com.milavan.wireless.im.module.storage.FileStorageModule;
import com.milavan.wireless.im.module.storage.IFileStorageModule;
import com.milavan.wireless.im.module.upload.HostFileUploadModule;
import com.milavan.wireless.im.module.upload.IFileUploadModule;
import com.milavan.wireless.im.module.upload.OSSUploadModule;
import com.milavan.wireless.im.rpc.ImRpc;
import com.milavan.wireless.im.rpc.RpcModule;
import com.milavan.wireless.im.support.Action;
import com.milavan.wireless.im.support.AndroidLog;
import com.milavan.wireless.im.support.FileUpload;
import com.milavan.wireless.im.support.ISwitchModule;
import com.milavan.wireless.im.support.IStatisticsModule;
import com.milavan.wireless.im.support.L;
import com.milavan.wireless.im.support.LocalBroadcast;
import com.milavan.wireless.im.support.StatisticsTracker;
import com.milavan.wireless.im.support.Supplier;
import com.milavan.wireless.im.support.strategy.ImageStrategy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The IM engine: configured once by the host (its RPC, upload, tracking, executor and log), then
 * initialised for the logged-in user, whose database, conversations and messages it opens; sync()
 * pulls the user's new messages and conversations from the server.
 */
public class IMServiceEngine {

    public static final int STATUS_CONFIGURED = 1;
    public static final int STATUS_INITIALIZED = 2;
    public static final int ERROR_NOT_CONFIGURED = 1001;
    public static final int ERROR_INITIALIZE = 1002;

    private static final String TAG = "IM_ENGINE";
    private static final String PREFS = "milavan_im_sync";
    private static final IMServiceEngine INSTANCE = new IMServiceEngine();
    private static volatile boolean sInitSuccess;

    private Context context;
    private String appCode;
    private EnvType envType;
    private IEngineCallback engineCallback;
    private RpcModule rpcModule;
    private ISwitchModule switchModule;
    private StatisticsTracker statistics = new StatisticsTracker(null);
    private Executor executor;
    private FileUpload fileUpload;
    private L log = new AndroidLog();
    private Map<String, Object> extra = new HashMap<>();

    private long userId;
    private IDatabaseModule databaseModule;
    private IFileStorageModule fileStorageModule;
    private IFileUploadModule uploadModule;
    private IMediaPlayerModule mediaPlayerModule;
    private ConversationService conversationService;
    private MessageService messageService;
    private volatile ImRpc rpc;
    private final ExecutorService scheduler = Executors.newSingleThreadExecutor();

    public static IMServiceEngine getInstance() {
        return INSTANCE;
    }

    public static boolean isInitSuccess() {
        return sInitSuccess;
    }

    /**
     * The settings the host gives before the first login.
     */
    public class Config {

        public Config setRpcModule(RpcModule module) {
            rpcModule = module;
            return this;
        }

        public Config setSwitchModule(ISwitchModule module) {
            switchModule = module;
            return this;
        }

        public Config setStatisticsModule(IStatisticsModule module) {
            statistics = new StatisticsTracker(module);
            return this;
        }

        public Config setExecutor(Executor value) {
            executor = value;
            return this;
        }

        public Config setFileUpload(FileUpload value) {
            fileUpload = value;
            return this;
        }

        public Config setLog(L value) {
            if (value != null) {
                log = value;
            }
            return this;
        }

        public Config setExtra(Map<String, Object> value) {
            if (value != null) {
                extra = value;
            }
            return this;
        }

        public void config() {
            ImageStrategy.getInstance().initialize(context);
            if (engineCallback != null) {
                engineCallback.onInfo(STATUS_CONFIGURED);
            }
        }
    }

    public Config configure(Context context, String appCode, EnvType envType) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appCode = appCode;
        this.envType = envType;
        return new Config();
    }

    public void setEngineInitCallback(IEngineCallback callback) {
        engineCallback = callback;
    }

    /**
     * Opens the user's IM and pulls what is new for them.
     */
    public synchronized void initialize(long uid) {
        if (context == null || rpcModule == null) {
            if (engineCallback != null) {
                engineCallback.onError(ERROR_NOT_CONFIGURED, "configure the engine before initialize");
            }
            return;
        }
        try {
            sInitSuccess = false;
            userId = uid;
            if (databaseModule == null) {
                databaseModule = new GreenDaoModule(context, String.valueOf(uid));
            } else {
                databaseModule.switchDatabase(String.valueOf(uid));
            }
            fileStorageModule = new FileStorageModule(log);
            if (fileUpload != null) {
                uploadModule = new HostFileUploadModule(fileUpload);
            } else {
                uploadModule = new OSSUploadModule(context, envType, log);
            }
            uploadModule.initialize(extra);
            mediaPlayerModule = null;
            rpc = new ImRpc(rpcModule, uid);
            final ImRpc currentRpc = rpc;
            LocalBroadcast broadcast = new LocalBroadcast(context);
            ConversationStore conversationStore = new ConversationStoreImpl();
            conversationService = new ConversationServiceImpl(uid, conversationStore, new Supplier<ConversationReadRPC>() {
                @Override
                public ConversationReadRPC get() {
                    return currentRpc;
                }
            }, scheduler, broadcast, log);
            messageService = new MessageService(new MessageStoreImpl(), conversationStore, new Supplier<MessageSendRPC>() {
                @Override
                public MessageSendRPC get() {
                    return currentRpc;
                }
            }, new Supplier<MessageReadRPC>() {
                @Override
                public MessageReadRPC get() {
                    return currentRpc;
                }
            }, uploadModule, scheduler, broadcast, log);
            sInitSuccess = true;
            if (engineCallback != null) {
                engineCallback.onInfo(STATUS_INITIALIZED);
            }
        } catch (Throwable t) {
            log.e(TAG, "initialize failed", t);
            if (engineCallback != null) {
                engineCallback.onError(ERROR_INITIALIZE, String.valueOf(t.getMessage()));
            }
            return;
        }
        sync();
    }

    /**
     * Pulls the messages after the last one kept and then the conversations, and keeps them;
     * the conversation listeners then hear of the changes.
     */
    public void sync() {
        if (!sInitSuccess) {
            return;
        }
        final ImRpc currentRpc = rpc;
        final long uid = userId;
        run(new Runnable() {
            @Override
            public void run() {
                final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                final String key = "last_msg_id_" + uid;
                currentRpc.listMessages(prefs.getLong(key, 0), new Action<List<Message>>() {
                    @Override
                    public void done(final List<Message> messages) {
                        if (messages == null || currentRpc != rpc) {
                            return;
                        }
                        if (messages.isEmpty()) {
                            syncConversations(currentRpc);
                            return;
                        }
                        messageService.createReceiver().onReceive(messages, new Action<JSONObject>() {
                            @Override
                            public void done(JSONObject ack) {
                                long last = prefs.getLong(key, 0);
                                for (Message message : messages) {
                                    last = Math.max(last, message.getMsgId());
                                }
                                prefs.edit().putLong(key, last).apply();
                                syncConversations(currentRpc);
                            }
                        });
                    }
                });
            }
        });
    }

    private void syncConversations(final ImRpc currentRpc) {
        currentRpc.listConversations(new Action<List<Conversation>>() {
            @Override
            public void done(List<Conversation> conversations) {
                if (conversations != null && currentRpc == rpc) {
                    conversationService.createConversationReceiver().onReceive(conversations, new Action<Boolean>() {
                        @Override
                        public void done(Boolean success) {
                            log.i(TAG, "conversations synced: " + success);
                        }
                    });
                }
            }
        });
    }

    private void run(Runnable runnable) {
        if (executor != null) {
            executor.execute(runnable);
        } else {
            scheduler.execute(runnable);
        }
    }

    public String currentUserId() {
        return String.valueOf(userId);
    }

    public Context getGlobalContext() {
        return context;
    }

    public String getAppCode() {
        return appCode;
    }

    public EnvType getEnvType() {
        return envType;
    }

    public L getLog() {
        return log;
    }

    public StatisticsTracker getStatisticsModule() {
        return statistics;
    }

    public boolean getSwitch(String key) {
        return switchModule != null && switchModule.getSwitch(key);
    }

    public IDatabaseModule getDatabaseModule() {
        return databaseModule;
    }

    public IFileStorageModule getFileStorageModule() {
        return fileStorageModule;
    }

    public IFileUploadModule getFileUploadModule() {
        return uploadModule;
    }

    /**
     * The voice player, set up when first asked for.
     */
    public synchronized IMediaPlayerModule getMediaPlayerModule() {
        if (mediaPlayerModule == null) {
            mediaPlayerModule = new AudioManger(log);
            mediaPlayerModule.initialize(extra);
        }
        return mediaPlayerModule;
    }

    public ConversationService getConversationService() {
        return conversationService;
    }

    public MessageService getMessageService() {
        return messageService;
    }
}
