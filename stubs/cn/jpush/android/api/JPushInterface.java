package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

import cn.jpush.android.data.JPushLocalNotification;

/**
 * Stand-in for the JPush SDK entry (JPush needs its servers and its native library, neither of
 * which is here). It keeps what JPush's server keeps for this device (registration id, tags, alias,
 * mobile number) in the app's preferences, checks them as JPush does (a tag or alias is 1 to 40
 * bytes of letters, digits, Chinese characters, "_" and "@!#$&*+=.|"; a mobile number is 3 to 20
 * digits), and answers every operation asynchronously to the app's JPushMessageReceivers as a
 * broadcast ({@value #ACTION_RECEIVE_MESSAGE}, category the app's package). Error codes: 0 ok,
 * 6001 invalid tag or alias, 6013 invalid mobile number, 6022 push stopped. Registrations and
 * notifications also go out as JPush's own broadcasts (cn.jpush.android.intent.REGISTRATION,
 * NOTIFICATION_RECEIVED, NOTIFICATION_OPENED; the push's extras JSON in cn.jpush.android.EXTRA).
 */
public class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_KIND = "jpush.kind";
    public static final String EXTRA_PAYLOAD = "jpush.payload";

    // JPush's own broadcasts (to the app's receivers declared for them) and their extras
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final Pattern VALID = Pattern.compile("[A-Za-z0-9_@!#$&*+=.|\\u4e00-\\u9fa5]+");
    private static final Map<Long, Object> PAYLOADS = new HashMap<>();
    private static final AtomicLong NEXT = new AtomicLong();

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE);
    }

    /** Hands a payload to the receiver; only JPushMessageReceiver takes it back. */
    public static synchronized Object take(long id) {
        return PAYLOADS.get(id);
    }

    private static void deliver(Context context, String kind, Object payload) {
        long id = NEXT.incrementAndGet();
        synchronized (JPushInterface.class) {
            PAYLOADS.put(id, payload);
        }
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        intent.putExtra(EXTRA_KIND, kind);
        intent.putExtra(EXTRA_PAYLOAD, id);
        context.getApplicationContext().sendBroadcast(intent);
    }

    /** JPush also sends registrations, messages and notifications as its own broadcasts. */
    private static void broadcast(Context context, String action, String... extras) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.addCategory(context.getPackageName());
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        context.getApplicationContext().sendBroadcast(intent);
    }

    private static void broadcastNotification(Context context, String action, NotificationMessage message) {
        broadcast(context, action, EXTRA_MSG_ID, message.msgId, EXTRA_NOTIFICATION_TITLE, message.notificationTitle,
                EXTRA_ALERT, message.notificationContent, EXTRA_EXTRA, message.notificationExtras);
    }

    // ---- lifecycle ----

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (!prefs.contains("rid")) {
            prefs.edit().putString("rid", UUID.randomUUID().toString().replace("-", "").substring(0, 19)).apply();
        }
        deliver(context, "register", getRegistrationID(context));
        broadcast(context, ACTION_REGISTRATION_ID, EXTRA_REGISTRATION_ID, getRegistrationID(context));
        deliver(context, "connected", Boolean.TRUE);
    }

    public static String getRegistrationID(Context context) {
        return prefs(context).getString("rid", "");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
    }

    // ---- tags ----

    public static void setTags(Context context, int sequence, Set<String> tags) {
        tagOperation(context, sequence, tags, new LinkedHashSet<>(tags == null ? new LinkedHashSet<>() : tags));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> now = tags(context);
        if (tags != null) {
            now.addAll(tags);
        }
        tagOperation(context, sequence, tags, now);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> now = tags(context);
        if (tags != null) {
            now.removeAll(tags);
        }
        tagOperation(context, sequence, tags, now);
    }

    public static void cleanTags(Context context, int sequence) {
        tagOperation(context, sequence, null, new LinkedHashSet<>());
    }

    public static void getAllTags(Context context, int sequence) {
        deliver(context, "tag", new JPushMessage(sequence, stoppedCode(context), tags(context), null, null, null, false));
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        deliver(context, "checkTag", new JPushMessage(sequence, stoppedCode(context), null, null, null, tag, tags(context).contains(tag)));
    }

    private static void tagOperation(Context context, int sequence, Set<String> given, Set<String> result) {
        int code = stoppedCode(context);
        if (code == 0 && given != null) {
            for (String tag : given) {
                if (!valid(tag)) {
                    code = 6001;
                }
            }
        }
        if (code == 0) {
            prefs(context).edit().putStringSet("tags", result).apply();
        }
        deliver(context, "tag", new JPushMessage(sequence, code, code == 0 ? result : given, null, null, null, false));
    }

    private static Set<String> tags(Context context) {
        return new LinkedHashSet<>(prefs(context).getStringSet("tags", new LinkedHashSet<>()));
    }

    // ---- alias, mobile number ----

    public static void setAlias(Context context, int sequence, String alias) {
        int code = stoppedCode(context);
        if (code == 0 && !valid(alias)) {
            code = 6001;
        }
        if (code == 0) {
            prefs(context).edit().putString("alias", alias).apply();
        }
        deliver(context, "alias", new JPushMessage(sequence, code, null, alias, null, null, false));
    }

    public static void deleteAlias(Context context, int sequence) {
        int code = stoppedCode(context);
        if (code == 0) {
            prefs(context).edit().remove("alias").apply();
        }
        deliver(context, "alias", new JPushMessage(sequence, code, null, null, null, null, false));
    }

    public static void getAlias(Context context, int sequence) {
        deliver(context, "alias", new JPushMessage(sequence, stoppedCode(context), null, prefs(context).getString("alias", null), null, null, false));
    }

    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        int code = stoppedCode(context);
        if (code == 0 && (mobileNumber == null || !mobileNumber.matches("[0-9]{3,20}"))) {
            code = 6013;
        }
        if (code == 0) {
            prefs(context).edit().putString("mobile", mobileNumber).apply();
        }
        deliver(context, "mobile", new JPushMessage(sequence, code, null, null, mobileNumber, null, false));
    }

    private static int stoppedCode(Context context) {
        return isPushStopped(context) ? 6022 : 0;
    }

    private static boolean valid(String text) {
        return text != null && !text.isEmpty() && text.getBytes(StandardCharsets.UTF_8).length <= 40 && VALID.matcher(text).matches();
    }

    // ---- notifications ----

    /** A local notification arrives at once (the stand-in has no alarm of its own). */
    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        NotificationMessage message = new NotificationMessage();
        message.msgId = "local-" + NEXT.incrementAndGet();
        message.context = context;
        message.notificationTitle = notification.getTitle();
        message.notificationContent = notification.getContent();
        message.notificationExtras = notification.getExtras();
        deliver(context, "arrived", message);
        broadcastNotification(context, ACTION_NOTIFICATION_RECEIVED, message);
    }

    /**
     * What JPush's service does when the server pushes a notification to this device (arrived) or
     * the user taps it (opened): the app's receivers get it.
     */
    public static void notificationArrived(Context context, NotificationMessage message) {
        deliver(context, "arrived", message);
        broadcastNotification(context, ACTION_NOTIFICATION_RECEIVED, message);
    }

    public static void notificationOpened(Context context, NotificationMessage message) {
        deliver(context, "opened", message);
        broadcastNotification(context, ACTION_NOTIFICATION_OPENED, message);
    }
}
