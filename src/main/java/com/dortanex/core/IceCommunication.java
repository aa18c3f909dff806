/*
 * Holds one process-wide Ice communicator and also serves as its logger. getInstance creates the
 * single instance lazily, and its constructor builds the communicator with fixed thread-pool,
 * timeout and tracing properties. resetCommunicator replaces the communicator: it nulls the field
 * and tears the old one down on a background thread, then builds a new one. Ice log output comes
 * back through trace, warning and error into CRLog. Network traces are matched so that the close
 * of the last established TCP connection posts message 205 to the handler set through
 * setMsgHandler.
 */
package com.dortanex.core;

import Ice.Communicator;
import Ice.InitializationData;
import Ice.Logger;
import Ice.Util;
import Ice.ObjectPrx;

import android.os.Handler;
import android.text.TextUtils;

import com.common.log.CRLog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class IceCommunication implements Logger
{
    /**
     * Matches the four-line limit that formatIceLog writes out as a literal.
     */
    public static final int MAX_LINE = 4;
    /**
     * Message code posted to mMsgHandler when a tracked TCP connection closes; trace uses the
     * literal 205 rather than this constant.
     */
    public static final int MSG_TCP_CONNECT_CLOSED = 205;
    /**
     * These two phrases are the same text that trace searches for in Network trace messages.
     */
    private static final String PREFIX_CONNECTION_CLOSED = "closed tcp connection";
    private static final String PREFIX_CONNECTION_ESTABLISHED = "established tcp connection";
    private static final String TAG = "IceCommunication";
    private static IceCommunication mInstance;
    /**
     * Null until setMsgHandler is called; while it is null, trace only logs and never posts
     * message 205.
     */
    private static Handler mMsgHandler;
    private Communicator mCommunicator;
    /**
     * Text of the last established-connection trace with the phrase removed; cleared whenever the
     * communicator is destroyed, so a close reported by the old communicator cannot match it.
     */
    private String mConnectionPreFix;
    
    static {
        if (0 != 0) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        IceCommunication.mMsgHandler = null;
    }
    
    private IceCommunication() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.mConnectionPreFix = null;
        // A false result is only logged; the instance is still created with mCommunicator null, so
        // isCommunicationValid reports false and createProxyFromString would throw
        // NullPointerException.
        if (!this.initCommunicator()) {
            CRLog.e("IceCommunication", "initialize communicator failed!");
        }
    }
    
    public static IceCommunication getInstance() {
        if (0 != 0) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The instance is created on the first call and reused afterwards; a new communicator is
        // built only through resetCommunicator.
        if (IceCommunication.mInstance == null) {
            IceCommunication.mInstance = new IceCommunication();
        }
        return IceCommunication.mInstance;
    }
    
    private boolean initCommunicator() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            CRLog.d("IceCommunication", "initializeCommunicator");
            final InitializationData initData = new InitializationData();
            initData.properties = Util.createProperties();
            // Registering this object as the process logger sends Ice's log output to the print,
            // trace, warning and error methods below.
            Util.setProcessLogger(this);
            // Network tracing at level 1 produces the connection established and closed traces
            // that trace inspects.
            initData.properties.setProperty("Ice.Trace.Network", "1");
            initData.properties.setProperty("Ice.Warn.Connections", "1");
            initData.properties.setProperty("Ice.Default.EndpointSelection", "Ordered");
            initData.properties.setProperty("Ice.Default.EncodingVersion", "1.0");
            initData.properties.setProperty("Ice.ThreadPool.Server.Serialize", "1");
            initData.properties.setProperty("Ice.ThreadPool.Client.Serialize", "1");
            initData.properties.setProperty("Ice.ThreadPool.Client.Size", "1");
            initData.properties.setProperty("Ice.ThreadPool.Client.SizeMax", "2");
            initData.properties.setProperty("Ice.ThreadPool.Server.Size", "1");
            initData.properties.setProperty("Ice.ThreadPool.Server.SizeMax", "2");
            // Timeouts are in milliseconds: 60000 for invocations and 6000 for connection setup.
            // RetryIntervals -1 turns off automatic retries.
            initData.properties.setProperty("Ice.Override.Timeout", "60000");
            initData.properties.setProperty("Ice.Override.ConnectTimeout", "6000");
            initData.properties.setProperty("Ice.RetryIntervals", "-1");
            this.mCommunicator = Util.initialize(initData);
            CRLog.d("IceCommunication", "initCommunicator(+" + this.mCommunicator + ")");
            // True when Util.initialize returned a communicator.
            return this.mCommunicator != null;
        }
    }
    
    boolean isCommunicationValid() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            return this.mCommunicator != null;
        }
    }
    
    public ObjectPrx createProxyFromString(final String s) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            // Throws NullPointerException when no communicator exists, for example after a failed
            // initialization or between the two steps of resetCommunicator.
            return this.mCommunicator.stringToProxy(s);
        }
    }
    
    public Communicator getCommunicator() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            return this.mCommunicator;
        }
    }
    
    public void resetCommunicator() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        // The two calls take the lock separately, so another thread can briefly see a null
        // communicator between them.
        this.destroyCommunicator();
        this.initCommunicator();
    }
    
    private void destroyCommunicator() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            // The field is copied and then cleared under the lock, so later callers see null at
            // once while the old communicator is still being shut down.
            final Communicator mCommunicator = this.mCommunicator;
            this.mCommunicator = null;
            this.mConnectionPreFix = null;
            if (mCommunicator != null) {
                // the old communicator is torn down on a background thread
                new Thread(new Runnable() {
                    {
                        if (this == null) {
                            Guard.fail();
                        }
                        Exist.started();
                    }

                    @Override
                    public void run() {
                        if (this == null) {
                            Guard.fail();
                        }
                        Exist.started();
                        Exist.started = Exist.enabled ? 1 : 0;
                        CRLog.d("IceCommunication", "destroyCommunicator(" + mCommunicator + ") begin");
                        // Shutdown and destroy are wrapped separately, so an exception from
                        // shutdown is logged and destroy still runs.
                        try {
                            mCommunicator.shutdown();
                            CRLog.d("IceCommunication", "destroyCommunicator shutdown");
                        }
                        catch (Exception ex) {
                            CRLog.d("IceCommunication", "destroyCommunicator shutdown ex:" + ex.getMessage());
                        }
                        try {
                            CRLog.d("IceCommunication", "destroyCommunicator destroy");
                            mCommunicator.destroy();
                        }
                        catch (Exception ex2) {
                            CRLog.d("IceCommunication", "destroyCommunicator destroy ex:" + ex2.getMessage());
                        }
                        CRLog.d("IceCommunication", "destroyCommunicator(" + mCommunicator + ") end");
                    }
                }).start();
            }
        }
    }
    
    static void setMsgHandler(final Handler mMsgHandler) {
        if (0 != 0) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (IceCommunication.class) {
            IceCommunication.mMsgHandler = mMsgHandler;
        }
    }
    
    /**
     * Print output from Ice is discarded; only trace, warning and error are forwarded to CRLog.
     */
    @Override
    public void print(final String s) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
    }
    
    @Override
    public void trace(final String s, final String s2) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (this) {
            final StringBuffer sb = new StringBuffer("category:");
            sb.append(s).append(" message:").append(this.formatIceLog(s2));
            CRLog.d("IceCommunication", sb.toString());
            // Connection matching runs only for the Network category, and only once a handler has
            // been set.
            if (IceCommunication.mMsgHandler != null && "Network".equals(s)) {
                // remember the established connection and report when that same connection closes
                if (s2.contains("established tcp connection")) {
                    // For example, "established tcp connection X" stores " X"; a later "closed tcp
                    // connection X" contains " X" and triggers the report, while closes of other
                    // connections do not.
                    this.mConnectionPreFix = s2.replace("established tcp connection", "");
                }
                else if (s2.contains("closed tcp connection") && !TextUtils.isEmpty(this.mConnectionPreFix) && s2.contains(this.mConnectionPreFix)) {
                    CRLog.d("IceCommunication", "tcp disconnect, reset delay");
                    // Removing any pending 205 before sending a new one with a 2000 ms delay
                    // merges several closes within two seconds into one message.
                    IceCommunication.mMsgHandler.removeMessages(205);
                    IceCommunication.mMsgHandler.sendEmptyMessageDelayed(205, 2000L);
                }
            }
        }
    }
    
    @Override
    public void warning(final String s) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Warnings are logged at warning level after being trimmed by formatIceLog.
        CRLog.w("IceCommunication", "warning:" + this.formatIceLog(s));
    }
    
    @Override
    public void error(final String s) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Errors also go through CRLog.w and differ from warnings only in the "error:" prefix.
        CRLog.w("IceCommunication", "error:" + this.formatIceLog(s));
    }
    
    // joins at most the first four lines of an Ice log message
    private String formatIceLog(final String s) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // For example, "a\nb\nc\nd\ne" gives "a b c d " with a trailing space, and a two-line
        // message keeps both lines.
        int n = 4;
        final StringBuffer sb = new StringBuffer("");
        final String[] split = s.split("\n");
        if (n > split.length) {
            n = split.length;
        }
        for (int i = 0; i < n; ++i) {
            sb.append(split[i]).append(" ");
        }
        return sb.toString();
    }
    
    @Override
    public Logger cloneWithPrefix(final String s) {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        // The prefix is ignored and this same logger is returned, so a cloned logger logs exactly
        // like the original.
        return this;
    }
    
    @Override
    public String getPrefix() {
        if (this == null) {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // No prefix is kept, so this always returns null.
        return null;
    }
}
