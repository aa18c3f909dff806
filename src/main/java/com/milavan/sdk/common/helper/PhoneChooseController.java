/*
 * Builds a two-option bottom dialog that lets the user reach a sender either by an in-app free
 * call or by the device's own dialer, and logs a statistics hit for each step. The constructor
 * fills in and labels the dialog and registers this object as its confirm listener; showDialog
 * displays it, and onConfirm receives the chosen option, starts that call path and dismisses the
 * dialog. onDestroy forwards teardown to the dialog. The static callLocalPhone and callFreePhone
 * run the same two paths without a dialog, logging under a fixed page name.
 */
package com.milavan.sdk.common.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.milavan.sdk.common.base.FreePhoneActivity;
import com.milavan.sdk.common.util.PhoneCallUtils;
import com.milavan.sdk.common.widget.BottomDialog;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

public class PhoneChooseController implements BottomDialog.OnConfirmListener
{
    private Context mContext;
    private BottomDialog mDialog;
    /**
     * Default statistics page; the four-argument constructor passes this same value, so both
     * constructors start from it unless a page is given.
     */
    private String pageName = "Page_CNDDeliverSDK_Details";
    private String senderName;
    private String phone;
    private String orderId;
    /**
     * These match the type values onConfirm tests for: 0 opens the free-call screen, 1 dials with
     * the device dialer.
     */
    public static final int FREE_PHONE = 0;
    public static final int LOCAL_PHONE = 1;

    public String getPageName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.pageName;
    }

    public void setPageName(String pageName) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.pageName = pageName;
    }

    public String getSenderName() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.senderName;
    }

    public void setSenderName(String senderName) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.senderName = senderName;
    }

    public String getPhone() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.phone;
    }

    public void setPhone(String phone) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.phone = phone;
    }

    public String getOrderId() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return this.orderId;
    }

    public void setOrderId(String orderId) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.orderId = orderId;
    }

    /**
     * Delegates with the default page name, so the "call" hit is logged under that page.
     */
    public PhoneChooseController(Context context, String orderId, String phone, String nickName)
    {
        this(context, orderId, phone, nickName, "Page_CNDDeliverSDK_Details");
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    /**
     * The "call" hit is logged here, when the controller is built, not when showDialog runs.
     */
    public PhoneChooseController(Context context, String orderId, String phone, String nickName, String pagename)
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.mContext = context;
        this.mDialog = new BottomDialog(this.mContext);
        this.phone = phone;
        this.orderId = orderId;
        this.senderName = nickName;
        this.pageName = pagename;
        // Registering this makes the dialog's confirm report the picked option back to onConfirm.
        this.mDialog.setOnConfirmListener(this);
        this.mDialog.setFirstText("免费电话(推荐)");
        // The phone number is baked into the label now, so a later setPhone changes the number
        // dialed but not the text shown.
        this.mDialog.setSecondText("自带拨号拨打" + phone);
        CNStatisticHelper.customHit(pagename, "call");
    }

    public void showDialog() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (this.mDialog != null)
            this.mDialog.show();
    }

    public void onDestroy() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (this.mDialog != null)
            this.mDialog.onDestroy();
    }

    /**
     * A type other than 0 or 1 does nothing and leaves the dialog open.
     */
    @Override
    public void onConfirm(int type)
    {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // With an empty phone nothing is dialed or logged, but the dialog is still dismissed.
        if (type == 1) {
            if (!TextUtils.isEmpty(this.phone)) {
                PhoneCallUtils.requestCall(this.mContext, this.phone);
                CNStatisticHelper.customHit(this.pageName, "nativeCall");
            }
            if (this.mDialog != null)
                this.mDialog.dismiss();
        }
        else if (type == 0) {
            // The free call needs an order id; the order id and sender name travel to
            // FreePhoneActivity under the "intent.action.*" extra keys, and the dialog is
            // dismissed even when no id is set.
            if (!TextUtils.isEmpty(this.orderId)) {
                CNStatisticHelper.customHit(this.pageName, "freeCall");
                Intent intent = new Intent(this.mContext, FreePhoneActivity.class);
                intent.putExtra("intent.action.order_id", this.orderId);
                intent.putExtra("intent.action.sender_name", this.senderName);
                this.mContext.startActivity(intent);
            }
            if (this.mDialog != null)
                this.mDialog.dismiss();
        }
    }

    /**
     * Same dialer path as onConfirm type 1, with no dialog to dismiss and a fixed order-detail
     * page for statistics.
     */
    public static void callLocalPhone(Context context, String phone)
    {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!TextUtils.isEmpty(phone)) {
            PhoneCallUtils.requestCall(context, phone);
            CNStatisticHelper.customHit("Page_CNDTakingSDK_OrderDetail", "nativeCall");
        }
    }

    /**
     * Uses the same extra keys as onConfirm, so FreePhoneActivity reads both launches the same
     * way.
     */
    public static void callFreePhone(Context context, String orderCode, String senderName)
    {
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!TextUtils.isEmpty(orderCode)) {
            CNStatisticHelper.customHit("Page_CNDTakingSDK_OrderDetail", "freeCall");
            Intent intent = new Intent(context, FreePhoneActivity.class);
            intent.putExtra("intent.action.order_id", orderCode);
            intent.putExtra("intent.action.sender_name", senderName);
            context.startActivity(intent);
        }
    }
}
