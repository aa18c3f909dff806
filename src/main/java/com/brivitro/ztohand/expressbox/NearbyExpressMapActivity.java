/*
 * Shows parcel locker sites from a JSON extra as markers on a Baidu map, with a detail panel for
 * the selected site and the device's own position. initView parses the extra into entity, marks
 * the box whose code matches the entity's code as selected, and draws every box. A marker tap
 * changes which box is selected and redraws all markers. startLocating feeds GPS fixes to
 * showLocation, which moves the camera. The map, the marker list and the selection flags on
 * entity's boxes are shared state that the click handler and showBoxOverlays must keep in step.
 */
package com.brivitro.ztohand.expressbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.PermissionUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.app.MyApp;
import com.brivitro.ztohand.expressbox.entity.ExpressBox;
import com.brivitro.ztohand.expressbox.entity.NearbyExpressMapEntity;
import com.brivitro.ztohand.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/nearArk/map")
@NBSInstrumented
public class NearbyExpressMapActivity extends ZZTActivity {

    public NBSTraceUnit traceUnit;

    GPSManager gpsManager;

    @BindView(R.id.tv_BulidingName)
    TextView tv_BulidingName;//楼宇小区地址名称
    @BindView(R.id.tv_edCode)
    TextView tv_edCode;//编号
    @BindView(R.id.tv_address)
    TextView tv_address;//楼宇详细地址
    @BindView(R.id.tv_bigBox)
    TextView tv_bigBox;
    @BindView(R.id.tv_bigBoxCount)
    TextView tv_bigBoxCount;//大格子数量
    @BindView(R.id.tv_middleBox)
    TextView tv_middleBox;
    @BindView(R.id.tv_middleBoxCount)
    TextView tv_middleBoxCount;//中格子数量
    @BindView(R.id.tv_smallBox)
    TextView tv_smallBox;
    @BindView(R.id.tv_smallBoxCount)
    TextView tv_smallBoxCount;//小格子数量

    @BindView(R.id.boxLayoutLine)
    View boxLayoutLine;
    @BindView(R.id.boxLayout)
    LinearLayout boxLayout;

    @BindView(R.id.iv_map_location)
    ImageView ivMapLocation;//定位

    @BindView(R.id.bmapView)
    MapView mapview;
    BaiduMap baiduMap;

    List<Overlay> overlays;

    NearbyExpressMapEntity entity;

    /**
     * Last fix sent to the location layer; it is rebuilt from scratch on each successful GPS
     * callback.
     */
    private MyLocationData myLocationData;

    @Override
    public int getContentViewId() {
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        return R.layout.activity_nearby_express_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Bundle bundle = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : null;
        if (null != bundle) {
            // The extra is expected to hold the whole NearbyExpressMapEntity as JSON; if it is
            // absent or fails to parse, entity stays null and only the failure toast is shown.
            String json = bundle.getString(WebLauncher.EXTRA_TEXT);
            entity = JsonUtil.fromJson(json, NearbyExpressMapEntity.class);
        }
        if (null != entity) {
            initTitleBar(entity.getEdTitle() + "");
            // initMap must run first because it assigns baiduMap, which showBoxOverlays and
            // showLocation both dereference.
            initMap();
            for (ExpressBox box : entity.getEdList()) {
                // Every box whose code equals the entity's code is selected; if several match,
                // each one gets a blue marker and the panel ends up showing the last match.
                if (TextUtils.equals(box.getEdCode(), entity.getEdCode())) {
                    box.setSelect(true);
                    showBoxDetail(box);
                }
            }
            showBoxOverlays(entity.getEdList());
            startLocating();
        } else {
            toast("数据获取失败");
        }
    }

