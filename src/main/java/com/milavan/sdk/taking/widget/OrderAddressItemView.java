/*
 * Custom LinearLayout that shows one order's sender and receiver addresses plus a row of optional
 * tags: package type, source, time type, added price and a cabinet marker. Child views are looked
 * up once in onFinishInflate, so the view is meant to be inflated from a layout that holds those
 * ids. setValue then fills every child from an Order. showUserInfo and showSource only store flags
 * that setValue reads, so they must be called before setValue to change what it draws.
 */
package com.milavan.sdk.taking.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.milavan.sdk.common.model.Custom;
import com.milavan.sdk.common.model.Order;
import com.milavan.sdk.taking.R;

public class OrderAddressItemView extends LinearLayout {

    private TextView mSenderAddress;
    private TextView mReceiverAddress;
    private TextView mPackageType;
    private TextView mSource;
    private TextView mTimeType;
    private TextView mAddPrice;
    private TextView mCabinet;

    private View mSenderInfoLayout;
    private View mReceiverInfoLayout;

    private TextView mSenderName;
    private TextView mSenderPhone;
    private TextView mReceiverName;
    private TextView mReceiverPhone;

    /**
     * Both flags default to false and are read only inside setValue, so changing them has no
     * visible effect until setValue runs again.
     */
    private boolean showUserInfo = false;
    private boolean showSource = false;

    private Context mContext;

