/*
 * Wraps one app-wide SharedPreferences file named by SP_NAME, opened lazily from the application
 * context by checkDb, and offers typed get/put helpers plus two ways to store objects: Java
 * serialization to Base64 (saveOAuth, toSaveDataWithByte, readOAuth) and JSON through JsonUtil
 * (putObject, getObject, putList, getList). Most instance methods use prefs directly, so
 * getInstance must run first to open the file; the static helpers call checkDb themselves. Writes
 * go through apply, so they are queued rather than committed synchronously. Some keys are scoped
 * to the signed-in user by appending the employee code of the online user.
 */
package com.brivitro.base.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.brivitro.base.app.BaseApp;
import com.brivitro.toolbox.util.IoUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.zto_hand_data_center.db.User;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class ShareManager {
    /**
     * Every key below is stored in this single preferences file.
     */
    public static final String SP_NAME = "ZTO_HAND";

    public static final String KEY_REPLY_MESSAGE = "KEY_REPLY_MESSAGE";  // 默认回复消息

    public static final String KEY_MINE_TIPS_OK = "KEY_MINE_TIPS_OK";

    public static final String KEY_SIGN_TAKE_PHOTO_SWITCH = "sign_take_photo_switch";

    public static final String SMS_SEND_OPEN_TIME = "SMS_SEND_OPEN_TIME";

    /**
     * 0 手动录入 1 智能扫描 2 极速扫描
     */
    public static final String KEY_DEFAULT_SCAN_MODE = "KEY_DEFAULT_SCAN_MODE";
    public static final String KEY_SCAN_MODE_HINT_COUNT = "KEY_SCAN_MODE_HINT_COUNT";

    /**
     * Never read under this exact name; getHomePageConfigKey appends the user's employee code.
     */
    public static final String KEY_HOME_PAGE_CONFIG_DATA = "key_home_page_config_data"; // 首页数据缓存

    public static final String KEY_SAME_EXPRESS_TYPE = "KEY_SAME_EXPRESS_TYPE"; // 同样件A商务件
    public static final String KEY_SAME_DAY = "KEY_SAME_DAY";
    public static final String KEY_ZGP_UPGRADE_SILENT = "KEY_ZGP_UPGRADE_SILENT";
    public static final String KEY_DAILY_ANSWER_DATE = "KEY_DAILY_ANSWER_DATE"; //  问答控件显示 当天默认问答的日期
    public static final String KEY_TOTAL_ANSWER_CHANCE = "KEY_TOTAL_ANSWER_CHANCE"; //  往期答题机会 SP
    public static final String KEY_DELAY_ANSWER_CHANCE = "KEY_DELAY_ANSWER_CHANCE"; // 当天延时成功后增加的机会
    public static final String KEY_DELAY_ANSWER_TIME = "KEY_DELAY_ANSWER_TIME";
    public static final String KEY_FINISH_DAILY_ANSWER = "KEY_FINISH_DAILY_ANSWER"; // 当天问答是否完成
    public static final String KEY_CURRENT_DELAY_TIME = "KEY_CURRENT_DELAY_TIME"; // 取消问答的时候需要回写入后台
    public static final String KEY_PICK_TASK_SORT = "key_pick_task_sort"; //  揽件任务排序
    public static final String KEY_SHANGTANG_INIT_FAIL = "KEY_SHANGTANG_INIT_FAIL"; //  上汤初始化失败
    public static final String KEY_VIRTUAL_ACCOUNT_CHECK_DATE = "KEY_VIRTUAL_ACCOUNT_CHECK_DATE"; //  虚拟账号登陆验证日期
    public static final String KEY_EPIDEMIC_INFO = "KEY_EPIDEMIC_INFO"; //  从线上获取的疫情配置信息
    public static final String KEY_EPIDEMIC_JUMPED_WEIXIN = "KEY_EPIDEMIC_JUMPED_WEIXIN"; //  进入疫情弹窗后点击跳转微信小程序
    public static final String KEY_SAVE_CANCEL_EPIDEMIC_NOTE_DATE = "KEY_SAVE_CANCEL_EPIDEMIC_NOTE_DATE"; //  保存疫情证取消自动弹窗的日期
    public static final String KEY_ANY_DOOR_DIALOG_DATE = "KEY_ANY_DOOR_DIALOG_DATE";//Android对接任意门时dialog回调显示时间
    public static final String KEY_ANY_DOOR_DIALOG_TIME = "KEY_ANY_DOOR_DIALOG_TIME";//Android对接任意门时dialog今天不再提示的时间
    public static final String KEY_ANY_DOOR_OPEN = "KEY_ANY_DOOR_OPEN";//Android对接任意门时判定任意门是否可用
    public static final String KEY_ANY_DOOR_ITEM_ENABLE = "KEY_ANY_DOOR_ITEM_ENABLE";//Android对接任意门时任意门是否已启用

    public static final String KEY_ANY_DOOR_ITEM_DISABLE = "KEY_ANY_DOOR_ITEM_DISABLE";//Android对接任意门时任意门是否已被禁用
    public static final String KEY_AGREE_USER_PRIVACY = "KEY_AGREE_USER_PRIVACY";//是否同意用户隐私协议

    public static final String KEY_HOME_ROUTE_DATA = "KEY_HOME_ROUTE_DATA";








    /**
     * Stored per user with an employee-code suffix; see isNeedCheckDelivery, which defaults to
     * true.
     */
    public static final String KEY_IS_NEED_CHECK_DELIVERY = "key_delivery_check";

    /**
     * The "business_" prefix keeps these flags apart from other keys, e.g. key "x" is stored as
     * "business_x"; isNoPopDataHint returns false until a value is set.
     */
    public static void setNoPopDataHint(String key, boolean value) {
        getInstance().putBoolean("business_" + key, value);
    }

    public static boolean isNoPopDataHint(String key) {
        return getInstance().getBoolean("business_" + key);
    }


    /**
     * The instance exists at class load, but prefs stays null until checkDb runs, which
     * getInstance and the static helpers trigger.
     */
    private static ShareManager instance = new ShareManager();
    private static SharedPreferences prefs;

    private ShareManager() {
    }

    ;

    /**
     * Each call rechecks prefs under the class lock; checkDb takes the same lock again, which Java
     * monitors allow because they are reentrant.
     */
    public static ShareManager getInstance() {
        synchronized (ShareManager.class) {
            checkDb();
        }
        return instance;
    }

    /**
     * Opens the file only on first use and needs BaseApp.getInstance() to return the running
     * application.
     */
    private static void checkDb() {
        synchronized (ShareManager.class) {
            if (prefs == null) {
                prefs = BaseApp.getInstance()
                        .getSharedPreferences(SP_NAME, BaseApp.getInstance().MODE_PRIVATE);
            }
        }
    }


    /**
     * Any exception, including a NullPointerException when prefs was never opened, is logged and
     * swallowed.
     */
    public void putBoolean(String key, boolean value) {
        try {
            prefs.edit()
                    .putBoolean(key, value)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns 0 when unset, which the constant's comment maps to manual entry.
     */
    public int getDefaultScanMode() {
        return getInstance().getInt(ShareManager.KEY_DEFAULT_SCAN_MODE, 0);
    }

    public void setDefaultScanMode(int scanMode) {
        getInstance().putInt(ShareManager.KEY_DEFAULT_SCAN_MODE, scanMode);
    }

    /**
     * Silently does nothing if prefs was never opened.
     */
    public void putFloat(String key, float value) {
        try {
            if (prefs != null) {
                prefs.edit()
                        .putFloat(key, value)
                        .apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this so writes can be chained, e.g. putString(a, x).putString(b, y).
     */
    public ShareManager putString(String key, String value) {
        try {
            prefs.edit()
                    .putString(key, value)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public void putInt(String key, int value) {
        try {
            prefs.edit()
                    .putInt(key, value)
                    .apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the other setters, this has no try block, so exceptions reach the caller.
     */
    public void putLong(String key, long value) {
        prefs.edit()
                .putLong(key, value)
                .apply();
    }

    /**
     * -1 stands for absent, so a stored -1 cannot be told apart from a missing key.
     */
    public long getLong(String key) {
        return prefs.getLong(key, -1);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /**
     * Returns an empty string, not null, for a missing key.
     */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    /**
     * Returns the default instead of failing when prefs was never opened.
     */
    public int getInt(String key) {
        return prefs != null ? prefs.getInt(key, 0) : 0;
    }

    public int getInt(String key, int def) {
        return prefs != null ? prefs.getInt(key, def) : def;
    }

    /**
     * Removes every key in the file, including user-scoped and serialized entries.
     */
    public void clear() {
        prefs.edit()
                .clear()
                .apply();
    }

    /**
     * Fire and forget: serialization runs on the IO scheduler, and the caller gets no completion
     * or error signal.
     */
    public <T> void saveOAuth(String key, T data) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> subscriber) throws Exception {
                toSaveDataWithByte(key, data);
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * The emitter never calls onNext, so only onComplete runs the runnable, on the main thread
     * after the write is queued. An exception thrown from subscribe goes to the empty onError, and
     * then the runnable is not run.
     */
    public <T> void saveOAuth(String key, T data, final Runnable runnable) {
        Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> subscriber) throws Exception {
                toSaveDataWithByte(key, data);
                subscriber.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (runnable != null)
                            runnable.run();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (runnable != null)
                            runnable.run();
                    }
                });
    }

    /**
     * Stores data with Java serialization as a Base64 string. It and everything it references must
     * be Serializable; if not, the IOException is only logged and nothing is written.
     */
    final <T> void toSaveDataWithByte(String key, T data) {
        ObjectOutputStream s = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            s = new ObjectOutputStream(os);
            s.writeObject(data);
            // Base64.DEFAULT may insert line breaks; readOAuth decodes with the same flag, so the
            // two must stay matched.
            String oAuthBase64 = new String(Base64.encode(os.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, oAuthBase64);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes both streams whether or not serialization succeeded.
            IoUtil.close(s, os);
        }
    }

    /**
     * Returns null when the key is missing, holds an empty string, or cannot be deserialized (for
     * example a class that can no longer be found). The cast to T is unchecked, so a wrong type
     * only fails as a ClassCastException where the caller uses the result.
     */
    public <T> T readOAuth(String Key) {
        T t = null;
        String oAuthBase64 = prefs.getString(Key, "");
        if (!TextUtils.isEmpty(oAuthBase64)) {
            try {
                byte[] base64 = Base64.decode(oAuthBase64.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(base64);
                ObjectInputStream bis = new ObjectInputStream(bais);
                try {
                    t = (T) bis.readObject();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return t;
    }

    /**
     * Stored as JSON text; read it back with getObject or getList, not readOAuth, which expects
     * Base64 serialized bytes.
     */
    public static void putObject(String key, Object object) {
        checkDb();
        prefs.edit()
                .putString(key, JsonUtil.toJson(object))
                .apply();
    }

    /**
     * Uses the same JSON encoding as putObject.
     */
    public static void putOnlineUser(String key, Object value) {
        checkDb();
        prefs.edit()
                .putString(key, JsonUtil.toJson(value))
                .apply();
    }


    /**
     * Returns null when the key is absent; otherwise JsonUtil decides how a mismatched JSON is
     * handled.
     */
    public static <T> T getObject(String key, Class<T> classOfT) {
        checkDb();

        String json = prefs.getString(key, null);
        return json != null ? JsonUtil.fromJson(json, classOfT) : null;
    }

    /**
     * Same as putObject, but exceptions are logged and swallowed instead of reaching the caller.
     */
    public static void putList(String key, List object) {
        try {
            checkDb();
            putObject(key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns a new empty list when the key is absent; otherwise the list parsed from the stored
     * JSON.
     */
    public static <T> ArrayList<T> getList(String key, Class<T> classOfT) {
        checkDb();
        String json = prefs.getString(key, null);
        ArrayList<T> ts = new ArrayList<>();
        if (json != null) {
            ts = JsonUtil.parseList(classOfT, json);
        }
        return ts;
    }

    /**
     * t is the fallback: when the key is absent, t is encoded to JSON and parsed back, so the
     * caller gets a new list built from t, not t itself.
     */
    public static <T> ArrayList<T> getList(String key, List t, Class<T> classOfT) {
        checkDb();
        String json = prefs.getString(key, JsonUtil.toJson(t));
        ArrayList<T> ts = new ArrayList<>();
        if (json != null) {
            ts = JsonUtil.parseList(classOfT, json);
        }
        return ts;
    }

    /**
     * Values keep the types they were stored with (Boolean, Integer, String and so on); serialized
     * objects appear as Base64 strings and JSON entries as raw text.
     */
    public static Map<String, Object> getAllMap() {
        checkDb();
        return (Map<String, Object>) prefs.getAll();
    }

    /**
     * E.g. employee code "123" gives "key_home_page_config_data_123"; with no online user the
     * suffix is empty, giving "key_home_page_config_data_".
     */
    public static String getHomePageConfigKey() {
        User user = AccountUtil.getOnlineUser();
        String empCode = user == null ? "" : user.getEmpCode();
        return ShareManager.KEY_HOME_PAGE_CONFIG_DATA + "_" + empCode;
    }

    /**
     * Defaults to true, so the check stays on until this user turns it off.
     */
    public boolean isNeedCheckDelivery() {
        User user = AccountUtil.getOnlineUser();
        String empCode = user == null ? "" : user.getEmpCode();
        return getBoolean(KEY_IS_NEED_CHECK_DELIVERY + "_" + empCode, true);
    }

    /**
     * Writes under the same user-scoped key that isNeedCheckDelivery reads; with no online user it
     * writes to the key ending in a bare "_".
     */
    public void setNeedCheckDeliveryValue(boolean needCheckDelivery) {
        User user = AccountUtil.getOnlineUser();
        String empCode = user == null ? "" : user.getEmpCode();
        putBoolean(KEY_IS_NEED_CHECK_DELIVERY + "_" + empCode, needCheckDelivery);
    }
}