    private void initMap() {
        //点击按钮重新定位
        ivMapLocation.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               startLocating();
           }
        });

        //去掉地图上添加的控件，例如比例尺
        mapview.showZoomControls(false);
        mapview.showScaleControl(false);

        // 地图初始化
        baiduMap = mapview.getMap();

        //设置地图类型为普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // 设置描点监听器
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            // Maps the tapped marker back to its box by position: overlays.get(i) pairs with
            // edList.get(i) because showBoxOverlays adds one option per box in list order. Exactly
            // one box stays selected, and the rest are cleared.
            @Override
            public boolean onMarkerClick(Marker marker) {
                // return true, 则认为事件已经消费，
                // 所以当前地图上的信息窗就不会自动消失。
                if (null != overlays) {
                    for (int i = 0; i < overlays.size(); i++) {
                        // Stops early if there are more overlays than boxes, so edList is never
                        // read past its end.
                        if (i < entity.getEdList().size()) {
                            ExpressBox box = entity.getEdList().get(i);
                            if (overlays.get(i) == marker) {
                                //选中
                                box.setSelect(true);
                                showBoxDetail(box);
                            } else {
                                //取消选中
                                box.setSelect(false);
                            }
                        } else {
                            break;
                        }

                    }
                    // Markers are rebuilt after the flags change because marker colour and zIndex
                    // are fixed when each marker is created.
                    showBoxOverlays(entity.getEdList());
                }
                // Returning true consumes the tap.
                return true;
            }
        });

        baiduMap.setMyLocationEnabled(true);//打开定位图层
    }

    /**
     * 开始定位
     */
    final void startLocating() {
        // Without location permission nothing happens, and the map keeps its current camera.
        if (PermissionUtil.checkLocationPermission(this)) {
            if (null != gpsManager) {
                // Any earlier locator is released before a new one is made, so a repeated tap on
                // the locate button leaves only one listener delivering fixes.
                gpsManager.release();
            }
            gpsManager = new GPSManager(MyApp.getInstance());
            gpsManager.startLocate(new GPSManager.GPSLocationListener() {
                @Override
                public void onCurrentGpsStatus(int statue, String msg) {
                    // Both the first fix and later successful fixes move the map; other statuses
                    // are ignored.
                    if (statue == GPSManager.TYPR_LOCATION_STSTUS_SUCCESS ||
                            statue == GPSManager.TYPR_LOCATION_STATUE_FIRST) {
                        showLocation(gpsManager.getLocation());
                    }
                }
            });
        }
    }

    /**
     * 展示定位
     *
     * @param mlocation
     */
    private void showLocation(BDLocation mlocation) {
        // construct a location point
        myLocationData = new MyLocationData.Builder()
                .accuracy(mlocation.getRadius())//精度
                .latitude(mlocation.getLatitude())//纬度
                .longitude(mlocation.getLongitude())//经度
                .build();
        // Feeds the location layer that initMap enabled, using the fix's radius as the accuracy
        // circle.
        baiduMap.setMyLocationData(myLocationData);

        LatLng ll = new LatLng(mlocation.getLatitude(), mlocation.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        // Every fix recentres the camera on the device at zoom 15, which pans away from the
        // selected box.
        builder.target(ll).zoom(15.0f);
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    private void showBoxOverlays(List<ExpressBox> boxList) {
        // Removes all previous markers before redrawing, so overlays always reflects the current
        // set only.
        baiduMap.clear();
        List<OverlayOptions> options = new ArrayList<>();
        // One view is inflated once and reused; each loop pass rewrites its text and icon, then
        // snapshots it into a new bitmap.
        LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.map_textview, null);
        TextView tv_count = (TextView) view.findViewById(R.id.tv_count);
        ImageView iv_count = (ImageView) view.findViewById(R.id.iv_count);
        for (ExpressBox box : boxList) {
            // Coordinates arrive as strings and are parsed here; a value that is not numeric
            // throws NumberFormatException.
            LatLng point = new LatLng(Double.valueOf(box.getLatitude()), Double.valueOf(box.getLongitude()));
            // The marker label is the total of all three box sizes, e.g. big 2, middle 3, small 0
            // gives "5".
            tv_count.setText("" + (box.getBigBoxCount() + box.getMiddleBoxCount() + box.getSmallBoxCount()));
            if (box.isSelect()) {
                iv_count.setImageResource(R.mipmap.weizhi_blue);//选中蓝色
            } else {
                iv_count.setImageResource(R.mipmap.weizhi_hui);//未选中灰色
            }

            //定义Maker坐标点
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
            //构建MarkerOption，用于在地图上添加Marker
            OverlayOptions option = box.isSelect() ?
                    new MarkerOptions().position(point).icon(bitmap).zIndex(boxList.size()) :
                    new MarkerOptions().position(point).icon(bitmap);

            options.add(option);
        }

        // The returned overlays are kept so the click handler can compare the tapped marker
        // against them by position.
        overlays = baiduMap.addOverlays(options);
    }

    private void showBoxDetail(ExpressBox box) {
        tv_BulidingName.setText(box.getBulidingName());
        // The code is wrapped in full-width brackets with a label, e.g. "（编号：A12）".
        tv_edCode.setText("（编号：" + box.getEdCode() + "）");
        tv_address.setText(box.getAddress());
        tv_bigBoxCount.setText(box.getBigBoxCount() + "");
        // A size with no free boxes gets a gray badge and gray count text; otherwise it gets a
        // coloured badge and darker text. The middle and small sizes below follow the same rule.
        if (box.getBigBoxCount() == 0) {
            tv_bigBox.setBackgroundResource(R.drawable.round_sign_gray);
            tv_bigBoxCount.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray));
        } else {
            tv_bigBox.setBackgroundResource(R.drawable.round_sign_titleblue);
            tv_bigBoxCount.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray_3));
        }

        tv_middleBoxCount.setText(box.getMiddleBoxCount() + "");
        if (box.getMiddleBoxCount() == 0) {
            tv_middleBox.setBackgroundResource(R.drawable.round_sign_gray);
            tv_middleBoxCount.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray));
        } else {
            tv_middleBox.setBackgroundResource(R.drawable.round_sign_buttonblue);
            tv_middleBoxCount.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray_3));

        }

        tv_smallBoxCount.setText(box.getSmallBoxCount() + "");
        if (box.getSmallBoxCount() == 0) {
            tv_smallBox.setBackgroundResource(R.drawable.round_sign_gray);
            tv_smallBoxCount.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray));
        } else {
            tv_smallBox.setBackgroundResource(R.drawable.round_sign_greenyello);
            tv_smallBoxCount.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray_3));
        }

        // The divider and the box-count row are shown only when hallType is 1, and hidden without
        // keeping their space otherwise.
        boxLayoutLine.setVisibility(box.getHallType() == 1 ? View.VISIBLE : View.GONE);
        boxLayout.setVisibility(box.getHallType() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs an explicit destroy; the references are then cleared and the locator is
        // released so neither is kept past the activity.
        mapview.onDestroy();
        mapview = null;
        baiduMap = null;
        if (null != gpsManager) {
            gpsManager.release();
            gpsManager = null;
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mapview.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mapview.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The instrumentation hooks bracket each super call: begin or start calls go before it and
        // end calls after, so the agent's timing covers the base class's work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
