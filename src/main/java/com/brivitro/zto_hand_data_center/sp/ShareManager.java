/*
 * Wraps one private SharedPreferences file as a singleton with typed getters and setters, plus a
 * few helpers for the logged-in user. The file handle is a static field opened lazily by checkDb.
 * getInstance and the static helpers call checkDb first, and most instance methods then use the
 * handle directly. Objects are stored in two ways: Java serialization encoded as Base64, and JSON
 * through JsonUtil. The Base64 form is written on RxJava background threads by saveOAuth and read
 * back synchronously by readOAuth. The JSON form backs putObject, getObject and the key-value
 * lists. The configuration rule also has a static in-memory cache in front of its serialized
 * entry, while user details come from UserManager rather than from preferences.
 */
package com.brivitro.zto_hand_data_center.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.toolbox.util.IOUtil;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Description: SharedPreferences 管理类
 */
public class ShareManager {
    /**
     * Name of the private preferences file that every key below lives in; checkDb opens it with
     * MODE_PRIVATE.
     */
    public static final String SP_NAME = "ZTO_HAND";

    /**
     * Shared static handle, null until checkDb runs; instance methods that use it without a null
     * check depend on getInstance or a static helper having opened it first.
     */
    private static SharedPreferences db;
    /**
     * Eager singleton built when the class initialises, so the constructor's ManagerContainer
     * lookup of UserManager happens at that moment.
     */
    private static ShareManager share = new ShareManager();

    public static final String KEY_RULE = "rule_base";
    public final static String KEY_DEFAULT_SCAN_MODE = "KEY_DEFAULT_SCAN_MODE";
    //扫描页默认单扫
    public final static String KEY_DEFAULT_SINGLE_SCAN = "KEY_DEFAULT_SINGLE_SCAN";


    public static final String KEY_REPLY_MESSAGE = "KEY_REPLY_MESSAGE";
    public static final String KEY_PROMISE_ARRIVAL = "KEY_PROMISE_ARRIVAL";
    public static final String KEY_OPENID = "openid";
    public static final String KEY_CURRENT_USER_INFO = "KEY_CURRENT_USER_INFO";
    //每日一答时间
    public static final String KEY_DAILY_ANSWER_DATE = "KEY_DAILY_ANSWER_DATE";
    public static final String KEY_EPIDEMIC_INFO = "KEY_EPIDEMIC_INFO";
    public static final String KEY_HOME_ROUTE_DATA = "KEY_HOME_ROUTE_DATA";
    public static final String KEY_EPIDEMIC_JUMPED_WEIXIN = "KEY_EPIDEMIC_JUMPED_WEIXIN";
    public static final String KEY_TOTAL_ANSWER_CHANCE = "KEY_TOTAL_ANSWER_CHANCE";
    //当前可延迟答题时间
    public static final String KEY_CURRENT_DELAY_TIME = "KEY_CURRENT_DELAY_TIME";
    //单日问卷答题剩余可延迟次数
    public static final String KEY_DELAY_ANSWER_CHANCE = "KEY_DELAY_ANSWER_CHANCE";
    public static final String KEY_DELAY_ANSWER_TIME = "KEY_DELAY_ANSWER_TIME";//延迟时间
    public static final String KEY_IS_CUR_ON_CLOUD = "KEY_IS_CUR_ON_CLOUD";
    public static final String KEY_SMS_TEMPLATE_LAST_USED = "key_sms_template_last_used";//上次成功使用的短信模板
    public static final String KEY_SMS_TEMPLATE_DEFAULT = "key_sms_template_default";//默认短信模板

    public static final String KEY_SAVE_CANCEL_EPIDEMIC_NOTE_DATE = "KEY_SAVE_CANCEL_EPIDEMIC_NOTE_DATE";//取消防疫提醒
    public final static String KEY_SCAN_MODE_HINT_COUNT ="KEY_SCAN_MODE_HINT_COUNT";
    public static final String KEY_AGREE_USER_PRIVACY="KEY_AGREE_USER_PRIVACY";
    public static final String KEY_MINE_TIPS_OK="KEY_MINE_TIPS_OK";

    public static final String KEY_ZGP_UPGRADE_SILENT ="KEY_ZGP_UPGRADE_SILENT";

