/*
 * Handles phone and contact tasks. It reads call-log rows for one number into RecordEntity
 * objects, starts the dialer for one number or a comma-separated list with a chooser, and adds a
 * contact unless the number is already known. requestCall splits its input and routes to the two
 * requestDial overloads; the varargs overload ends in the single-number one. addContact asks
 * checkContact before calling addContacts, and a successful addContacts stores a preference flag
 * through saveMilavanContact. checkContact reads that flag before anything else, so these methods
 * share that stored state.
 */
package com.milavan.sdk.common.util;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;

import com.milavan.sdk.CourierSDK;

import java.util.ArrayList;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 打电话相关工具类
 */
public class PhoneCallUtils {
    private static final String TAG = "PhoneCallUtils";

    public PhoneCallUtils() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * Matches the NUMBER column exactly against phonenum, so a number stored in another format
     * does not match, and returns rows newest first. The result is null when the resolver returns
     * no cursor and an empty list when nothing matches, so callers must handle both.
     */
    public static List<RecordEntity> getRecordList(Context ctx, String phonenum) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Cursor cursor = null;
        // 获取ContentResolver
        ContentResolver resolver = ctx.getContentResolver();
        // 查询表的URI
        Uri mUri = CallLog.Calls.CONTENT_URI;
        List<RecordEntity> tempList = new ArrayList<PhoneCallUtils.RecordEntity>();
        try {
            // 查询
            cursor = resolver.query(mUri, null, CallLog.Calls.NUMBER + "=?",
                    new String[]{phonenum}, CallLog.Calls.DATE + " desc");
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                RecordEntity record = new RecordEntity();
                record.name = cursor.getString(cursor
                        .getColumnIndex(CallLog.Calls.CACHED_NAME));
                record.number = cursor.getString(cursor
                        .getColumnIndex(CallLog.Calls.NUMBER));
                record.type = cursor.getInt(cursor
                        .getColumnIndex(CallLog.Calls.TYPE));
                // DATE is epoch milliseconds and DURATION is seconds, both read as longs.
                record.date = cursor.getLong(cursor
                        .getColumnIndex(CallLog.Calls.DATE)); // 要转换类型
                record.duration = cursor.getLong(cursor
                        .getColumnIndex(CallLog.Calls.DURATION));
                Log.e(TAG, record.toString());
                tempList.add(record);
            }
        } finally {
            // Runs on every exit, including the early null return and any exception thrown while
            // reading rows, so the cursor is always closed.
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return tempList;
    }

    /**
     * 调用拨号程序
     *
     * @param phoneNumbers 支持多个号码的拨打
     */
    public static void requestCall(Context ctx, String phoneNumbers) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null context or empty input does nothing. split drops trailing empty pieces, so
        // "111,222" opens the chooser, "111" and "111," both dial 111 directly, and a string made
        // only of commas yields no numbers and is ignored.
        if (ctx == null || TextUtils.isEmpty(phoneNumbers)) {
            return;
        }
        String[] numbers = phoneNumbers.split(",");
        if (numbers.length > 1) {
            // A String[] argument binds to the varargs overload, while numbers[0] below is a
            // single String and binds to the one-number overload.
            requestDial(ctx, numbers);
        } else if (numbers.length > 0) {
            requestDial(ctx, numbers[0]);
        }
    }

    /**
     * 调用拨号器，调不出的话，提醒手工拨打
     */
    public static void requestDial(Context context, String number) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than placing
        // the call. If that fails, a dialog shows the number instead. If the context cannot show a
        // dialog either, the error is only printed.
        if (!TextUtils.isEmpty(number)) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("tel:" + number)));
            } catch (Exception e) {
                try {
                    new AlertDialog.Builder(context)
                            .setMessage("无法自动转到拨号应用，请拨打 " + number).create()
                            .show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据数字切换拨号方式，若是1个电话号码，则直接拨打，若多个，则弹框选择各个电话
     */
    public static void requestDial(final Context context,
                                   final String... numbers) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null or empty array does nothing, and one number is dialed directly. Several numbers
        // show a titled list, and the tapped index picks the number. The click handler passes a
        // single String, so it calls the one-number overload, not this one.
        if (numbers != null && numbers.length > 0) {
            if (numbers.length > 1) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle("选择号码");
                // context and numbers are final so the listener can still read them when the user
                // taps, after this method has returned.
                dialog.setItems(numbers, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        requestDial(context, numbers[which]);
                    }
                }).create().show();
            } else {
                requestDial(context, numbers[0]);
            }
        }
    }

    public static void addContact(Context ctx, String name, String number) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // checkContact returns true once the stored flag is set, and also on any lookup exception.
        // So after the first successful addContacts, this adds nothing for any number.
        if (!checkContact(ctx, number)) {
            addContacts(ctx, name, number);
        }
    }

    /**
     * 添加通讯录
     *
     * @param ctx
     *            上下文
     * @param name
     *            联系人名
     * @param phone
     *            电话号码
     */
    public static void addContacts(Context ctx, String name, String phone) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Inserting an empty raw_contacts row returns the new id, and both data rows link to it
        // through raw_contact_id. The name row keeps the name in data2. The phone row keeps the
        // number in data1, and data2 = "2" is the platform's mobile phone type.
        try {
            Uri uri = Uri.parse("content://com.android.contacts/raw_contacts");

            ContentResolver resolver = ctx.getContentResolver();
            ContentValues values = new ContentValues();
            long contact_id = ContentUris
                    .parseId(resolver.insert(uri, values));
            uri = Uri.parse("content://com.android.contacts/data");
            values.put("raw_contact_id", contact_id);
            values.put("mimetype", "vnd.android.cursor.item/name");
            values.put("data2", name);
            resolver.insert(uri, values);

            values.clear();
            values.put("raw_contact_id", contact_id);
            values.put("mimetype", "vnd.android.cursor.item/phone_v2");
            values.put("data2", "2");
            values.put("data1", phone);
            resolver.insert(uri, values);

            // The flag is set only after all three inserts return. Any exception, including a null
            // insert result that parseId cannot read, is swallowed and leaves the flag unset.
            saveMilavanContact();
        } catch (Exception e) {
        }
    }

    /**
     * 根据电话号码判断联系人里是否包含了该号码
     */
    public static boolean checkContact(Context ctx, String phonenum) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean hasContact = false;
        // The stored flag wins first: once set, every number counts as present without any query.
        // Otherwise any row from the phone filter lookup counts as a match. Any exception during
        // the lookup also returns true, which makes addContact skip the insert.
        SharedPreferences sp = ctx.getSharedPreferences(MILAVAN_SP_PHONENUM_INSERT, Context.MODE_PRIVATE);
        hasContact = sp.getBoolean(MILAVAN_SP_HAS_INSERT, false);
        if (hasContact) {
            return true;
        }
        try {
            Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/"
                            + phonenum);
            ContentResolver resolver = ctx.getContentResolver();
            Cursor cursor = resolver.query(uri,
                    new String[]{PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.close();
                return true; // 包含了该联系人
            } else { // 找不到该联系人
                cursor.close();
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Holds one call-log row; getRecordList fills name, number, type, date and duration from the
     * matching CallLog.Calls columns.
     */
    public static class RecordEntity {
        public String name;// 对方姓名
        public String number;// 对方号码
        public int type;//接入，接出
        public long date;// 通话时间 ：要转换
        public long duration;//秒为单位
        public int count;// 通话次数

        public RecordEntity() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
        }

        @Override
        public String toString() {
            if (this == null) {
                NullGuard.access$0();
            }
            Exist.started();
            Exist.started = Exist.enabled ? 1 : 0;
            return "RecordEntity [toString()=" + name + "," + number + "," + type
                    + "," + date + "," + duration + "," + name + "," + count + ",]";
        }
    }

    /**
     * Preference file name and boolean key for the flag that saveMilavanContact writes and
     * checkContact reads.
     */
    private static final String MILAVAN_SP_PHONENUM_INSERT = "milavan_phonenum_insert";
    private static final String MILAVAN_SP_HAS_INSERT = "phonenum_insert";

    private static void saveMilavanContact() {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Written through the SDK's application context under the same file and key that
        // checkContact opens on its own context. commit writes synchronously, before addContacts
        // returns.
        CourierSDK.instance().getApplicationContext().getSharedPreferences(MILAVAN_SP_PHONENUM_INSERT, Context.MODE_PRIVATE)
                .edit().putBoolean(MILAVAN_SP_HAS_INSERT, true).commit();
    }


}