    public OrderAddressItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        mContext = context;
    }

    public OrderAddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public OrderAddressItemView(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        // Caches each child view by id; an id missing from the inflated layout leaves its field
        // null, and setValue needs every one of these views.
        super.onFinishInflate();

        mSenderAddress = (TextView) findViewById(R.id.cn_order_info_sender_address_textview);
        mReceiverAddress = (TextView) findViewById(R.id.cn_order_info_receiver_address_textview);
        mPackageType = (TextView) findViewById(R.id.cn_order_info_tag_package_type);
        mSource = (TextView) findViewById(R.id.cn_order_info_tag_source);
        mTimeType = (TextView) findViewById(R.id.cn_order_info_tag_time_type);
        mAddPrice = (TextView) findViewById(R.id.cn_order_info_tag_add_price);
        mCabinet = (TextView) findViewById(R.id.cn_cabinet_order);

        mSenderInfoLayout = findViewById(R.id.cn_order_info_sender_info_layout);
        mReceiverInfoLayout = findViewById(R.id.cn_order_info_receiver_info_layout);

        mSenderName = (TextView) findViewById(R.id.cn_order_info_sender_name_textview);
        mSenderPhone = (TextView) findViewById(R.id.cn_order_info_sender_phone_textview);
        mReceiverName = (TextView) findViewById(R.id.cn_order_info_receiver_name_textview);
        mReceiverPhone = (TextView) findViewById(R.id.cn_order_info_receiver_phone_textview);

    }

    public void showUserInfo(boolean show) {
        showUserInfo = show;
    }

    public void showSource(boolean show) {
        showSource = show;
    }

    /**
     * A null order leaves every child untouched. The two province flags pick, for each side,
     * between the full province, city, area and street address and a shorter form.
     */
    public void setValue(Order order, boolean senderProvinceEnable, boolean receiverProvinceEnable) {
        if (order == null) {
            return;
        }
        String senderAddress = "";
        Custom sender = order.getSender();
        // With province on, the four parts are joined without separators, e.g. prov 'A', city 'B',
        // area 'C', address 'D' gives 'ABCD'; with province off, only the sender's street address
        // is used; with no sender, the order's source address is used.
        if (sender != null) {
            if (senderProvinceEnable) {
                senderAddress = sender.getProvName()
                        + sender.getCityName()
                        + sender.getAreaName()
                        + sender.getAddress();
            } else {
                senderAddress = sender.getAddress();
            }
        } else {
            senderAddress = order.getSourceAddress();
        }
        mSenderAddress.setText(senderAddress);

        String receiverAddress = "";
        Custom receiver = order.getReceiver();
        if (receiver != null) {
            if (receiverProvinceEnable) {
                receiverAddress = receiver.getProvName()
                        + receiver.getCityName()
                        + receiver.getAreaName()
                        + receiver.getAddress();
            } else {
                // Unlike the sender side, the short receiver form comes from the order's own
                // receiver address, not from the receiver object, and the same value is used when
                // there is no receiver.
                receiverAddress = order.getReceiverAddress();
            }
        } else {
            receiverAddress = order.getReceiverAddress();
        }
        mReceiverAddress.setText(receiverAddress);

        // 包裹类型
        if (TextUtils.isEmpty(order.getPackageType())) {
            // A null or empty package type hides the tag rather than showing blank text.
            mPackageType.setVisibility(View.GONE);
        } else {
            mPackageType.setVisibility(View.VISIBLE);
            mPackageType.setText(order.getPackageType());
        }

        // 来源
        if (showSource || (!TextUtils.isEmpty(order.getOrderSourceName()) && order.getOrderSourceName().contains("天猫"))) {
            // The source tag appears when showSource is set, or regardless of the flag when the
            // source name contains a fixed marker string; in either case an empty name hides it.
            if (!TextUtils.isEmpty(order.getOrderSourceName())) {
                mSource.setVisibility(View.VISIBLE);
                mSource.setText(order.getOrderSourceName());
            } else {
                mSource.setVisibility(View.GONE);
            }
        } else {
            mSource.setVisibility(View.GONE);
        }


        // A whole-number price prints without decimals and any other price with two, e.g. 5.0
        // becomes '5' and 3.456 becomes '3.46'; zero, negative or NaN prices hide the tag because
        // price > 0 is false for them.
        String addPrice = "";
        double price = order.getAddedPrice();
        if (price > 0) {
            try {
                // The infinity check keeps an infinite price out of the int cast, so it goes to
                // the two-decimal format instead.
                if (price == Math.floor(price) && !Double.isInfinite(price)) {
                    addPrice = String.valueOf((int) price);
                } else {
                    addPrice = String.format("%.2f", price);
                }
            } catch (NumberFormatException e) {
            }

            mAddPrice.setVisibility(VISIBLE);
            mAddPrice.setText(String.format("加%s元", addPrice));
        } else {
            mAddPrice.setVisibility(GONE);
        }

        // 柜子
        if (1 == order.getSendTypeCode() && !TextUtils.isEmpty(order.getSendTypeDesc())) {
            mCabinet.setText(order.getSendTypeDesc());
            mCabinet.setVisibility(VISIBLE);
        } else {
            mCabinet.setVisibility(GONE);
        }

        // Name and phone come from getSender() and getReceiver(); a missing sender or receiver
        // leaves its name and phone empty.
        if (showUserInfo) {
            // Showing the name and phone rows also switches both address lines to a different
            // colour. Each branch sets the colour explicitly because an earlier setValue call may
            // have left the other one.
            mSenderInfoLayout.setVisibility(VISIBLE);
            mReceiverInfoLayout.setVisibility(VISIBLE);
            mSenderAddress.setTextColor(Color.parseColor("#999999"));
            mReceiverAddress.setTextColor(Color.parseColor("#999999"));

            // Each missing name or phone is reset to empty text, so no value from an earlier order
            // stays on screen.
            if (sender != null && !TextUtils.isEmpty(sender.getName())) {
                mSenderName.setText(order.getSender().getName());
            } else {
                mSenderName.setText("");
            }

            if (sender != null && !TextUtils.isEmpty(sender.getPhone())) {
                mSenderPhone.setText(order.getSender().getPhone());
            } else {
                mSenderPhone.setText("");
            }

            if (receiver != null && !TextUtils.isEmpty(receiver.getName())) {
                mReceiverName.setText(order.getReceiver().getName());
            } else {
                mReceiverName.setText("");
            }

            if (receiver != null && !TextUtils.isEmpty(receiver.getPhone())) {
                mReceiverPhone.setText(order.getReceiver().getPhone());
            } else {
                mReceiverPhone.setText("");
            }
        } else {
            mSenderInfoLayout.setVisibility(GONE);
            mReceiverInfoLayout.setVisibility(GONE);
            mSenderAddress.setTextColor(Color.parseColor("#333333"));
            mReceiverAddress.setTextColor(Color.parseColor("#333333"));
        }

        // The time type tag is handled last and depends only on the order's public timeTypeTagDesc
        // field.
        updateTimeType(order);
    }

    private void updateTimeType(Order order) {
        // A null or empty description hides the tag.
        if (order.timeTypeTagDesc != null && !order.timeTypeTagDesc.isEmpty()) {
            mTimeType.setVisibility(VISIBLE);
            mTimeType.setText(order.timeTypeTagDesc);
        } else {
            mTimeType.setVisibility(GONE);
        }
    }


    /**
     * Overwrites the booking type and the carry-out start and end times on the given order in
     * place, and returns the same object.
     */
    private Order mocked(Order order) {
        order.bookingType = 1;
        order.carryoutStartTime = 1474453809863L;
        order.carryoutEndTime = 1474468209863L;
        return order;
    }
}
