/*
 * Binds one delivery order to a list row shown alongside a map and handles the courier's actions
 * on it. setData fills the name, address, distance, labels, user message, check icon and contact
 * buttons from the order and keeps it in mDeliveryOrder, which the click handlers and network
 * callbacks then read. Taps toggle selection and report the row position to the presenter, while a
 * long press or the action buttons call or text the receiver through the SDK's order-contact
 * contract. A missing phone is added through a dialog and DeliveryOrderPresenter, with the outcome
 * arriving in onUpdatePhoneSuccess or onUpdatePhoneFailed. SMS resend and order completion send
 * Volley requests directly and end in toasts, view changes or broadcasts.
 */
package com.milavan.sdk.deliveryorderlist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.BaseViewHolder;
import com.milavan.sdk.common.base.CPJsonObjectRequest;
import com.milavan.sdk.common.helper.CNStatisticHelper;
import com.milavan.sdk.common.util.DisplayUtils;
import com.milavan.sdk.common.util.Log;
import com.milavan.sdk.common.util.StringUtil;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.sdk.delivery.R;
import com.milavan.sdk.deliverydatasource.DeliveryOrderContract;
import com.milavan.sdk.deliverydatasource.DeliveryOrderPresenter;
import com.milavan.sdk.deliverymap.domain.MapMarkerIndexPair;
import com.milavan.sdk.module.DeliveryOrder;
import com.milavan.sdk.module.OrderLabel;
import com.milavan.sdk.util.SendMessageUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * Row holder that also serves as the presenter's view. The context it is built with must be an
 * Activity, because the constructor casts it. Most click handlers dereference mDeliveryOrder, so
 * setData has to run before the row can be tapped.
 */
public class MapDeliveryOrderListViewHolder extends BaseViewHolder implements DeliveryOrderContract.View {

    private static final String TAG;

    static {
        // 加固插桩
        if (0 != 0) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Log tag made from the simple class name. It is used when an order label fails to parse
        // in setData.
        TAG = MapDeliveryOrderListViewHolder.class.getSimpleName();
    }

    /**
     * Guards the long-press chooser so only one dialog opens at a time. It is cleared again when
     * an item is picked or the dialog is cancelled.
     */
    boolean isCanLongClick = true;
    /**
     * Filled only through setPresenter. Until then the row click does nothing, and adding a phone
     * would dereference it.
     */
    DeliveryOrderContract.Presenter mPresenter;
    /**
     * Dialog returned by NoPhoneDialog. It is handed back on each add-phone click and dismissed
     * once the phone update succeeds.
     */
    Dialog mAddPhoneDialog;

    /**
     * Entrance type values. Only the equality test against TYPE_FROM_ORDER matters; any other
     * value, including the default 0, is counted as the scan entrance in statistics.
     */
    public static final int TYPE_FROM_ORDER = 1;
    public static final int TYPE_FROM_SCAN = 2;
    DeliveryOrder mDeliveryOrder;
    /**
     * 这个订单的地址这行后面显示的分类
     */
    private TextView mCategory;
    private View mCategoryLayout;
    private TextView mDistance;
    private TextView mReceiverName;
    private TextView mReceiverAddress;
    private TextView mLabel;
    private View mSendMessageAction;
    private View mMakePhoneCallAction;
    private LinearLayout itemView;
    private View mOrderCell;
    private ImageView mCheckState;
    Activity mContext;
    private RelativeLayout actionLayout;
    private View mAddPhone;
    private ImageView expireTimeImageview;
    private TextView order_number;
    private TextView mNotifyCount;
    private ImageView promiseIcon;
    private LinearLayout checkStateLl;
    private TextView timeOutTagTv;
    private TextView cabinetTagTv;
    private TextView sms_send_status;
    private TextView resend_tv;
    private ImageView userMessageImageView;
    private TextView userMessageTextView;
    private LinearLayout userMessageLinearLayout;
    private TextView waitLabel;


