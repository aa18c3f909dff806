/*
 * Static helpers for the order-taking screens that contact the sender through the Ali phone number
 * and start navigation from the courier's last known position to the sender's address.
 * callAliPhone puts an expiry check and a one-time notice in front of dialing, and it tracks
 * whether the notice has been shown in the "aliphone" preference. Both the notice and the
 * grab-success dialog lead into callAliPhoneDirectly, which fires a tel: intent. The two
 * navigation entry points collect the same start and end points, then either pick a map app by
 * what is installed or use the caller's MAP_BAIDU or MAP_GAODE choice.
 */
package com.milavan.sdk.taking;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import com.milavan.sdk.CourierSDK;
import com.milavan.sdk.common.base.ToolbarActivity;
import com.milavan.sdk.common.model.Custom;
import com.milavan.sdk.common.model.Order;
import com.milavan.sdk.common.util.MapNavigateUtil;
import com.milavan.sdk.common.util.PreferencesUtils;
import com.milavan.sdk.common.widget.CustomDialog;
import com.milavan.wireless.locus.SimpleLocation;

public class TakingHelper {
    /**
     * Values for the type argument of navigationMapByType; navigationChooseByType does nothing for
     * any other value.
     */
    public static final int MAP_BAIDU = 1;
    public static final int MAP_GAODE = 2;

