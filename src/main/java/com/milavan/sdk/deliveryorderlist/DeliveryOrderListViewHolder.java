/*
 * Binds one delivery order to a list row and turns taps on that row into actions. setData fills in
 * the receiver name and address, distance, check mark, service or label tags, corner image and SMS
 * state, and logs statistics hits the first time this holder shows a tagged order. Click handlers
 * open the detail screen, toggle the check mark, open the add-phone flow through the presenter,
 * send an SMS or place a call, and a long press opens a dialog for finishing the order. Resending
 * an SMS and finishing an order go out as Volley requests on the CourierSDK queue, and their
 * responses update the row or broadcast an order_finished intent. The handlers read
 * mDeliveryOrder, so setData must run before any user action reaches the row.
 */
package com.milavan.sdk.deliveryorderlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.module.Result;
import com.milavan.sdk.common.util.CPUtil;
import com.milavan.sdk.common.util.DateTimeUtil;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.PreferencesUtils;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliverydatasource.DeliveryOrderContract;
import com.milavan.sdk.deliverydatasource.DeliveryOrderPresenter;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.module.OrderLabel;
import com.milavan.sdk.taking.widget.ServiceOrderLinearLayout;
import com.milavan.sdk.util.SendMessageUtils;

import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DeliveryOrderListViewHolder extends BaseViewHolder implements DeliveryOrderContract.View{

    private static final String TAG = DeliveryOrderListViewHolder.class.getSimpleName();
    /**
     * Extra key under which notifyCheckStateChanged stores the order's POI id.
     */
    public static final String KEY_GROUP_ID = "keyGroupId";
    /**
     * Values for entranceType: TYPE_FROM_ORDER selects the package-list statistics events, and any
     * other value selects the scan events.
     */
    public static final int TYPE_FROM_ORDER = 1;
    public static final int TYPE_FROM_SCAN = 2;
    private ServiceOrderLinearLayout service_ll;
    private ImageView tag_image_view ;
    private TextView sms_send_status;
    private TextView resend_tv;
    private LinearLayout label_ll;
    private TextView mNotifyCount;
    private TextView mReceiverName;
    private TextView mReceiverAddress;
    private TextView mDistance;
    private TextView mLabel;
    private TextView mCategory;
    private View mCategoryLayout;
    private LinearLayout checkStateLl;
    private ImageView mCheckState;
    private View mOrderCell;
    private View mSendMessageAction;
    private View mMakePhoneCallAction;
    private View mAddPhone;
    private View dividerView;
    private View topDividerView;
    int mPosition;
    Activity mContext;
    /**
     * Both preference dates are read once, when the holder is built, and compared with nowTime
     * (yyyyMMdd) in the constructor to decide whether the tracking sets below exist.
     */
    private String tagTime = PreferencesUtils.getString("ORDER_TAG", "");
    private String nowTime = DateTimeUtil.getNowString("yyyyMMdd");
    private String timeOutTag = PreferencesUtils.getString("TIME_OUT_TAG", "");
    /**
     * Orders this holder has already reported through setTagTrack. It is null when the stored
     * ORDER_TAG date is today, which turns complaint-tag tracking off for this holder. Membership
     * uses DeliveryOrder's equals and hashCode.
     */
    private Set<DeliveryOrder> posSet = null;
    /**
     * Orders already reported for timeout, cabinet or post tags. It is gated the same way, by the
     * TIME_OUT_TAG date.
     */
    private Set<DeliveryOrder> tagSet = null;

    DeliveryOrder mDeliveryOrder;
    DeliveryOrderContract.Presenter mPresenter;

    /**
     * When false, a long press returns false and the finish dialog is not opened.
     */
    boolean isCanLongClick = true;

    /**
     * When false, showCategory and hideCategory do nothing, and setItemEnabled only changes
     * long-click.
     */
    private boolean isNeedShowCategory = true;

    public void setNeedShowCategory(boolean needShowCategory){
        isNeedShowCategory = needShowCategory;
    }


    public void setPresenter(DeliveryOrderContract.Presenter presenter){
        this.mPresenter = presenter;
    }
    /**
     * The context is cast to Activity, so any other kind of context throws ClassCastException. A
     * tracking set is created only when its stored date is empty or differs from today.
     */
    public DeliveryOrderListViewHolder(Context context, ViewGroup parent, int viewRes) {
        super(context, parent, viewRes);
        mContext = (Activity)context;
        if (TextUtils.isEmpty(tagTime) || !tagTime.equals(nowTime)){
            posSet = new HashSet<>();
        }
        if (TextUtils.isEmpty(timeOutTag) || !timeOutTag.equals(nowTime)){
            tagSet = new HashSet<>();
        }
        setupViews();
        // mPresenter stays null until setPresenter is called, and the add-phone click dereferences
        // it.
        new DeliveryOrderPresenter(this);
    }

    int entranceType;

    public int getEntranceType() {
        return entranceType;
    }

    public void setEntranceType(int entranceType) {
        this.entranceType = entranceType;
    }

    private void setupViews() {
        mCheckState = (ImageView) findViewById(R.id.check_state);
        mNotifyCount = (TextView) findViewById(R.id.notify_count);
        mReceiverName = (TextView) findViewById(R.id.receiver_name);
        mReceiverAddress = (TextView) findViewById(R.id.receiver_address);
        mDistance = (TextView) findViewById(R.id.distance);
        mLabel = (TextView) findViewById(R.id.label);
        mCategory = (TextView) findViewById(R.id.category);
        mCategoryLayout = findViewById(R.id.category_layout);;
        mOrderCell = findViewById(R.id.order_cell);
        mSendMessageAction = findViewById(R.id.action_send_message);
        mMakePhoneCallAction = findViewById(R.id.action_make_phone_call);
        mAddPhone = findViewById(R.id.add_phone);
        checkStateLl = (LinearLayout)findViewById(R.id.check_state_ll);
        dividerView = findViewById(R.id.divider_view);
        topDividerView = findViewById(R.id.top_divider_view);
        label_ll = (LinearLayout)findViewById(R.id.label_ll);
        service_ll = (ServiceOrderLinearLayout)findViewById(R.id.service_ll);
        tag_image_view = (ImageView)findViewById(R.id.tag_image_view);
        sms_send_status = (TextView)findViewById(R.id.sms_send_status);
        resend_tv = (TextView)findViewById(R.id.resend_tv);
        // The resend link is visible only in the failed-SMS state set by onSmsSendFail.
        resend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSendMessage();
            }
        });
        // Tapping the check area toggles selection only when checkOrderStatus lets the order
        // through, and it then broadcasts the change.
        checkStateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkOrderStatus(true);
            }
        });
        // Logs a hit chosen by entranceType, then opens DeliveryOrderDetailActivity with the bound
        // order as a serializable "order" extra.
        mOrderCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(entranceType == TYPE_FROM_ORDER){
                    CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList","PackageList_PackageDetail");
                }else{
                    CNStatisticHelper.customHit("Page_CNDDeliverSDK_Scan", "PackageDetail");
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("order",mDeliveryOrder);
                Intent toOrderDetail = new Intent(getContext(), DeliveryOrderDetailActivity.class);
                toOrderDetail.putExtras(bundle);
                startActivityWithoutRouter(toOrderDetail);
            }
        });
        // Returning true consumes the press so no click follows it. The finish dialog is shown and
        // the order_finished broadcast is sent right away; confirmToFinishOrder broadcasts again
        // once the server responds.
        mOrderCell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(isCanLongClick){
                    CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "PackageLongPressEdit");
                    finishOrder();
                    notifyOrderFinished();
                    return true;
                }
                return false;
            }
        });
        mAddPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkOrderStatus(false) only reports whether the order passes the check, without
                // toggling the mark. The presenter receives that result together with the order.
                mPresenter.enterAddPhoneNumberLayout(mContext, checkOrderStatus(false) , mDeliveryOrder);
            }
        });
        mSendMessageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        mMakePhoneCallAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makePhoneCall();
            }
        });
        mAddPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.enterAddPhoneNumberLayout(mContext, checkOrderStatus(false), mDeliveryOrder);
            }
        });
    }

    /**
     * The bound order is captured in sendingOrder, so the callback writes status 1 or 3 onto the
     * order that was sent even if the holder is rebound to another order before the reply.
     */
    final void reSendMessage() {
        final DeliveryOrder sendingOrder = mDeliveryOrder;
        Request request = CPJsonObjectRequest.generatorLKJsonObjectRequest(
                "milavan_yima_sms_sendrepeat_response",getResendParams(),new Response.Listener<Result>(){

                    @Override
                    public void onResponse(Result resp) {
                        // A failed or unanswered request marks the order failed again, so the
                        // resend stays offered.
                        if (resp.isSuccess()) {
                            sendingOrder.setLastSmsStatus(1);
                            onSmsSendSuccess();
                        } else {
                            sendingOrder.setLastSmsStatus(3);
                            onSmsSendFail();
                        }
                    }
                });
        // The response is not cached, so every resend reaches the server.
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
        // Status 0 is the value setData renders as sending, so a row rebound before the reply
        // still shows the pending state.
        mDeliveryOrder.setLastSmsStatus(0);
        onSmsSending();
    }

    /**
     * Gray text and no resend link. The status text's own visibility is left as it is.
     */
    private void onSmsSending(){
        sms_send_status.setText(R.string.cn_sms_sending);
        sms_send_status.setTextColor(getContext().getResources().getColor(R.color.cn_text_gray));
        resend_tv.setVisibility(View.GONE);
    }

    final void onSmsSendSuccess(){
        sms_send_status.setText(R.string.cn_sms_send_success);
        sms_send_status.setTextColor(getContext().getResources().getColor(R.color.text_content));
        sms_send_status.setVisibility(View.VISIBLE);
        resend_tv.setVisibility(View.GONE);
    }

    /**
     * Failure is the only SMS state that shows the resend link.
     */
    final void onSmsSendFail(){
        sms_send_status.setText(R.string.cn_sms_send_fail);
        sms_send_status.setTextColor(getContext().getResources().getColor(R.color.cn_send_fail));
        sms_send_status.setVisibility(View.VISIBLE);
        resend_tv.setVisibility(View.VISIBLE);
    }

    // api call
    private TreeMap<String, String> getResendParams() {
        TreeMap<String, String> treeMap = new TreeMap<>();

        treeMap.put("method", "milavan.yima.sms.sendrepeat");
        treeMap.put("repeat_id",  Long.toString(mDeliveryOrder.getFailedSmsId()));
        return treeMap;
    }

    private boolean isVisibleOf(View view){
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the category header only when it is visible and categories are enabled for this
     * holder.
     */
    public void hideCategory(){
        if (isVisibleOf(mCategoryLayout) && isNeedShowCategory){
            mCategoryLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when isNeedShowCategory is false, so key is then ignored.
     */
    public void showCategory(String key){
        if(isNeedShowCategory){
            mCategoryLayout.setVisibility(View.VISIBLE);
            mCategory.setText(key);
        }
    }

    /**
     * Binds with type 0, so service detail is shown whenever the order has any.
     */
    public void setData(DeliveryOrder order, int position) {
        setData(order, position, 0);
    }

    /**
     * Rebinds the row from order each time a list position is shown. A type of 3 hides service
     * detail in favour of the label row. As a side effect it may write today's date to preferences
     * and log statistics hits for tags.
     */
    public void setData(final DeliveryOrder order, int position, int type) {
        mPosition = position;
        mDeliveryOrder = order;
        setNotification(order.getNotificationCount());

        // isEmptyAddress tests the receiver name and isEmptyName tests the address, and the
        // branches below use each flag for the view it tests.
        boolean isEmptyAddress = StringUtil.isEmpty(order.getReceiverName());
        boolean isEmptyName = StringUtil.isEmpty(order.getReceiverAddress());
        if(!isEmptyAddress) {
            mReceiverName.setVisibility(View.VISIBLE);
            mReceiverName.setText(order.getReceiverName());
        }else{
            mReceiverName.setText(getResources().getString(R.string.cn_empty_receiver_name));
        }
        if(!isEmptyName) {
            mReceiverAddress.setText(order.getReceiverAddress());
        }else{
            mReceiverAddress.setText(getResources().getString(R.string.cn_empty_receiver_address));
        }

        // When both are missing, a single combined message replaces the address line and the name
        // line is hidden.
        if(isEmptyAddress && isEmptyName){
            mReceiverAddress.setText(R.string.cn_empty_receiver_info);
            mReceiverName.setVisibility(View.GONE);
        }

        // Example: 850 shows "850m", 1549 becomes 1.549 and "#.#" shows "1.5km", and 10,000,000
        // gives 10000 km, which exceeds 9999 and shows ">9999km". Zero or negative clears the
        // text.
        if(order.getDistance() > 0){
            if(order.getDistance()<1000){
                mDistance.setText(order.getDistance() + "m");
            }else{
                double distance = order.getDistance()/1000.0;
                if(distance <= 9999){
                    mDistance.setText(new DecimalFormat("#.#").format(distance) + "km");
                }else{
                    mDistance.setText(">9999km");
                }
            }
        }else{
            mDistance.setText("");
        }

        // An order without a phone number is forced unchecked, both on screen and in the order
        // itself.
        if(!order.hasPhoneNumber()){
            order.setChecked(false);
        }
        if(order.isChecked()){
            mCheckState.setImageResource(R.drawable.cn_icon_checked);
        }else{
            mCheckState.setImageResource(R.drawable.cn_icon_unchecked);
        }

        // Service detail takes the tag area and hides label_ll. Otherwise the user's word wins
        // over receiver labels, and only the first receiver label is shown.
        if(order.getServiceDetail() != null && type != 3){
            label_ll.setVisibility(View.GONE);
            service_ll.setVisibility(View.VISIBLE);
            service_ll.setData(order.getServiceDetail(),order.getStatus());
        }else{
            service_ll.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(order.getUserWord())){
                mLabel.setText(order.getUserWord());
                mLabel.setVisibility(View.VISIBLE);
                label_ll.setVisibility(View.VISIBLE);
            }else if(order.receiverLabelList != null && order.receiverLabelList.labels != null && order.receiverLabelList.labels.size() > 0){
                mLabel.setVisibility(View.VISIBLE);
                label_ll.setVisibility(View.VISIBLE);
                String test = order.receiverLabelList.labels.get(0);
                mLabel.setText(test);
                // A null posSet means tracking is off. Otherwise today's date is stored, so
                // holders built later today start with posSet null and skip this hit.
                if (posSet == null){
                }else{
                    PreferencesUtils.putString("ORDER_TAG", nowTime);
                    setTagTrack(order, test);
                }
            }else{
                mLabel.setVisibility(View.GONE);
                label_ll.setVisibility(View.GONE);
            }
        }

        if(order.getStatus() == 0){
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to the intrinsic size first; without them the icon would have no size.
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.cn_to_delivery_order_message);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mLabel.setTextColor(getContext().getResources().getColor(
                    R.color.delivery_user_message
            ));
            mLabel.setCompoundDrawables(drawable,null,null,null);
        }else{
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.cn_to_delivery_order_message_grey);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mLabel.setTextColor(getContext().getResources().getColor(
                    R.color.delivery_text_grey
            ));
            mLabel.setCompoundDrawables(drawable,null,null,null);
        }
        // Only status 0 keeps the row enabled, long-clickable and checkable.
        if (order.getStatus() == 0) {
            setItemEnabled(true);
        } else {
            setItemEnabled(false);
        }
        // The action buttons follow whether the receiver phone is non-empty.
        toggleActions(!StringUtil.isEmpty(order.getReceiverPhone()));

        String labelString = null;
        OrderLabel orderLabel = null;
        String expired = null;
        if (order.getOrderLabel() != null){
            // Any parse failure, including a null result whose getType throws, is logged.
            // orderLabel or labelString then stays null, and both count as "no label" below.
            try {
                orderLabel = JSON.parseObject(order.getOrderLabel(),OrderLabel.class);
                labelString = orderLabel.getType();
            }catch (Exception e){
                Log.e(TAG,e.getMessage());
            }

        }
        if (!TextUtils.isEmpty(order.getExpireLabel())){
            expired = order.getExpireLabel();
        }
        // Status 0 shows the orange-label image only. Other statuses choose the image by station
        // service code: 112 shows cn_chest, 104 shows cn_relay, and anything else hides it.
        if (order.getStatus() == 0){
            if (order.isOrangeLabel()){
                tag_image_view.setVisibility(View.VISIBLE);
                tag_image_view.setImageResource(R.drawable.cn_chengnuoda);
            }else{
                tag_image_view.setVisibility(View.GONE);
            }
        }else {
            if (orderLabel != null && orderLabel.getStationServiceCode() == 112){
                tag_image_view.setVisibility(View.VISIBLE);
                tag_image_view.setImageResource(R.drawable.cn_chest);
            }else if (orderLabel != null && orderLabel.getStationServiceCode() == 104){
                tag_image_view.setVisibility(View.VISIBLE);
                tag_image_view.setImageResource(R.drawable.cn_relay);
            }else{
                tag_image_view.setVisibility(View.GONE);
            }
        }
        // Each order is reported once per holder through tagSet. A station label on a non-zero
        // status logs the timeout hit plus a cabinet hit for code 112 or a post hit for any other
        // code.
        if (!TextUtils.isEmpty(labelString) && order.getStatus() != 0){
            if (tagSet == null){
            }else{
                PreferencesUtils.putString("TIME_OUT_TAG", nowTime);
                if (!tagSet.contains(order)){
                    CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "PackageList_overtimetag");
                    // orderLabel is non-null here because labelString is only assigned after a
                    // successful parse.
                    if (orderLabel.getStationServiceCode() == 112){
                        CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "PackageList_cabinettag");
                    }else{
                        CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "PackageList_posttag");
                    }
                    tagSet.add(order);
                }
            }
        }else if (!TextUtils.isEmpty(expired) && TextUtils.isEmpty(labelString)){
            if (tagSet == null){
            }else{
                PreferencesUtils.putString("TIME_OUT_TAG", nowTime);
                if (!tagSet.contains(order)){
                    CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "PackageList_overtimetag");
                    tagSet.add(order);
                }
            }
        }else if (TextUtils.isEmpty(expired) && !TextUtils.isEmpty(labelString)){
            if (tagSet == null){
            }else{
                PreferencesUtils.putString("TIME_OUT_TAG", nowTime);
                if (!tagSet.contains(order)){
                    if (orderLabel.getStationServiceCode() == 112){
                        CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "PackageList_cabinettag");
                    }else{
                        CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "PackageList_posttag");
                    }
                    tagSet.add(order);
                }
            }
        }

        // Negative values and 2 hide both SMS views. 0, 1 and 3 render sending, sent and failed.
        // Any other value leaves the views as the previous binding set them.
        int status = order.getLastSmsStatus();
        if(status <0 || status ==2){
            sms_send_status.setVisibility(View.GONE);
            resend_tv.setVisibility(View.GONE);
        }else{
            if(status == 0){
                onSmsSending();
            }else if(status == 1){
                onSmsSendSuccess();
            }else if(status == 3){
                onSmsSendFail();
            }
        }
    }

    private void setLeftMargin(View view, int length){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = length;

    }

    /**
     * Logs the showComplaintTag hit with the label text once per order for this holder, then
     * remembers the order in posSet.
     */
    private void setTagTrack(DeliveryOrder order, String s){
        if (!posSet.contains(order)){
            Map<String,String> map = new HashMap<>();
            map.put("tag",s);
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList","showComplaintTag",map,86400000L);
            posSet.add(order);
        }
    }

    /**
     * With a phone, the SMS and call actions are shown and add-phone is hidden; without one, the
     * reverse.
     */
    private void toggleActions(boolean canSendMessage) {
        if (!canSendMessage) {
            setVisible(mAddPhone);
            setInvisible(mSendMessageAction);
            setInvisible(mMakePhoneCallAction);
        } else {
            setInvisible(mAddPhone);
            setVisible(mSendMessageAction);
            setVisible(mMakePhoneCallAction);
        }
    }

    /**
     * Skips setVisibility when the view is already in the wanted state. setInvisible uses GONE, so
     * hidden actions give up their space.
     */
    private void setVisible(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setInvisible(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Long-click is updated first, so it applies even when isNeedShowCategory is false and the
     * method returns early. The alpha dimming to 0.5 runs only on API 11 and above, where
     * View.setAlpha exists.
     */
    public void setItemEnabled(boolean enabled) {
        mOrderCell.setLongClickable(enabled);
        if(!isNeedShowCategory){
            return;
        }
        mReceiverName.setEnabled(enabled);
        mReceiverAddress.setEnabled(enabled);
        itemView.setEnabled(enabled);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mSendMessageAction.setAlpha(enabled ? 1.0F : 0.5F);
            mMakePhoneCallAction.setAlpha(enabled ? 1.0F : 0.5F);
        }
        mCheckState.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Zero or negative counts clear the text. For example, 3 shows 已通知3次.
     */
    private void setNotification(int count) {
        if(count <= 0) {
            mNotifyCount.setText("");
        } else {
            mNotifyCount.setText("已通知" + count + "次");
        }
    }

    /**
     * Returns true when SendMessageUtils.checkOrderFailed reports no failure. Only when
     * displayReason is true does it also flip the order's checked flag, redraw the icon and
     * broadcast the change. A failing order returns false and changes nothing.
     */
    final boolean checkOrderStatus(boolean displayReason) {
        if (!SendMessageUtils.checkOrderFailed(getContext(), mDeliveryOrder)) {
            if (displayReason) {
                mDeliveryOrder.setChecked(!mDeliveryOrder.isChecked());
                if(mDeliveryOrder.isChecked()){
                    mCheckState.setImageResource(R.drawable.cn_icon_checked);
                }else{
                    mCheckState.setImageResource(R.drawable.cn_icon_unchecked);
                }

                notifyCheckStateChanged();
            }
            return true;
        }
        return false;
    }

    /**
     * Broadcasts order_check_state_changed with the order's POI id under KEY_GROUP_ID.
     */
    private void notifyCheckStateChanged() {
        Intent intent = new Intent("order_check_state_changed");
        intent.putExtra(KEY_GROUP_ID,mDeliveryOrder.getPoiId());
        getContext().sendBroadcast(intent);
    }

    /**
     * order_id is added only when an order is bound, but the broadcast is sent either way.
     */
    final void notifyOrderFinished() {
        Intent intent = new Intent("order_finished");
        if (mDeliveryOrder != null) {
            intent.putExtra("order_id", mDeliveryOrder.getOrderId());
        }
        getContext().sendBroadcast(intent);
    }

    /**
     * The SMS goes out only when a phone number is present and checkOrderStatus passes. A missing
     * phone shows a toast. The statistics hit is logged in every case.
     */
    final void sendMessage() {
        if(entranceType == TYPE_FROM_ORDER){
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList","singleSMS");
        }else{
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_Scan", "singleSMS");
        }
        if (mDeliveryOrder != null && !StringUtil.isEmpty(mDeliveryOrder.getReceiverPhone())) {
            if (checkOrderStatus(false)) {
                SendMessageUtils.sendMessage(mContext, mDeliveryOrder);
            }
        } else {
            Toast.makeText(getContext(), R.string.cn_empty_receiver_phone, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The positive button calls confirmToFinishOrder and the negative button only dismisses the
     * dialog.
     */
    public void finishOrder() {
        CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList","manuallycompleted");
        new CustomDialog.Builder(getContext())
                .setTitle("是否完成订单?")
                .setPositiveButton("完成", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmToFinishOrder();
                    };
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    };
                }).create(R.layout.cn_custom_dialog_blue).show();
    }
    /**
     * The listener broadcasts order_finished for any response it receives, without reading its
     * content.
     */
    final void confirmToFinishOrder() {
        Request request = CPJsonObjectRequest.generatorLKJsonObjectRequest(
                "milavan_yima_dispatch_order_status_update_response",getTakeMonetParams(),new Response.Listener<JSONObject>(){

                    @Override
                    public void onResponse(JSONObject resp) {
                        notifyOrderFinished();
                    }
                });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    // api call
    private TreeMap<String, String> getTakeMonetParams() {
        TreeMap<String, String> treeMap = new TreeMap<>();

        treeMap.put("method", "milavan.yima.dispatch.order.status.update");
        if (mDeliveryOrder != null) {
            treeMap.put("order_id", mDeliveryOrder.getOrderId());
        }
        treeMap.put("status", "1");
        return treeMap;
    }


    /**
     * Logs the call hit chosen by entranceType, then dials through CourierSDK when a phone is
     * present; otherwise it shows the empty-phone toast.
     */
    final void makePhoneCall() {
        if(entranceType == TYPE_FROM_ORDER){
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList","call");
        }else{
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_Scan", "singleCall");
        }
        if (mDeliveryOrder != null && !StringUtil.isEmpty(mDeliveryOrder.getReceiverPhone())) {
            CourierSDK.instance().makePhoneCall(mContext, mDeliveryOrder.getReceiverPhone());
        } else {
            Toast.makeText(getContext(), R.string.cn_empty_receiver_phone, Toast.LENGTH_SHORT).show();
        }
    }


    Dialog mAddPhoneDialog;

    @Override
    public void onUpdatePhoneSuccess(DeliveryOrder deliveryOrder) {
        mDeliveryOrder.setReceiverPhone(deliveryOrder.getReceiverPhone());
        mDeliveryOrder.setReceiverLabelList(deliveryOrder.receiverLabelList);
        mDeliveryOrder.setCanSendMessage(true);
        toggleActions(true);
        dismissProgressDialog();
        if (mAddPhoneDialog != null) {
            mAddPhoneDialog.dismiss();
        }
    }


    @Override
    public void onUpdatePhoneFailed(String msg) {
        dismissProgressDialog();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void hideCheckView(){
        mCheckState.setVisibility(View.GONE);
    }

    public void hideDividerView() {
        dividerView.setVisibility(View.GONE);
    }

    public void showDividerView() {
        dividerView.setVisibility(View.VISIBLE);
    }

    public void showTopDividerView() {
        topDividerView.setVisibility(View.VISIBLE);
    }

    public void hideTopDeviderView() {
        topDividerView.setVisibility(View.GONE);
    }

    public void setCanLongClick(boolean canLongClick) {
        this.isCanLongClick = canLongClick;
    }

    /**
     * dip2px turns 15dp into pixels for the current density. The label's layout params are changed
     * in place, then service_ll lays out its own tags.
     */
    public void relayoutTags(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLabel.getLayoutParams();
        params.leftMargin = CPUtil.dip2px(getContext(),15.0F);
        service_ll.relayoutTags();
    }

}
