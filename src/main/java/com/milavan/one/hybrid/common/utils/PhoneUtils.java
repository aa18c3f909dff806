/*
 * Starts phone calls from a comma-separated number string. One number opens a VIEW intent on a
 * "tel:" URI; several numbers first show a chooser dialog, and the chosen item goes back into the
 * single-number path. If starting the intent throws, an AlertDialog showing the number appears
 * instead.
 */
package com.milavan.one.hybrid.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class PhoneUtils {
    private static final String TAG                   = "PhoneCallUtils";
    private static final String MILAVAN_SP_PHONENUM_INSERT = "milavan_phonenum_insert";
    private static final String MILAVAN_SP_HAS_INSERT      = "phonenum_insert";

    public PhoneUtils() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
    }

    /**
     * 弹出拨打框
     */
    public static void requestCall(Context context, final String strPhones) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // A null context or an empty string is ignored.
        if (context != null && !TextUtils.isEmpty(strPhones)) {
            // "123,456" gives two entries and the chooser; "123," gives one, since split drops
            // trailing empty strings; "," gives none.
            final String[] split = strPhones.split(",");
            if (split.length > 1) {
                // A String[] argument resolves to the varargs overload.
                requestDial(context, split);
            } else {
                if (split.length > 0) {
                    // A single String resolves to the String overload, because a fixed-arity match
                    // wins over varargs.
                    requestDial(context, split[0]);
                }
            }
        }

    }

    /**
     * 拨打电话
     */
    public static void requestDial(final Context context, final String strPhone) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Entries are used as given, so " 456" keeps its space in the URI.
        if (TextUtils.isEmpty(strPhone)) {
            return;

        }

        try {
            // A VIEW intent on "tel:" hands the number to a dialer rather than placing the call.
            context.startActivity(
                    new Intent("android.intent.action.VIEW", Uri.parse("tel:" + strPhone)));
        }
        catch (Exception e) {
            try {
                // Runs when no activity could be started; if showing the dialog also fails, the
                // error is only printed.
                new AlertDialog.Builder(context).setMessage("\u65e0\u6cd5\u81ea\u52a8\u8f6c\u5230\u62e8\u53f7\u5e94\u7528\uff0c\u8bf7\u62e8\u6253 " +
                                                                    strPhone).create().show();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * 多个号码时弹出选择框拨打电话
     */
    public static void requestDial(final Context context, final String... args) {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (args == null || args.length <= 0) {
            return;
        }
        // Only lists with two or more entries get a chooser; a single entry goes straight to the
        // String overload.
        if (args.length > 1) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("\u9009\u62e9\u53f7\u7801");
            builder.setItems(args,
                             new DialogInterface.OnClickListener() {
                                 @Override
                                 public void onClick(DialogInterface dialog, int which) {
                                     // which is the index of the tapped item in args, so the
                                     // matching number is dialed through the String overload.
                                     requestDial(context, args[which]);
                                 }
                             }).create().show();
        } else {
            requestDial(context, args[0]);
        }

    }
}