    public  static final String KEY_ANY_DOOR_ITEM_ENABLE="KEY_ANY_DOOR_ITEM_ENABLE";
    public  static final String KEY_ANY_DOOR_ITEM_DISABLE="KEY_ANY_DOOR_ITEM_DISABLE";
    public  static final String KEY_ANY_DOOR_DIALOG_DATE="KEY_ANY_DOOR_DIALOG_DATE";
    public  static final String KEY_ANY_DOOR_OPEN="KEY_ANY_DOOR_OPEN";
    public  static final String KEY_ANY_DOOR_DIALOG_TIME="KEY_ANY_DOOR_DIALOG_TIME";

    private UserManager userManager;

    /**
     * In-memory copy of the rule shared by all callers; saveRule sets it and getRule fills it from
     * storage on the first read.
     */
    static RuleResponse cacheRule;

    public static final String KEY_SAME_DAY="KEY_SAME_DAY";
    public static final String KEY_FINISH_DAILY_ANSWER="KEY_FINISH_DAILY_ANSWER";

    public static final String SMS_SEND_OPEN_TIME="SMS_SEND_OPEN_TIME";


    public   static final String KEY_IDENTICAL_RECEIVER_CLICL_TYPE = "KEY_IDENTICAL_RECEIVER_CLICL_TYPE";
    public   static final String KEY_IDENTICAL_RECEIVER_CLICL_TIME = "KEY_IDENTICAL_RECEIVER_CLICL_TIME";


    public static final String KEY_CLOSE_SWIFT_SCAN ="close_swift_scan";
    public static final String KEY_CLOSE_SWIFT_SCAN_FOREVER ="close_swift_scan_forever";



    //按业务名称存取是否不再弹出数据提示
    public static boolean isNoPopDataHint(String name){
        // Prefixes the business name, so name "scan" is read from key "business_scan"; a key that
        // was never set reads as false.
        return ShareManager.getInstance().getBoolean("business_"+name);
    }
    public static void setNoPopDataHint(String name,boolean isShowAgain){
        // The flag is stored as given under the same prefixed key that the getter reads.
        ShareManager.getInstance().putBoolean("business_"+name,isShowAgain);
    }
    /**
     * 保存配置规则，同时更新内存缓存
     */
    public void saveRule(RuleResponse rule) {
        // The cache is set synchronously before the background write, so getRule returns the new
        // rule even before its serialized copy is stored.
        cacheRule = rule;
        saveOAuth(KEY_RULE, rule);
    }

    /**
     * 获取配置规则，内存缓存为空时从本地读取
     */
    public RuleResponse getRule() {
        if (cacheRule == null) {
            // readOAuth yields null for a missing or unreadable entry; the cache then stays null
            // and the next call tries storage again.
            cacheRule = (RuleResponse) readOAuth(KEY_RULE);
        }

        return cacheRule;
    }

    /**
     * 根据用户数据库对象获取当前登录用户的基本信息 将其转换为功能上的数据类
     */
    public UserInfo getUserInfo() {
        // Builds a new UserInfo copy on each call, so changes to the returned object do not reach
        // the User record.
        User user = userManager.getOnLineUser();
        if(user == null){
            return null;
        }else{
            UserInfo userInfo = new UserInfo();
            userInfo.setCity(user.getCity());
            userInfo.setMobile(user.getMobile());
            userInfo.setCityId(user.getCityId());
            userInfo.setEmpCode(user.getEmpCode());
            userInfo.setIfRealName(user.getIfRealName());
            userInfo.setVerifyStatus(user.getVerifyStatus());
            userInfo.setSiteName(user.getSiteName());
            userInfo.setSiteCode(user.getSiteCode());
            userInfo.setProvinceId(user.getProvinceId());
            userInfo.setProvince(user.getProvince());
            userInfo.setMobileSn(user.getMobileSn());
            userInfo.setRealType(user.getRealType());
            // The real name is taken from the user's employee-name field.
            userInfo.setRealName(user.getEmpName());
            userInfo.setNickName(user.getNickName());
            userInfo.setCounty(user.getCounty());
            userInfo.setDisableAfter(user.getDisableAfter());

            return userInfo;
        }
    }

    /**
     * 获取当前在线用户的工号，用户为空时先上报统计事件
     */
    public String getEmpCode() {
        // Looks up UserManager through ManagerContainer on every call instead of using the field
        // set in the constructor.
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        handleUMLogUserNullError(user);

        // Returns an empty string rather than null when no user is online, after the diagnostic
        // event has been sent.
        return user == null ? "" : user.getEmpCode();
    }

