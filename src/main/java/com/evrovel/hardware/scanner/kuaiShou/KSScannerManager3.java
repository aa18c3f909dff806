/*
 * Pairs barcodes from two companion services with readings from a weighing scale, and hands each
 * new barcode to the listener together with a settled weight. Nothing starts in the constructor.
 * When the back service is not running, open powers the device and calls init, which subscribes to
 * weight events, registers the barcode receiver and starts both services. Barcodes flow through
 * broadcastReceiver into handleBarcodes, and weights flow through mainEvent. Both meet in send
 * through notSame, weightState, mBarcode and mWeight. close tears everything down and tolerates a
 * receiver that was never registered.
 */
package com.evrovel.hardware.scanner.kuaiShou;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemClock;
import android.serialport.DeviceControl;
import android.util.Log;
import android.view.SurfaceView;

import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.kuaiShou.been.WeightDatasClass;
import com.evrovel.hardware.scanner.kuaiShou.weight.Weight;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

public class KSScannerManager3 {
    DeviceControl deviceControl;
    private Scanner.ScannerListener scanListener;
    Context MyContext;
    /**
     * Starting at 1 means a first real load is normally out of range and only seeds this value.
     */
    private volatile double oldWeight = 1;

    /**
     * Consecutive in-range readings stored in weights. The fourth in-range reading runs the
     * stability check instead of being stored.
     */
    private volatile int count = 0;

    private boolean weightState = false;
    private int dbCount = 0;
    private DecimalFormat df;
    private List<Double> weights = new ArrayList<>();
    private double weightResult = 0.0;

    public KSScannerManager3(Context context) {
        MyContext = context;
    }

    private String oldbar = ""; //上一次扫描到的条码，旧的条码
    String temp = null;//扫描到的当前条码

    /**
     * 初始化
     */
    final void init() {
        // Called only from open's first branch, on its worker thread. The receiver, EventBus
        // subscription and df all depend on this call having run.
        EventBus.getDefault().register(this);
        Weight.startWeight();
        df = new DecimalFormat("######0.00");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.huoniBack.barcode");
        filter.addAction("com.huoniFront.barcode");
        MyContext.registerReceiver(broadcastReceiver, filter);
        startOrStopService(true, "com.huonifrontservice", "com.huonifrontservice.FService");
        SystemClock.sleep(200);
        startOrStopService(true, "com.huonibackservice", "com.huonibackservice.BService");
    }