    /**
     * 拨打消费者电话
     */
    public static void callAliPhone(final ToolbarActivity activity, final Custom custom) {
        // A null customer stops here with a toast, so the steps below can use custom without
        // further null checks.
        if (custom == null) {
            activity.toast("未获取到寄件人信息");
            return;
        }
        // Once the Ali number is no longer valid, the code shows only an informational dialog and
        // places no call; the close button's listener does nothing itself.
        if (!custom.isAliTinyPhoneValid()) {
            activity.dialogBuilder(R.drawable.cn_error_icon, "不能拨打消费者电话了", "订单已结束，如需联系消费者，可联系客服帮忙")
                    .setCancelable(false)
                    .setPositiveButton("关闭", new CustomDialog.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                        }
                    })
                    .create()
                    .show();
            return;
        }

        // The preference defaults to true, so the notice appears on the first call. Pressing its
        // button stores false, so later calls dial straight away. The notice cannot be cancelled
        // by back or by an outside tap, which leaves that button as the only way to reach the
        // dial.
        if (PreferencesUtils.getBoolean("aliphone", true) && custom.isAliTinyPhoneValid()) {
            new CustomDialog.Builder(activity)
                    .setTitle("沟通须知")
                    .setMessage(activity.getString(R.string.cn_aliphone_tips))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setTitleIcon(R.drawable.cn_icon_error)
                    .setPositiveButton("知道了", new CustomDialog.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The flag is written before dialing, so the notice stays off even if
                            // the dial intent does nothing.
                            PreferencesUtils.putBoolean("aliphone", false);
                            callAliPhoneDirectly(activity, custom);
                        }
                    })
                    .create()
                    .show();

        } else {
            callAliPhoneDirectly(activity, custom);
        }
    }


    /**
     * Shown after an order is grabbed. The negative button has no listener. The positive button
     * goes through callAliPhone, so the same expiry check and first-time notice still apply.
     */
    public static void showSuccessGrabOrderDialog(final ToolbarActivity activity, final Custom custom) {
        CustomDialog.Builder builder = new CustomDialog.Builder(activity)
                .setTitle(activity.getString(R.string.cn_dialog_grasp_order_success_title))
                .setMessage(activity.getString(R.string.cn_dialog_grasp_order_success_msg))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setNegativeButton(activity.getString(R.string.cn_dialog_grasp_order_success_positiveText), null)
                .setPositiveButton(activity.getString(R.string.cn_dialog_get_order_success_call_sender),
                        new CustomDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callAliPhone(activity, custom);
                            }
                        });
        builder.create().show();


    }

    /**
     * 导航到寄件地址——默认
     */
    public static void navigationMap(ToolbarActivity activity, Order order) {
        // Latest position cached by the SDK; it may be null, which the check below handles.
        SimpleLocation simpleLocation = CourierSDK.instance().getLatestLocation();
        String address = null;
        Location senderLatlng = null;
        // Without a sender, both address and senderLatlng stay null, and the check below turns
        // that into a toast.
        if (order.getSender() != null) {
            address = order.getSender().getAddress();
            senderLatlng = new Location("");
            senderLatlng.setLatitude(order.getSender().getLatitude());
            senderLatlng.setLongitude(order.getSender().getLongitude());
        }
        // The current position is checked before the sender position, so when both are missing
        // only the current-position toast appears.
        if (simpleLocation == null) {
            activity.toast("未获取到当前位置");
            return;
        }
        if (senderLatlng == null) {
            activity.toast("未获取到寄件人位置");
            return;
        }
        navigationChoose(activity, simpleLocation.getLatitude(), simpleLocation.getLongitude(),
                senderLatlng.getLatitude(), senderLatlng.getLongitude(), address);
    }

    /**
     * 导航到寄件地址——指定地图
     */
    public static void navigationMapByType(ToolbarActivity activity, Order order, int type) {
        // Gathers and checks the points exactly as navigationMap does; only the final dispatch
        // differs.
        SimpleLocation simpleLocation = CourierSDK.instance().getLatestLocation();
        String address = null;
        Location senderLatlng = null;
        if (order.getSender() != null) {
            address = order.getSender().getAddress();
            senderLatlng = new Location("");
            senderLatlng.setLatitude(order.getSender().getLatitude());
            senderLatlng.setLongitude(order.getSender().getLongitude());
        }
        if (simpleLocation == null) {
            activity.toast("未获取到当前位置");
            return;
        }
        if (senderLatlng == null) {
            activity.toast("未获取到寄件人位置");
            return;
        }
        navigationChooseByType(activity, simpleLocation.getLatitude(), simpleLocation.getLongitude(),
                senderLatlng.getLatitude(), senderLatlng.getLongitude(), address, type);
    }

    /**
     * Dispatches on mapType without checking what is installed. MAP_BAIDU gets the converted
     * destination and the address but no start point. MAP_GAODE gets the raw start and end
     * coordinates but no address.
     */
    private static void navigationChooseByType(ToolbarActivity activity, double curLat, double curLng,
                                               double endLat, double endLng,
                                               String endAddress, final int mapType) {
        final double[] baiduDoubles = MapNavigateUtil.marsToBaidu(endLat, endLng);
        if (mapType == MAP_BAIDU) {
            MapNavigateUtil.baiduNavigate(activity, baiduDoubles[0], baiduDoubles[1], endAddress);
        } else if (mapType == MAP_GAODE) {
            MapNavigateUtil.aMapNavigate(activity, curLat, curLng, endLat, endLng);
        }
    }

    /**
     * Chooses the app from the two install checks. If neither is installed it shows a dialog; if
     * only one is installed it launches that one; if both are installed it lets the user pick from
     * a list.
     */
    private static void navigationChoose(final ToolbarActivity activity, double curLat, double curLng,
                                         double endLat, double endLng, String endAddress) {
        //火星坐标转换成百度坐标
        final double[] baiduDoubles = MapNavigateUtil.marsToBaidu(endLat, endLng);

        boolean hasInstalledGaodeMap = MapNavigateUtil.isAmapInstalled();
        boolean hasInstalledBaiduMap = MapNavigateUtil.isBaiduMapInstalled();

        if (!hasInstalledGaodeMap) {
            //只能用百度导航
            if (!hasInstalledBaiduMap) {
                activity.dialogBuilder("未安装导航应用", "请安装高德地图或者百度地图")
                        .setPositiveButton(R.string.sdk_dialog_close, null)
                        .create()
                        .show();
            } else {
                MapNavigateUtil.baiduNavigate(activity, baiduDoubles[0], baiduDoubles[1], endAddress);
            }
        } else {
            //高德地图已经安装了
            if (!hasInstalledBaiduMap) {
                //高德
                MapNavigateUtil.aMapNavigate(activity, curLat, curLng, endLat, endLng);
            } else {
                //两个都有，可以选择
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("选择导航地图");
                // Explicit final copies so the anonymous listener below can capture the values.
                final double finalCurLat = curLat, finalCurLng = curLng, finalEndLat = endLat, finalEndLng = endLng;
                final String finalEndAddress = endAddress;
                builder.setItems(new String[]{"高德地图导航", "百度地图导航"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first list entry and starts aMapNavigate with raw
                        // coordinates; any other index starts baiduNavigate with the converted
                        // point.
                        if (which == 0) {
                            MapNavigateUtil.aMapNavigate(activity, finalCurLat, finalCurLng, finalEndLat, finalEndLng);
                        } else {
                            MapNavigateUtil.baiduNavigate(activity, baiduDoubles[0], baiduDoubles[1], finalEndAddress);
                        }
                    }
                });
                builder.create().show();
            }
        }
    }

    /**
     * Package-private and skips the validity and notice checks of callAliPhone. A null custom, or
     * a null or empty number, does nothing and shows no message.
     */
    static void callAliPhoneDirectly(final ToolbarActivity activity, final Custom custom) {
        if (custom != null && !TextUtils.isEmpty(custom.getAliPhoneNo())) {
            // ACTION_VIEW on a tel: URI opens the dialer with the number filled in; it does not
            // place the call by itself.
            Intent aliPhoneIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("tel:" + custom.getAliPhoneNo()));
            activity.startActivity(aliPhoneIntent);
        }
    }

}
