/*
 * Shows the registration details of a Wi-Fi cloud printer opened through the
 * "/device/wifiprint_detail" route. initView lets ARouter inject the PrintEntity passed as "data",
 * then fills the text fields, picks the online icon and shows or hides the edit and label views by
 * printer type. connectBluetooth checks the adapter, the Bluetooth state and the entity, then
 * posts a connect call and opens ScanAddPrintWiFiActivity with the entity. The lifecycle overrides
 * wrap the base calls with NBS tracing and state-monitor calls.
 */
package com.brivitro.ztohand.main.device;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.ZZTBusinessUnifiedTitleActivity;
import com.brivitro.ztohand.main.device.bean.PrintEntity;
import com.brivitro.ztohand.utils.HandlerUtil;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5da53720;

import zpSDK.zpSDK.zpBluetoothPrinter;

@Route(
        path = "/device/wifiprint_detail"
)
@NBSInstrumented
public class WiFiPrintDetailActivity extends ZZTBusinessUnifiedTitleActivity {
    @BindView(R.id.top_info_tv)
    TextView top_info_tv;
    @BindView(R.id.account_tv)
    TextView account_tv;
    @BindView(R.id.sitecode_tv)
    TextView sitecode_tv;
    @BindView(R.id.print_name_tv)
    TextView print_name_tv;
    @BindView(R.id.print_code_tv)
    TextView print_code_tv;
    @BindView(R.id.wifi_name_tv)
    TextView wifi_name_tv;
    @BindView(R.id.net_text_hint_tv)
    TextView net_text_hint_tv;

    @BindView(R.id.edit_rl)
    RelativeLayout edit_rl;
    @BindView(R.id.online_status_imv)
    ImageView online_status_imv;

    @BindView(R.id.label_hint_tv)
    TextView label_hint_tv;
    @BindView(R.id.label_tv)
    TextView label_tv;

    /**
     * Filled by ARouter.inject in initView, not at construction. It stays null if no "data" extra
     * was supplied, and the detail fields then keep their layout defaults.
     */
    @Autowired(name = "data")
    PrintEntity printEntity;

    public NBSTraceUnit traceUnit;

    /**
     * Created in initView with this activity as context. connectBluetooth's posted task reports a
     * failure if it is still null.
     */
    zpBluetoothPrinter printer = null;

    public WiFiPrintDetailActivity() {
        super();
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    public int getContentViewId() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.activity_wi_fi_print_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        this.initTitleBar(R.string.device_wifiprint_detail);
        // Injection must come before the printEntity check below, or the field would still be
        // null.
        ARouter.getInstance().inject(this);
        printer = new zpBluetoothPrinter(this);
        if(printEntity!=null){
            top_info_tv.setText(printEntity.getePrintDeviceTag()+"Wi-Fi云打印机的注册信息");
            account_tv.setText(printEntity.getEmpCode());
            sitecode_tv.setText(printEntity.getStoreCode());
            print_name_tv.setText(printEntity.getePrintDeviceTag());
            print_code_tv.setText(printEntity.getePrintDeviceId());
            wifi_name_tv.setText(printEntity.getWifiName());

            //在线状态
            if(printEntity.getePrintStatus() == 1){
                online_status_imv.setImageResource(R.mipmap.icon_xz_l);
            }else{
                online_status_imv.setImageResource(R.mipmap.icon_sb);
            }

            //打印机标签
            if(printEntity.getePrintType() == 1){
                net_text_hint_tv.setVisibility(View.GONE);
                edit_rl.setVisibility(View.GONE);
                label_hint_tv.setVisibility(View.GONE);
                label_tv.setVisibility(View.VISIBLE);
            }else{
                net_text_hint_tv.setVisibility(View.VISIBLE);
                edit_rl.setVisibility(View.VISIBLE);
                label_hint_tv.setVisibility(View.VISIBLE);
                label_tv.setVisibility(View.GONE);
            }

        }
        // Setting a listener makes the row clickable while the tap itself is ignored. This line
        // runs even when printEntity is null.
        edit_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击时不做处理
            }
        });
    }


    /**
     * Every path, including the early exits and the posted task's success and failure branches,
     * dismisses the given progress dialog. A caller can therefore show the dialog first and rely
     * on this method to close it.
     */
    private void connectBluetooth(final ProgressDialog progress) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        //打开蓝牙
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            progress.dismiss();
            toast("蓝牙初始化失败");
            return;
        }
        // When Bluetooth is off, it asks the system to enable it with request code 2 and returns
        // without connecting.
        if (!mBluetoothAdapter.isEnabled()) {
            progress.dismiss();
            toast("蓝牙不可用，请打开蓝牙");
            Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent, 2);
            return;
        }

        if(printEntity==null){
            progress.dismiss();
            toast("数据错误，请重试");
            return;
        }

        // The connect and navigation run later as a posted Runnable, so the dialog is dismissed
        // there rather than before this method returns.
        HandlerUtil.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (printer == null) {
                        progress.dismiss();
                        toast("解析失败");
                        return;
                    }
                    // Connects using the trimmed device id; a null id throws and ends in the catch
                    // with the failure toast. The listener's callbacks do nothing, so the code
                    // moves to the next screen as soon as connect returns.
                    printer.connect("" + printEntity.getePrintDeviceId().trim(), new IConnectListener() {
                        @Override
                        public void onPrinterConnected() {
                        }

                        @Override
                        public void onPrinterDisConnected() {
                        }

                        @Override
                        public void onPrinterConnectedFailed() {
                        }

                        @Override
                        public boolean onPrinterConnectting() {
                            return false;
                        }
                    });
                    progress.dismiss();
                    Intent intent = new Intent(WiFiPrintDetailActivity.this,ScanAddPrintWiFiActivity.class);
                    // The entity is passed under "printEntity", a different key from the "data"
                    // key this screen was given.
                    intent.putExtra("printEntity",printEntity);
                    startActivity(intent);

                } catch (Exception e) {
                    progress.dismiss();
                    toast("解析失败");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Tracing starts before super.onCreate so the base class setup falls inside the traced
        // span, which activityCreateEndIns then closes.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The key is recorded and then passed to super, so default key handling such as back still
        // applies.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // The begin and end calls bracket super.onRestart; onResume below follows the same
        // pairing.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // onStart reports the activity as started before super runs; onStop below reports it as
        // stopped in the same order.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        if (this == null) {
            F5da53720.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