    public void setScanListener(Scanner.ScannerListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setScanListener(Scanner.ScannerListener scanListener, SurfaceView view) {
        this.scanListener = scanListener;

    }


    private String mBarcode = "";
    private String mOldBarcode = "";
    private double mWeight = 0.0f;
    private String rule = "/*/*";

    /**
     * 综合结果.
     */
    private void send(String bar) {
        // Sends the given barcode with whatever mWeight holds, with no stability or repeat check.
        scanListener.getData(bar, "" + mWeight);
    }

    /**
     * 综合结果.
     */
    private void send() {


        // Delivers only when a new barcode is pending and the last check was stable. Clearing
        // notSame stops later stable readings from resending it.
        if (notSame && weightState) {
            scanListener.getData(mBarcode, "" + mWeight);
            notSame = false;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(WeightDatasClass wdc) {
        Log.i("test", "jiehsou--Event: ");
        Object msg = wdc.getMsg();
        String type = wdc.getType();
        if (type.equals("msg")) {
            //条码上抛
        } else if (type.equals("weight")) {
            //获取重量的信息
            StringBuffer z = new StringBuffer((String) msg);
            // Reversing the string and removing '=' turns "05.1=" into "1.50" before parsing.
            // Non-numeric text left after this makes parseDouble throw.
            z.reverse();
            String tempS = z.toString();
            tempS = tempS.replace("=", "");
            double newW = Double.parseDouble(tempS);
            Log.i("weight", "mainEvent: " + newW);
            if (newW != 0) {
                //与上一次获取的数据进行比较，如果数据误差在允许的误差范围之内，就记录数据，满3次后比较首尾判断是否稳定。
                //如果超范围，重新记数
                if (Math.abs(newW - oldWeight) <= 0.04) {
                    if (count < 3) {
                        count++;
                        weights.add(newW);
                    } else {
                        //首位差比较相差大则证明在跳数，则还没有静止，PASS掉数据.
                        if (Math.abs(weights.get(0) - weights.get(weights.size() - 1)) >= 0.04) {
                            weightResult = weights.get(weights.size() - 1);
                            weightState = false;
                        } else {
                            //最后一个数是相对准确的.
                            weightResult = weights.get(weights.size() - 1);
                            weightState = true;
                            mWeight = weightResult;
                            send();
                        }
                        // Values carry two decimals and a KG suffix, e.g. 2.04 as "2.04KG" and 0
                        // as "0.00KG". The current reading follows below, so the listener gets two
                        // updates on this event.
                        scanListener.getWeight(df.format(weightResult) + "KG");

                        count = 0;
                        weights.clear();
                    }
                    scanListener.getWeight(df.format(newW) + "KG");
                } else {
                    //重新记数
                    scanListener.getWeight(df.format(newW) + "KG");
                    weightState = false;
                    weightResult = 0.0;
                    Log.i("decode", "######");
                    count = 0;
                    weights.clear();
                }
            } else {
                // A zero keeps count and weights, but the next real load falls outside 0.04 of the
                // new oldWeight 0 and resets them.
                weightResult = 0.0;
                weightState = false;
                scanListener.getWeight(df.format(newW) + "KG");
            }
            // Updated on every weight event, zero included, so each range test uses the
            // immediately preceding reading.
            oldWeight = newW;

        } else if (type.equals("weightFailed")) {
            //获取重量失败
        }
    }

    public void open() {
        // The work runs on a new thread because of the multi-second sleeps. Callers return before
        // init has run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The first branch sets the trigger twice around a 3 s wait, broadcasts backState
                // true, then calls init. The second branch waits, reuses or creates the device,
                // sets the trigger, and does not call init.
                if (!ServiceisWorked(MyContext, "com.huonibackservice.BService")) {
                    try {
                        deviceControl = new DeviceControl(DeviceControl.PowerType.NEW_MAIN, 27);  //实例化并设置供电类型和串口号
                        deviceControl.PowerOnDevice();
                        deviceControl.setScanTrigger(true);
                        SystemClock.sleep(3000);
                        deviceControl.setScanTrigger(true);
                        Intent intent = new Intent();
                        intent.putExtra("backState", true);
                        intent.setAction("com.huoniBack.show");
                        MyContext.sendBroadcast(intent);
                        SystemClock.sleep(100);
                        init();
                        SystemClock.sleep(3000);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        SystemClock.sleep(3000);
                        if (deviceControl == null) {
                            deviceControl = new DeviceControl(DeviceControl.PowerType.NEW_MAIN, 27);
                        }
                        deviceControl.setScanTrigger(true);
                    } catch (Exception e) {

                        e.printStackTrace();
                    }

                }


            }
        }).start();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
     * as after open's second branch. The catch lets the remaining teardown still run.
     */
    public void close() {
        try {
            if (deviceControl != null) {
                deviceControl.PowerOffDevice();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            MyContext.unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (ServiceisWorked(MyContext, "com.huonibackservice.BService")) {
            startOrStopService(false, "com.huonibackservice", "com.huonibackservice.BService");
        }
        if (ServiceisWorked(MyContext, "com.huonifrontservice.FService")) {
            startOrStopService(false, "com.huonifrontservice", "com.huonifrontservice.FService");
        }
        Weight.stopWeight();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Set for each new barcode and cleared by send after delivery. After a delivery, further
     * stable weights send nothing until a different barcode arrives.
     */
    boolean notSame = true;

    /**
     * 处理单个码.
     */
    private void handleSingleBarcode(String[] barcodes) {
        // Records a new first barcode but leaves notSame unchanged, so send delivers it only if
        // notSame is still true.
        if (barcodes == null || barcodes.length <= 0) {
            return;
        }
        String bar = barcodes[0];
        if (!bar.equals(mOldBarcode)) {
            mBarcode = bar;
            mOldBarcode = mBarcode;
            send();
        }

    }

    final void handleBarcodes(String[] barcodes) {
        // Only the first entry is used, with no rule check. A repeat of the last barcode is
        // dropped. A new one is sent at once if the weight is already stable, or held in mBarcode
        // until mainEvent finds a stable reading.
        if (barcodes == null || barcodes.length <= 0) {
            return;
        }
        temp = barcodes[0];
        if (!temp.equals(mOldBarcode)) {
            mBarcode = temp;
            mOldBarcode = temp;
            notSame = true;
            send();
        }
    }


    /**
     * The component is set explicitly from package and class, so start and stop address the same
     * service.
     */
    private void startOrStopService(boolean onOrOff, String packageName, String cls) {
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName(packageName, cls));
        // start Service
        if (onOrOff) {
            MyContext.startService(mIntent);
        } else {
            //注意这里的写法要与前面的一致
            MyContext.stopService(mIntent);
        }
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.huoniBack.barcode")) {
                handleBarcodes(intent.getStringArrayExtra("barcodeBack"));
            } else if (action.equals("com.huoniFront.barcode")) {
                handleBarcodes(intent.getStringArrayExtra("barcodeFront"));
            }
        }
    };


    /**
     * Returns null unless the implicit intent resolves to exactly one service. Otherwise returns a
     * copy with that service's package and class set as its component.
     */
    public static Intent getExplicitIntent(Context context, Intent implicitIntent) {

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = pm.queryIntentServices(implicitIntent, 0);
        if (resolveInfoList == null || resolveInfoList.size() != 1) return null;
        ResolveInfo serviceInfo = resolveInfoList.get(0);
        String packageName = serviceInfo.serviceInfo.packageName;
        String className = serviceInfo.serviceInfo.name;
        ComponentName component = new ComponentName(packageName, className);
        Intent explicitIntent = new Intent(implicitIntent);
        explicitIntent.setComponent(component);
        return explicitIntent;
    }


    /**
     * Looks for an exact class-name match among running services, asking for up to 0x7FFFFFFF
     * entries.
     */
    public static boolean ServiceisWorked(Context context, String StrServiceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager.getRunningServices(0x7FFFFFFF);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(StrServiceName)) {
                return true;
            }
        }
        return false;
    }


}
