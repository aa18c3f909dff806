package com.dortanex.core;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.common.log.CRLog;
import com.common.tool.ThreadHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import SendCmd.CmdError;
import SendCmd.CmdPrx;
import SendCmd.CmdPrxHelper;
import SendCmd._CmdDisp;

/**
 * 与呼叫服务器的命令通道（ZeroC Ice 的 SendCmd::Cmd 接口）。
 * <ul>
 * <li>发命令：{@link #sendCmd} 经服务器的 Cmd 代理发出一条 JSON 命令，应答或异常在命令线程上交给回调；</li>
 * <li>收命令：本对象也是 Cmd 的实现，挂在一个无端点的 adapter 上并绑到与服务器的连接（双向连接），
 * 服务器经同一连接推来的命令（对方接听、挂断、来电…）交给 {@link CmdListener}。</li>
 * </ul>
 * 服务器地址来自设置 {@value #SERVER_PROPERTY}（host:port，多个用逗号分隔，依次使用）；
 * 服务器回答忙时该地址静默一段时间，期间换用下一个。
 */
class CmdImpl extends _CmdDisp {

    private static final String TAG = "CmdImpl";

    /** 呼叫服务器地址的设置（系统属性） */
    static final String SERVER_PROPERTY = "dortanex.server";

    /** 服务器忙时的静默时长（秒） */
    private static final int BUSY_SILENT_TIME = 30;

    private static CmdImpl mInstance;

    /**
     * 一条命令的结果
     */
    interface CmdCallback {
        void onResponse(String response);

        void onException(Exception e);
    }

    /**
     * 服务器推来的命令
     */
    interface CmdListener {
        void onCmd(JSONObject cmd);
    }

    /**
     * 回答过“忙”的服务器，到 until 之前不再使用
     */
    class BusyServer {
        final String addr;
        final long until;

        BusyServer(String addr, int silentTime) {
            this.addr = addr;
            this.until = SystemClock.elapsedRealtime() + silentTime * 1000L;
        }

        boolean isBusy() {
            return SystemClock.elapsedRealtime() < until;
        }
    }

    private final ThreadHandler mHandler;
    private final Ice.Identity mIdentity;
    private final List<BusyServer> mBusyServers = new ArrayList<>();
    private final List<CmdListener> mListeners = new CopyOnWriteArrayList<>();
    private String mServerAddr;
    private CmdPrx mProxy;
    private Ice.ObjectAdapter mCmdAdapter;

    private CmdImpl(Context context) {
        mHandler = ThreadHandler.createHandler(TAG, null);
        mIdentity = new Ice.Identity(UUID.randomUUID().toString(), "client");
    }

    static synchronized void createInstance(Context context) {
        if (mInstance == null) {
            mInstance = new CmdImpl(context);
        }
    }

    static synchronized CmdImpl getInstance() {
        return mInstance;
    }

    /**
     * 本端命令对象的标识（登录时告诉服务器，服务器据此把命令推回来）
     */
    String getIdentity() {
        return Ice.Util.identityToString(mIdentity);
    }

    void addListener(CmdListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * 发一条命令；应答交给 callback.onResponse，服务器拒绝（CmdError）或发送失败交给 callback.onException
     */
    void sendCmd(final String cmd, final CmdCallback callback) {
        final CmdPrx proxy;
        try {
            proxy = getProxy();
        } catch (Exception e) {
            CRLog.w(TAG, "sendCmd no server: " + e.getMessage());
            mHandler.post(new CmdImpl$13(this, callback, e));
            return;
        }
        CRLog.d(TAG, "sendCmd:" + cmd);
        proxy.begin_sendCmd(cmd,
                response -> mHandler.post(new CmdImpl$11(this, callback, response)),
                userException -> {
                    if (userException instanceof CmdError
                            && ((CmdError) userException).code == SVSDK_ERR_DEF.SERVER_BUSY.value()) {
                        mHandler.post(new CmdImpl$8(this, BUSY_SILENT_TIME));
                        resetProxy(proxy);
                    }
                    mHandler.post(new CmdImpl$12(this, callback, userException));
                },
                exception -> {
                    resetProxy(proxy);
                    mHandler.post(new CmdImpl$13(this, callback, exception));
                });
    }

    private synchronized CmdPrx getProxy() {
        if (mProxy != null) {
            return mProxy;
        }
        if (TextUtils.isEmpty(mServerAddr)) {
            mServerAddr = pickServer();
        }
        if (TextUtils.isEmpty(mServerAddr)) {
            throw new IllegalStateException("no call server (" + SERVER_PROPERTY + ")");
        }
        IceCommunication ice = IceCommunication.getInstance();
        int colon = mServerAddr.lastIndexOf(':');
        Ice.ObjectPrx base = ice.createProxyFromString("Cmd:tcp -h " + mServerAddr.substring(0, colon)
                + " -p " + mServerAddr.substring(colon + 1));
        mProxy = CmdPrxHelper.uncheckedCast(base);
        if (mCmdAdapter == null) {
            mCmdAdapter = ice.getCommunicator().createObjectAdapter("");
            mCmdAdapter.add(this, mIdentity);
            mCmdAdapter.activate();
        }
        // 推送命令经与服务器的同一连接回来：把 adapter 绑到这条连接
        mHandler.post(new CmdImpl$7(this));
        return mProxy;
    }

    /**
     * 连接出错后丢掉代理，下一条命令重新连接
     */
    private synchronized void resetProxy(CmdPrx proxy) {
        if (mProxy == proxy) {
            mProxy = null;
        }
    }

    /**
     * 设置里的地址中第一个不在静默期的
     */
    private String pickServer() {
        String setting = System.getProperty(SERVER_PROPERTY, "");
        for (String addr : setting.split(",")) {
            String one = addr.trim();
            if (one.isEmpty() || one.indexOf(':') < 0) {
                continue;
            }
            boolean busy = false;
            for (BusyServer server : mBusyServers) {
                if (server.addr.equals(one) && server.isBusy()) {
                    busy = true;
                }
            }
            if (!busy) {
                return one;
            }
        }
        return null;
    }

    /**
     * 把收命令的 adapter 绑到当前与服务器的连接
     */
    void setCmdAdapter(Ice.ObjectAdapter adapter) {
        CmdPrx proxy;
        synchronized (this) {
            proxy = mProxy;
        }
        if (proxy != null && adapter != null) {
            proxy.ice_getConnection().setAdapter(adapter);
        }
    }

    static Ice.ObjectAdapter getCmdAdapter(CmdImpl cmdImpl) {
        return cmdImpl.mCmdAdapter;
    }

    static String getServerAddr(CmdImpl cmdImpl) {
        return cmdImpl.mServerAddr;
    }

    static synchronized void setServerAddr(CmdImpl cmdImpl, String addr) {
        cmdImpl.mServerAddr = addr;
        cmdImpl.mProxy = null;
    }

    static List<BusyServer> getBusyServers(CmdImpl cmdImpl) {
        return cmdImpl.mBusyServers;
    }

    /**
     * 服务器推来的命令
     */
    @Override
    public void sendCmd_async(SendCmd.CmdCallback callback, String cmd, Ice.Current current) throws CmdError {
        CRLog.d(TAG, "receiveCmd:" + cmd);
        JSONObject json;
        try {
            json = new JSONObject(cmd);
        } catch (JSONException e) {
            throw new CmdError(SVSDK_ERR_DEF.DATA_ERR.value(), "bad command: " + cmd);
        }
        for (CmdListener listener : mListeners) {
            listener.onCmd(json);
        }
        callback.response("{}");
    }
}