    /**
     * 在线用户为空时上报数据库中用户是否为空
     */
    private void handleUMLogUserNullError(User user) {
        if(user == null){
            // Reports whether the user table is empty at all, which separates "no online user
            // flagged" from "no users stored".
            List<User> allUsers = userManager.getAllUser();
            Map<String, String> errorMap = new HashMap<>();
            errorMap.put("online_user_error", "db allUsers 空否-->:"+ CollectionUtil.isEmpty(allUsers));
            UMLogEvent.onEvent("count_db_user_error", errorMap);
        }
    }

    public void setEmpCode(String empCode) {

    }


    /***
     * 获取当前登录用户的OpenId，未登录时返回空串
     */
    public String getOpenId() {
        // When nobody is logged in, the method returns an empty string rather than null.
        if(!userManager.hasLogin()){
            return "";
        }
            User user = userManager.getOnLineUser();
            return user.getOpenId();

    }

    public int getDefaultScanMode() {
        // Goes through getInstance so the handle is opened if needed; returns 0 when the mode was
        // never set.
        return getInstance().getInt(KEY_DEFAULT_SCAN_MODE, 0);
    }

    public void setDefaultScanMode(int mode) {
        getInstance().putInt(KEY_DEFAULT_SCAN_MODE, mode);
    }


    public void setOpenId(String openId){
        getInstance().putString(KEY_OPENID, openId);
    }

    private ShareManager(){
        userManager = ManagerContainer.get(UserManager.class);
    }

    public static ShareManager getInstance() {
        // Class lock so that the lazy open in checkDb cannot race between threads; checkDb
        // re-enters the same monitor, which Java allows.
        synchronized(ShareManager.class){
            checkDb();

            return share;
        }
    }