    @Override
    public void setPresenter(DeliveryOrderContract.Presenter presenter) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        mPresenter = presenter;
    }

    private boolean isNeedShowCategory = true;

    /**
     * When false, showCategory and hideCategory do nothing, and setItemEnabled leaves the name,
     * address, action alpha and check icon untouched.
     */
    public void setNeedShowCategory(boolean need) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.isNeedShowCategory = need;
    }

    /**
     * 取件入口类型：TYPE_FROM_ORDER 订单列表页，TYPE_FROM_SCAN 取件码入口
     * 用于统计
     */
    int entranceType;

    public int getEntranceType() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return entranceType;
    }

    public void setEntranceType(int entranceType) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        this.entranceType = entranceType;
    }


    /**
     * The order of steps matters: the map pair and views must exist before any setData call. The
     * presenter built at the end receives this holder as its view and is not stored here.
     */
    public MapDeliveryOrderListViewHolder(Context context, ViewGroup parent, int viewType, MapMarkerIndexPair mMapMarkerIndexPair) {
        super(context, parent, viewType);
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Kept as an Activity so the phone-update broadcast can be sent from it.
        mContext = (Activity) context;
        this.mMapMarkerIndexPair = mMapMarkerIndexPair;
        setupViews();
        new DeliveryOrderPresenter(this);


    }

    /**
     * Supplies the group position placed in the phone-update broadcast.
     */
    private MapMarkerIndexPair mMapMarkerIndexPair;


    /**
     * Looks up every child view once and wires the click handlers. All handlers read
     * mDeliveryOrder at click time, so they always act on the most recently bound order.
     */
    private void setupViews() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        expireTimeImageview = (ImageView) findViewById(R.id.expire_time_imageview);
        waitLabel = (TextView) findViewById(R.id.wait_label);
        promiseIcon = (ImageView) findViewById(R.id.promise_icon);
        mCheckState = (ImageView) findViewById(R.id.check_state);
        mNotifyCount = (TextView) findViewById(R.id.notify_count);
        mReceiverName = (TextView) findViewById(R.id.receiver_name);
        mReceiverAddress = (TextView) findViewById(R.id.receiver_address);
        mDistance = (TextView) findViewById(R.id.distance);
        mLabel = (TextView) findViewById(R.id.label);
        mCategory = (TextView) findViewById(R.id.category);
        mCategoryLayout = findViewById(R.id.category_layout);
        mOrderCell = findViewById(R.id.order_cell);
        mSendMessageAction = findViewById(R.id.action_send_message);
        mMakePhoneCallAction = findViewById(R.id.action_make_phone_call);
        mAddPhone = findViewById(R.id.add_phone);
        checkStateLl = (LinearLayout) findViewById(R.id.check_state_ll);
        timeOutTagTv = (TextView) findViewById(R.id.time_out_tag_tv);
        cabinetTagTv = (TextView) findViewById(R.id.cabinet_tag_tv);


        sms_send_status = (TextView) findViewById(R.id.sms_send_status);
        resend_tv = (TextView) findViewById(R.id.resend_tv);
        // Resend is offered only when the SMS state is failure; see onSmsSendFail.
        resend_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reSendMessage();
            }
        });

        order_number = (TextView) findViewById(R.id.order_number);
        actionLayout = (RelativeLayout) findViewById(R.id.action_relativelayout);
        userMessageImageView = (ImageView) findViewById(R.id.user_message_imageview);
        userMessageTextView = (TextView) findViewById(R.id.user_message_textview);
        userMessageLinearLayout = (LinearLayout) findViewById(R.id.user_message_linearlayout);
        // The check area toggles selection only for orders whose status is not 1. For status 1,
        // setItemEnabled also greys the row out.
        checkStateLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mDeliveryOrder.getStatus()!=1){
                    checkOrderStatus(true);
                }
            }
        });
        // Reports the click to the presenter with the order's list position, then toggles
        // selection just as the check area does. If no presenter has been set, nothing happens,
        // not even the toggle.
        mOrderCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    int position = mPresenter.getOrderPosition(mDeliveryOrder);
                    mPresenter.onItemClick(mDeliveryOrder, position);
                    if(mDeliveryOrder.getStatus()!=1){
                        checkOrderStatus(true);
                    }
                }
            }
        });
        // Returns true to consume the long press only when a chooser was shown. With no order, no
        // phone, or a dialog already open, it returns false so the press is not consumed.
        mOrderCell.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (isCanLongClick && mDeliveryOrder != null && !StringUtil.isEmpty(mDeliveryOrder.getReceiverPhone())) {
                    isCanLongClick = false;
                    // 长按弹出打电话/发短信选择框
                    final CharSequence[] items = new CharSequence[2];
                    items[0] = getContext().getString(R.string.cn_call_phone_take_msg_one);
                    items[1] = getContext().getString(R.string.cn_call_phone_take_msg_two);
                    ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(getContext(), R.layout
                            .cn_item_select_dialog_custom, items);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // No item is preselected (-1). which = 0 places a call and which = 1 sends an
                    // SMS, matching the order of the items array.
                    builder.setSingleChoiceItems(adapter, -1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            isCanLongClick = true;
                            dialog.dismiss();
                            switch (which) {
                                case 0:
                                    makePhoneCall();
                                    break;
                                case 1:
                                    sendMessage();
                                    break;
                            }
                        }
                    });
                    builder.setCancelable(true);
                    builder.setIcon(null);
                    builder.setTitle(getContext().getString(R.string.cn_call_phone_take_msg_title));
                    // Resets the guard when the dialog is cancelled, for example by back or an
                    // outside touch. Otherwise further long presses would be ignored.
                    builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            isCanLongClick = true;
                        }
                    });
                    Dialog mDialog = builder.create();
                    mDialog.show();
                    return true;
                }
                return false;
            }
        });
        // Shows the add-phone dialog. On submit it shows a progress dialog and asks the presenter
        // to update the phone; the result arrives in onUpdatePhoneSuccess or onUpdatePhoneFailed.
        mAddPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddPhoneDialog = NoPhoneDialog.onAddPhoneClicked(getContext(), mAddPhoneDialog, mDeliveryOrder, new NoPhoneDialog.OnAddPhoneListener() {
                    @Override
                    public void onAddPhone(DeliveryPhoneRequest param) {
                        showProgressDialog("");
                        mPresenter.updatePhone(param);
                    }
                });
            }
        });
        mSendMessageAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendMessage();
            }
        });

        mMakePhoneCallAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makePhoneCall();
            }
        });
        // Sets the add-phone listener again with the same behaviour. Because a view keeps only one
        // click listener, this one replaces the listener set above.
        mAddPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddPhoneDialog = NoPhoneDialog.onAddPhoneClicked(getContext(), mAddPhoneDialog, mDeliveryOrder, new NoPhoneDialog.OnAddPhoneListener() {
                    @Override
                    public void onAddPhone(DeliveryPhoneRequest param) {
                        showProgressDialog("");
                        mPresenter.updatePhone(param);
                    }
                });
            }
        });
    }

    /**
     * Asks the server to resend the failed SMS identified by getFailedSmsId. A response of "200"
     * marks the order's status as 1 (success); any other non-empty response marks it 3 (failure)
     * and is shown as a toast. An empty response changes nothing.
     */
    final void reSendMessage() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Holds the order that was sent at this moment, so the status written in the callback
        // lands on that order even if setData has rebound the row meanwhile.
        final DeliveryOrder sendingOrder = mDeliveryOrder;
        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_sms_sendrepeat_response", getResendParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                if (!StringUtil.isEmpty(response)) {
                    if ("200".equals(response)) {
                        sendingOrder.setLastSmsStatus(1);
                        onSmsSendSuccess();
                        Toast.makeText(getContext(), "短信发送成功，请等待妥投短信状态更新！", Toast.LENGTH_SHORT).show();

                    } else {
                        sendingOrder.setLastSmsStatus(3);
                        onSmsSendFail();
                        Toast.makeText(getContext(), TextUtils.isEmpty(response) ? getContext().getResources().getString(R.string.text_resend_fail_msg) : response, Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
        request.setShouldCache(false);
        // Caching is turned off, so the resend is always sent to the server rather than answered
        // from cache.
        CourierSDK.instance().requestQueue().add(request);
        // 0：发送中
        mDeliveryOrder.setLastSmsStatus(0);
    }

    /**
     * Status 0 display: grey "sending" text, with resend hidden while the request is outstanding.
     */
    private void onSmsSending() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        sms_send_status.setText(R.string.cn_sms_sending);
        sms_send_status.setTextColor(getContext().getResources().getColor(
                R.color.cn_text_gray));
        resend_tv.setVisibility(View.GONE);
    }

    final void onSmsSendSuccess() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        sms_send_status.setText(R.string.cn_sms_send_success);
        sms_send_status.setTextColor(getContext().getResources().getColor(
                R.color.text_content));
        sms_send_status.setVisibility(View.VISIBLE);
        resend_tv.setVisibility(View.GONE);
    }

    /**
     * Status 3 display: the failure text in the failure colour, plus the resend link.
     */
    final void onSmsSendFail() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        sms_send_status.setText(R.string.cn_sms_send_fail);
        sms_send_status.setTextColor(getContext().getResources().getColor(
                R.color.cn_send_fail));
        sms_send_status.setVisibility(View.VISIBLE);
        resend_tv.setVisibility(View.VISIBLE);
    }


    /**
     * Request parameters in a TreeMap, so keys iterate in sorted order: "method", then
     * "repeat_id".
     */
    private TreeMap<String, String> getResendParams() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        TreeMap<String, String> tm = new TreeMap<String, String>();
        tm.put("method", "milavan.yima.sms.sendrepeat");
        tm.put("repeat_id", Long.toString(mDeliveryOrder.getFailedSmsId()));
        return tm;
    }

    /**
     * True only for VISIBLE; INVISIBLE and GONE both count as not visible.
     */
    private boolean isVisibleOf(View view) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Hides the category row only if it is currently visible and categories are enabled.
     */
    public void hideCategory() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (isVisibleOf(mCategoryLayout) && isNeedShowCategory)
            mCategoryLayout.setVisibility(View.GONE);
    }

    public void showCategory(String category) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (isNeedShowCategory) {
            mCategoryLayout.setVisibility(View.VISIBLE);
            mCategory.setText(category);
        }
    }

    int mPosition;

    /**
     * Refreshes every widget from the given order, because the row is reused for different orders.
     * Each branch sets both outcomes of its view so no state is left over from a previous binding.
     * The order is stored first, since the click handlers read it.
     */
    public void setData(final DeliveryOrder deliveryOrder, final int position) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.mPosition = position;
        mDeliveryOrder = deliveryOrder;

        boolean emptyReceiverName = StringUtil.isEmpty(deliveryOrder.getReceiverName());
        boolean emptyReceiverAddress = StringUtil.isEmpty(deliveryOrder.getReceiverAddress());

        // With a name present, the label next to it gets a 9dp left margin, converted to pixels.
        // With no name, a placeholder name is shown instead.
        if (!emptyReceiverName) {
            mReceiverName.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutName = (RelativeLayout.LayoutParams) mLabel.getLayoutParams();
            layoutName.leftMargin = DisplayUtils.dip2px(getContext(), 9.0F);
            mReceiverName.setText(deliveryOrder.getReceiverName());
        } else {
            mReceiverName.setText(getResources().getString(R.string.cn_empty_receiver_name));
        }

        if (!emptyReceiverAddress) {
            mReceiverAddress.setText(deliveryOrder.getReceiverAddress());
        } else {
            mReceiverAddress.setText(getResources().getString(R.string.cn_empty_receiver_address));
        }

        // When both name and address are empty, one combined placeholder replaces the address
        // text, the name view is hidden, and the label's margin is reset to 0 so it sits flush.
        if (emptyReceiverName && emptyReceiverAddress) {
            mReceiverAddress.setText(R.string.cn_empty_receiver_info);
            mReceiverName.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutName = (RelativeLayout.LayoutParams) mLabel.getLayoutParams();
            layoutName.leftMargin = 0;
        }


        // Zero or negative distance shows nothing. Below 1000 the raw value is followed by "m".
        // Otherwise it is shown in km with at most one decimal, e.g. 1234 becomes 1.234, which
        // formats as "1.2km".
        if (deliveryOrder.getDistance() > 0) {
            if (deliveryOrder.getDistance() < 1000) {
                mDistance.setText(deliveryOrder.getDistance() + "m");
            } else {
                double km = deliveryOrder.getDistance() / 1000d;
                DecimalFormat formatter = new DecimalFormat("#.#");
                mDistance.setText(formatter.format(km) + "km");
            }
        } else {
            mDistance.setText("");
        }

        // Orders that cannot receive SMS are forced unchecked before the icon is chosen, so they
        // never appear selected.
        if (!deliveryOrder.canSendSMS()) {
            deliveryOrder.setChecked(false);
        }

        if (deliveryOrder.isChecked()) {
            mCheckState.setImageResource(R.drawable.cn_icon_checked);
        } else {
            mCheckState.setImageResource(R.drawable.cn_icon_unchecked);
        }


        // A user word takes priority. Otherwise the first receiver label is shown, and with
        // neither the message row is hidden.
        if (deliveryOrder.getUserWord() != null) {
            userMessageLinearLayout.setVisibility(View.VISIBLE);
            userMessageTextView.setText(deliveryOrder.getUserWord());
        } else if (deliveryOrder.receiverLabelList != null && deliveryOrder.receiverLabelList.labels != null && deliveryOrder.receiverLabelList.labels.size() > 0) {
            userMessageLinearLayout.setVisibility(View.VISIBLE);
            String tag = deliveryOrder.receiverLabelList.labels.get(0);
            userMessageTextView.setText(tag);
        } else {
            userMessageLinearLayout.setVisibility(View.GONE);
        }

        // An empty phone shows the add-phone control in place of the call and message actions.
        if (StringUtil.isEmpty(deliveryOrder.getReceiverPhone())) {
            toggleActions(false);
        } else {
            toggleActions(true);
        }

        // label stays null if the order has no label string or parsing fails. The expire-icon
        // logic below reads that value.
        String label = null;
        if (deliveryOrder.getOrderLabel() != null) {
            try {
                // The label type is shown only when status is 1. If parsing throws, or yields null
                // and getType fails, the error is logged and the label view keeps its previous
                // visibility.
                OrderLabel orderLabel = JSON.parseObject(deliveryOrder.getOrderLabel(), OrderLabel.class);
                label = orderLabel.getType();
                if (deliveryOrder.getStatus() == 1) {
                    mLabel.setVisibility(View.VISIBLE);
                    mLabel.setText(label);
                } else {
                    mLabel.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        } else {
            mLabel.setVisibility(View.GONE);
        }
        // An empty expire label becomes null, so later checks treat "" and null alike.
        String expireText = TextUtils.isEmpty(deliveryOrder.getExpireLabel()) ? null : deliveryOrder.getExpireLabel();

        // Only the expire text and the status decide the outcome: the icon shows when there is
        // expire text and status is not 1, whatever the label holds, and is hidden in every other
        // case.
        if (!TextUtils.isEmpty(expireText) && !TextUtils.isEmpty(label)) {
            if (deliveryOrder.getStatus() != 1) {
                expireTimeImageview.setVisibility(View.VISIBLE);
            } else {
                expireTimeImageview.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(expireText) && TextUtils.isEmpty(label)) {
            if (deliveryOrder.getStatus() != 1) {
                expireTimeImageview.setVisibility(View.VISIBLE);
            } else {
                expireTimeImageview.setVisibility(View.GONE);
            }
        } else if (TextUtils.isEmpty(expireText) && !TextUtils.isEmpty(label)) {
            expireTimeImageview.setVisibility(View.GONE);
        } else {
            expireTimeImageview.setVisibility(View.GONE);
        }

        // 短信状态：0 发送中，1 成功，2 未发送，3 失败
        final int smsStatus = deliveryOrder.getLastSmsStatus();
        // Status 2 or any negative value hides both the status text and the resend link. Values
        // above 3 match no branch and leave the views as they were.
        if (smsStatus == 2 || smsStatus < 0) {
            sms_send_status.setVisibility(View.GONE);
            resend_tv.setVisibility(View.GONE);
        } else if (smsStatus == 0) {
            onSmsSending();
        } else if (smsStatus == 1) {
            onSmsSendSuccess();
        } else if (smsStatus == 3) {
            onSmsSendFail();
        }

        // Status 1 greys the row out and never shows the promise icon. Other statuses enable the
        // row and show the icon only for orange-label orders.
        if (deliveryOrder.getStatus() == 1) {
            setItemEnabled(false);
            promiseIcon.setVisibility(View.GONE);
        } else {
            setItemEnabled(true);
            if (deliveryOrder.isOrangeLabel()) {
                /**
                 * 承诺图标显示
                 */
                promiseIcon.setVisibility(View.VISIBLE);

            } else {
                /**
                 * 承诺图标不显示
                 */
                promiseIcon.setVisibility(View.GONE);
            }
        }


        // Runs last, so after every bind the check icon and the SMS status row end up hidden,
        // whatever the branches above set.
        hideCheckView();
        sms_send_status.setVisibility(View.GONE);
        resend_tv.setVisibility(View.GONE);

    }


    /**
     * The view's layout params must be LinearLayout params, or the cast fails.
     */
    private void setLeftMargin(View view, int leftMargin) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.leftMargin = leftMargin;
    }

    /**
     * false means no phone: show the add-phone control and hide call and message. true means the
     * reverse.
     */
    private void toggleActions(boolean canCall) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (!canCall) {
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
     * Sets VISIBLE only when the view is not already visible.
     */
    private void setVisible(View view) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides with GONE, so the view frees its space. It acts only on a currently VISIBLE view, so
     * an INVISIBLE view stays INVISIBLE.
     */
    private void setInvisible(View view) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (view.getVisibility() == View.VISIBLE)
            view.setVisibility(View.GONE);
    }


    /**
     * 设置订单显示样式（置灰）
     */
    public void setItemEnabled(boolean enabled) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mOrderCell.setLongClickable(enabled);

        if (isNeedShowCategory) {
            mReceiverName.setEnabled(enabled);
            mReceiverAddress.setEnabled(enabled);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mSendMessageAction.setAlpha(enabled ? 1 : 0.5f);
                mMakePhoneCallAction.setAlpha(enabled ? 1 : 0.5f);
            }

            mCheckState.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
        actionLayout.setVisibility(enabled ? View.VISIBLE : View.GONE);
        userMessageTextView.setTextColor(enabled ? getResources().getColor(R.color.delivery_user_message) : getResources().getColor(R.color.cn_delivery_order_list_item_primary_text_unable));
        userMessageImageView.setImageResource(enabled ? R.drawable.cn_icon_delivery_user_message_orange : R.drawable.cn_icon_delivery_user_message_gray);

    }

    /**
     * n of 0 or less clears the text. For example, n = 3 produces "已通知3次".
     */
    private void setNotification(int n) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (n <= 0) {
            mNotifyCount.setText("");
        } else {
            mNotifyCount.setText("已通知" + n + "次");
        }
    }

    /**
     * Returns false without touching selection when SendMessageUtils reports the order as failed.
     * Otherwise, if check is true, it flips the selection, updates the icon and broadcasts the
     * change. It returns true whenever the order is not reported as failed.
     */
    final boolean checkOrderStatus(boolean check) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        boolean result = true;

        if (SendMessageUtils.checkOrderFailed(getContext(), mDeliveryOrder)) {
            result = false;
        } else if (check) {

            mDeliveryOrder.setChecked(!mDeliveryOrder.isChecked());
            if (mDeliveryOrder.isChecked()) {
                mCheckState.setImageResource(R.drawable.cn_icon_checked);
            } else {
                mCheckState.setImageResource(R.drawable.cn_icon_unchecked);
            }
            notifyCheckStateChanged();
        }

        return result;
    }

    /**
     * Broadcast with no extras. Receivers must re-read the selection state from the orders
     * themselves.
     */
    private void notifyCheckStateChanged() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent("order_check_state_changed");
        getContext().sendBroadcast(intent);
    }

    /**
     * Carries order_id only when an order is bound; otherwise the broadcast goes out with no id.
     */
    final void notifyOrderFinished() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Intent intent = new Intent("order_finished");
        if (mDeliveryOrder != null) {
            intent.putExtra("order_id", mDeliveryOrder.getOrderId());
        }
        getContext().sendBroadcast(intent);
    }


    /**
     * Records statistics first, so the hits are counted even when the phone is missing. It passes
     * a one-entry map from order id to phone with the "sendMessage" action. If no contract is
     * registered, nothing further happens and no toast is shown.
     */
    final void sendMessage() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNStatisticHelper.customHit("Page_CNDDeliverSDK_List", "singleSMS");
        if (entranceType == TYPE_FROM_ORDER) {
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "singleSMS");
        } else {
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_Scan", "singleSMS");
        }
        if (mDeliveryOrder != null && !StringUtil.isEmpty(mDeliveryOrder.getReceiverPhone())) {
            Map<String, String> message = new HashMap<String, String>();
            message.put(mDeliveryOrder.getOrderId(), mDeliveryOrder.getReceiverPhone());
            if (CourierSDK.instance().getOrderContactContract() != null) {
                CourierSDK.instance().getOrderContactContract().sendMessgaeOrCallPhone("sendMessage", message);
            }

        } else {
            Toast.makeText(getContext(), R.string.cn_empty_receiver_phone, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks for confirmation first. Only the positive button sends the completion request, and
     * touching outside the dialog does not dismiss it.
     */
    public void finishOrder() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        new CustomDialog.Builder(getContext())
                .setNoTitlebar(true)
                .setMessage("是否完成订单?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        confirmToFinishOrder();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCanceledOnTouchOutside(false)
                .create()
                .show();

    }

    /**
     * Posts a status update of "1" for the bound order. success is true only when the response
     * parses to an object whose "success" is true; in that case the finished broadcast goes out.
     * Either way a toast reports the result.
     */
    final void confirmToFinishOrder() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;

        JsonObjectRequest request = CPJsonObjectRequest.generatorLKJsonObjectRequest("milavan_yima_dispatch_order_status_update_response", getTakeMonetParams(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                JSONObject result = JSON.parseObject(response);
                boolean success = result != null && result.getBooleanValue("success");
                if (success) {
                    notifyOrderFinished();
                }
                Toast.makeText(getContext(), success ? "完成订单" : "完成订单失败", Toast.LENGTH_SHORT).show();
            }
        });
        request.setShouldCache(false);
        CourierSDK.instance().requestQueue().add(request);
    }

    /**
     * Sorted keys "method", "order_id", "status". order_id is left out when no order is bound.
     */
    private TreeMap<String, String> getTakeMonetParams() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        TreeMap<String, String> tm = new TreeMap<String, String>();
        tm.put("method", "milavan.yima.dispatch.order.status.update");
        if (mDeliveryOrder != null) {
            tm.put("order_id", mDeliveryOrder.getOrderId());
        }
        tm.put("status", "1");
        return tm;
    }

    /**
     * Same flow as sendMessage, with the "callPhone" action. The statistics hit names differ from
     * the SMS ones.
     */
    final void makePhoneCall() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        CNStatisticHelper.customHit("Page_CNDDeliverSDK_List", "singlecall");
        if (entranceType == TYPE_FROM_ORDER) {
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_PackageList", "call");
        } else {
            CNStatisticHelper.customHit("Page_CNDDeliverSDK_Scan", "singleCall");
        }
        if (mDeliveryOrder != null && !StringUtil.isEmpty(mDeliveryOrder.getReceiverPhone())) {
            Map<String, String> message = new HashMap<String, String>();
            message.put(mDeliveryOrder.getOrderId(), mDeliveryOrder.getReceiverPhone());
            if (CourierSDK.instance().getOrderContactContract() != null) {
                CourierSDK.instance().getOrderContactContract().sendMessgaeOrCallPhone("callPhone", message);
            }


        } else {
            Toast.makeText(getContext(), R.string.cn_empty_receiver_phone, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onUpdatePhoneSuccess(DeliveryOrder order) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mDeliveryOrder.setReceiverPhone(order.getReceiverPhone());
        mDeliveryOrder.setReceiverLabelList(order.receiverLabelList);
        mDeliveryOrder.setCanSendMessage(true);
        toggleActions(true);
        dismissProgressDialog();
        if (mAddPhoneDialog != null) {
            mAddPhoneDialog.dismiss();
        }
        //加号成功，通知更新缺少电话的订单数
        Intent intent = new Intent("intent.action.update.no.phone.order.count");
        intent.putExtra("group_position", mMapMarkerIndexPair.position);
        intent.putExtra("order_id", mDeliveryOrder.getOrderId());
        intent.putExtra("receiver_phone", order.getReceiverPhone());
        mContext.sendBroadcast(intent);
    }

    @Override
    public void onUpdatePhoneFailed(String msg) {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        dismissProgressDialog();
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Always hides the check icon, whatever setItemEnabled set before.
     */
    public void hideCheckView() {
        if (this == null) {
            NullGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mCheckState.setVisibility(View.GONE);
    }


}
