package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import SendCmd.CmdCallback;
import SendCmd.CmdError;
import SendCmd.CmdPrx;
import SendCmd.CmdPrxHelper;
import SendCmd._CmdDisp;

/**
 * Stands for the VoIP call server of the DortaNex SDK (and the operator line behind it), which
 * cannot be had: a ZeroC Ice server on a loopback port serving SendCmd::Cmd. The app's SDK sends
 * JSON commands (login, call, hangup, dtmf, logout) and the server pushes call events back over the
 * same connection (bidirectional Ice) to the identity the client gave at login: the called party
 * answering ("accept") or the call ending ("release" with a code).
 * <p>
 * Accounts and their passwords are the ones the gateway's applyCallSilk issued ({@link #issue}).
 * The called party answers after a short ring, unless its number is listed in the data as busy
 * (released with code 110) or not answering (code 111). A talk is charged by the started minute
 * from the employee's VoIP balance when it ends. {@link #start()} starts it once per JVM and sets
 * the system property {@code dortanex.server} (host:port) that the SDK reads.
 */
public final class CallServer extends _CmdDisp {

    public static final String SERVER_PROPERTY = "dortanex.server";
    static final long RING_MILLIS = 300;

    private static CallServer running;

    private final Ice.Communicator communicator;
    private final String address;
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "call-server-timer");
        t.setDaemon(true);
        return t;
    });
    private final AtomicLong nextId = new AtomicLong(1);
    /** account -> password (token) issued by the gateway */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** account -> the employee it was issued to */
    private final Map<String, String> owners = new ConcurrentHashMap<>();
    /** account -> the number the line was applied for (the line connects to it) */
    private final Map<String, String> called = new ConcurrentHashMap<>();
    /** connection -> logged-in account */
    private final Map<Ice.Connection, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Talk> talks = new ConcurrentHashMap<>();
    /** employee -> remaining minutes */
    private final Map<String, Integer> balances = new ConcurrentHashMap<>();
    private final JsonObject data;

    private static final class Session {
        final String account;
        final CmdPrx client;

        Session(String account, CmdPrx client) {
            this.account = account;
            this.client = client;
        }
    }

    /** One call: who placed it, the number, whether it was answered and when. */
    public static final class Talk {
        public final String callId;
        public final String account;
        public final String number;
        public final String called;
        public final String data;
        public volatile long answeredAt;
        public volatile boolean ended;
        public final StringBuilder dtmf = new StringBuilder();
        final Session session;

        Talk(String callId, Session session, String number, String called, String data) {
            this.callId = callId;
            this.account = session.account;
            this.session = session;
            this.number = number;
            this.called = called;
            this.data = data;
        }
    }

    private CallServer(JsonObject data) {
        this.data = data;
        Ice.InitializationData init = new Ice.InitializationData();
        init.properties = Ice.Util.createProperties();
        init.properties.setProperty("Ice.Default.EncodingVersion", "1.0");
        init.properties.setProperty("Ice.ThreadPool.Server.SizeMax", "4");
        communicator = Ice.Util.initialize(init);
        Ice.ObjectAdapter adapter = communicator.createObjectAdapterWithEndpoints("CallServer", "tcp -h 127.0.0.1 -p 0");
        adapter.add(this, Ice.Util.stringToIdentity("Cmd"));
        adapter.activate();
        Ice.TCPEndpointInfo info = (Ice.TCPEndpointInfo) adapter.getEndpoints()[0].getInfo();
        address = "127.0.0.1:" + info.port;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("balances").entrySet()) {
            balances.put(e.getKey(), e.getValue().getAsInt());
        }
    }

    /** Starts the call server once per JVM and points {@value #SERVER_PROPERTY} at it. */
    public static synchronized CallServer start() {
        if (running == null) {
            running = new CallServer(CourierServer.seed("sms").getAsJsonObject("voip"));
        }
        System.setProperty(SERVER_PROPERTY, running.address);
        return running;
    }

    /**
     * The gateway issues an account and password for one employee's call to a number (refused
     * with code 8701 when the employee has no minutes left).
     */
    JsonObject issue(String employee, String calledNumber) throws CourierServer.Refusal {
        int balance = balances.computeIfAbsent(employee, k -> data.get("defaultBalance").getAsInt());
        if (balance <= 0) {
            throw new CourierServer.Refusal("8701", "通话余额不足，请充值");
        }
        String account = "vp" + nextId.getAndIncrement();
        String password = "tk-" + Long.toHexString(System.nanoTime());
        passwords.put(account, password);
        owners.put(account, employee);
        called.put(account, calledNumber);
        JsonObject result = new JsonObject();
        result.addProperty("account", account);
        result.addProperty("token", password);
        result.addProperty("sn", "SN" + nextId.getAndIncrement());
        result.addProperty("callNumber", data.get("lineNumber").getAsString());
        result.addProperty("balance", balance);
        return result;
    }

    /** The calls placed so far, by call id. */
    public Map<String, Talk> talks() {
        return talks;
    }

    /** The remaining minutes of an employee. */
    public int balanceOf(String employee) {
        return balances.getOrDefault(employee, data.get("defaultBalance").getAsInt());
    }

    /** The called party hangs up (as a phone does), releasing the call with code 0. */
    public boolean peerHangup(String callId) {
        Talk talk = talks.get(callId);
        if (talk == null || talk.ended) {
            return false;
        }
        end(talk, 0);
        return true;
    }

    @Override
    public void sendCmd_async(CmdCallback callback, String cmd, Ice.Current current) throws CmdError {
        JsonObject json;
        try {
            json = JsonParser.parseString(cmd).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new CmdError(2, "数据错误");
        }
        String name = text(json, "cmd");
        switch (name) {
            case "login": {
                String account = text(json, "user");
                String password = passwords.get(account);
                if (password == null || !password.equals(text(json, "password"))) {
                    throw new CmdError(7, "账号或密码错误");
                }
                CmdPrx client = CmdPrxHelper.uncheckedCast(
                        current.con.createProxy(Ice.Util.stringToIdentity(text(json, "identity"))));
                sessions.put(current.con, new Session(account, client));
                callback.response("{}");
                return;
            }
            case "logout":
                sessions.remove(current.con);
                callback.response("{}");
                return;
            case "call": {
                Session session = session(current);
                String number = text(json, "number");
                if (!number.matches("\\d{3,}")) {
                    throw new CmdError(113, "号码错误");
                }
                Talk talk = new Talk("C" + nextId.getAndIncrement(), session, number,
                        called.getOrDefault(session.account, number), text(json, "data"));
                talks.put(talk.callId, talk);
                JsonObject answer = new JsonObject();
                answer.addProperty("callId", talk.callId);
                callback.response(answer.toString());
                ring(talk);
                return;
            }
            case "hangup": {
                session(current);
                Talk talk = talks.get(text(json, "callId"));
                if (talk == null || talk.ended) {
                    throw new CmdError(9, "当前没有通话");
                }
                charge(talk);
                callback.response("{}");
                return;
            }
            case "dtmf": {
                session(current);
                Talk talk = talks.get(text(json, "callId"));
                if (talk == null || talk.ended || talk.answeredAt == 0) {
                    throw new CmdError(9, "当前没有通话");
                }
                talk.dtmf.append(text(json, "dtmf"));
                callback.response("{}");
                return;
            }
            default:
                throw new CmdError(2, "未知命令: " + name);
        }
    }

    private Session session(Ice.Current current) throws CmdError {
        Session session = sessions.get(current.con);
        if (session == null) {
            throw new CmdError(6, "尚未登录");
        }
        return session;
    }

    /** The called party's phone rings: it answers, is busy or does not answer. */
    private void ring(Talk talk) {
        JsonObject callees = data.getAsJsonObject("callees");
        String behaviour = callees.has(talk.called) ? callees.get(talk.called).getAsString() : "answer";
        timer.schedule(() -> {
            if (talk.ended) {
                return;
            }
            if ("busy".equals(behaviour)) {
                end(talk, 110);
            } else if ("noAnswer".equals(behaviour)) {
                end(talk, 111);
            } else {
                talk.answeredAt = System.currentTimeMillis();
                push(talk, "accept", 0);
            }
        }, RING_MILLIS, TimeUnit.MILLISECONDS);
    }

    private void end(Talk talk, int code) {
        charge(talk);
        push(talk, "release", code);
    }

    /** A talk ends once; an answered one is charged by the started minute. */
    private synchronized void charge(Talk talk) {
        if (talk.ended) {
            return;
        }
        talk.ended = true;
        if (talk.answeredAt > 0) {
            long minutes = Math.max(1, (System.currentTimeMillis() - talk.answeredAt + 59999) / 60000);
            String employee = owners.get(talk.account);
            if (employee != null) {
                balances.compute(employee, (k, v) -> Math.max(0, (v == null ? 0 : v) - (int) minutes));
            }
        }
    }

    private void push(Talk talk, String cmd, int code) {
        JsonObject json = new JsonObject();
        json.addProperty("cmd", cmd);
        json.addProperty("callId", talk.callId);
        json.addProperty("code", code);
        talk.session.client.begin_sendCmd(json.toString());
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