    private static void checkDb() {
        synchronized(ShareManager.class){
            // Opened at most once, and later calls reuse the same handle.
            if (db == null) {
                db = BaseApp.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            }
        }
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putBoolean(String key, boolean value) {
        // Any exception, including one from a null handle, is printed and swallowed, so a failed
        // write gives no signal to the caller.
        try {
            db.edit().putBoolean(key,value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putFloat(String key, float value) {
        try {
            // A null handle is checked here and the write is skipped.
            if (db != null) {
                db.edit().putFloat(key,value).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ShareManager putString(String key, String value) {
        try {
            // apply writes asynchronously; returning this lets callers chain several puts.
            db.edit().putString(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this;
    }

    public void putInt(String key, int value) {
        try {
            db.edit().putInt(key, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void putLong(String key, long value) {
        // This method has no try/catch, so exceptions reach the caller.
        db.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        // -1 marks a missing key.
        return db.getLong(key, -1);
    }

    public boolean getBoolean(String key) {
        return db.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return db.getBoolean(key, defValue);
    }

    public String getString(String key) {
        // A missing key returns an empty string, not null.
        return db.getString(key, "");
    }

    public int getInt(String key) {
        // With a null handle this returns 0 instead of throwing.
        return db != null ? db.getInt(key, 0) :0;
    }

    public int getInt(String key, int defValue) {
        return db != null ? db.getInt(key, defValue) :defValue;
    }

    public void clear() {
        // Removes every key in the file, including rule and user entries, but the in-memory
        // cacheRule keeps its value.
        db.edit().clear().apply();
    }

    public <T> void saveOAuth(final String key, final T data) {
        // Fire-and-forget: serialization runs on the IO scheduler and the caller observes no
        // result or error.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                toSaveDataWithByte(key, data);
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 在IO线程保存数据，完成后在主线程执行回调
     */
    public <T> void saveOAuth(final String key, final T data, final Runnable callback) {
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) {
                toSaveDataWithByte(key, data);
                // onNext is emitted only when a callback exists, so the consumer below never calls
                // run on a null callback.
                if (callback != null) {
                    e.onNext("success");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Runs on the Android main thread because of observeOn.
                callback.run();
            }
        });
    }

    final <T> void toSaveDataWithByte(String key, T data) {
        // data must be Serializable; otherwise writeObject throws NotSerializableException, an
        // IOException, which is printed and nothing is stored.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(data);
            // Base64 turns the binary stream into text so it fits a string preference; the line
            // breaks added by DEFAULT are accepted by the matching decode in readOAuth.
            String oauth = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = db.edit();
            editor.putString(key, oauth);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not serialization succeeded.
            IOUtil.close(oos, baos);
        }
    }
    public <T> void saveOAuthApply(final String key, final T data) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // Same Base64 encoding as toSaveDataWithByte, but each call gets a new thread
                // instead of the IO pool.
                toSaveAddressWithByte(key, data);
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * 将对象序列化后以Base64字符串保存
     */
    final <T> void toSaveAddressWithByte(String key, T data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(data);
            String oauth = new String(Base64.encode(bos.toByteArray(), Base64.DEFAULT));
            SharedPreferences.Editor editor = db.edit();
            editor.putString(key, oauth);
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings({"unchecked"})
    public <T> T readOAuth(String key) {
        Object data = null;
        // The empty default means a missing key and an empty stored value both skip decoding and
        // return null.
        String oauth = db.getString(key, "");

        if (!TextUtils.isEmpty(oauth)) {
            try {
                byte[] base64Bytes = Base64.decode(oauth.getBytes(), Base64.DEFAULT);
                ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
                ObjectInputStream ois = new ObjectInputStream(bais);
                try {
                    data = ois.readObject();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Unchecked cast: a stored object of another type fails with ClassCastException where the
        // caller assigns the result, not inside this method.
        return (T) data;
    }

    public static void putObject(String key, Object o) {
        checkDb();
        // JSON storage runs on the caller's thread and, unlike saveOAuth, needs no Serializable
        // type.
        db.edit().putString(key, JsonUtil.toJson(o)).apply();
    }

    /**
     * Same write as putObject, kept as a separate entry point for the online user record.
     */
    public static void putOnlineUser(String key, Object o) {
        checkDb();
        db.edit().putString(key, JsonUtil.toJson(o)).apply();
    }

    public static <T> T getObject(String key, Class<T> clazz) {
        checkDb();
        // The null default separates a missing key from stored JSON; a missing key returns null.
        String json = db.getString(key, null);
        return json != null ? JsonUtil.fromJson(json, clazz) : null;
    }

    public static void putList(String key, List list) {
        try {
            checkDb();
            // Exceptions from the JSON conversion or the write are printed and swallowed.
            putObject(key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static <T> T getListObject(String key, String keyValue, Class<T> clz) {
        // getList returns an empty list for a missing key, so the loop does not run and null is
        // returned.
        List<T> list = getList(key, clz);
        T t = null;
        for (int i = 0; i < list.size(); i++) {
            t = list.get(i);
            // Every element must implement IKeyValue. For keys ["a","b"] and keyValue "b", t is
            // reset after "a" and the element at index 1 is returned.
            if (Objects.equals(((IKeyValue) t).getKeyValue(), keyValue)) {
                break;
            } else {
                // The reset makes a list with no match return null rather than its last element.
                t = null;
            }
        }
        return t;
    }

    /**
     * Upsert by key value: the first element with an equal getKeyValue is replaced, otherwise item
     * is appended. The whole list is then rewritten as JSON. A null item leaves storage unchanged.
     */
    public static <T> void updateList(String key, T item) {
        if (item == null) {
            return;
        }
        boolean isAdded = false;
        // The element type comes from item's runtime class, so stored entries are parsed as that
        // class.
        List list = getList(key, item.getClass());
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // With stored keys ["a","b"], an item with key "b" replaces index 1, while key "c"
                // falls through to the append and gives ["a","b","c"].
                if (Objects.equals(((IKeyValue) list.get(i)).getKeyValue(), ((IKeyValue) item).getKeyValue())) {
                    list.set(i, item);
                    isAdded = true;
                    putList(key, list);
                    break;
                }
            }
            if (!isAdded) {
                list.add(item);
                putList(key, list);
            }
        }
    }

    public static <T> ArrayList<T> getList(String key, Class<T> clz) {
        checkDb();
        String json = db.getString(key, null);
        // A missing key yields a new empty list rather than null.
        return json != null ? JsonUtil.toList(clz, json) : new ArrayList<T>();
    }

    public static void putOnlineUser(User user) {
        try {
            if (null != user) {
                // A null user is ignored, so the stored record is kept.
                putOnlineUser(KEY_CURRENT_USER_INFO, user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearOnlineUser() {
        try {
            // Overwrites the entry with the JSON form of null instead of removing the key.
            putObject(KEY_CURRENT_USER_INFO, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
