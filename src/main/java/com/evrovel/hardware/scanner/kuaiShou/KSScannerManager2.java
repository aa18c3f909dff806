/*
 * Pairs a barcode reader with a weighing scale. Barcodes arrive as broadcasts from two companion
 * services, and weight readings arrive as EventBus events. A barcode goes to the listener together
 * with a weight only once the weight has settled. The constructor starts both services, open
 * powers the scan hardware on a worker thread and then subscribes to both inputs, stop removes
 * those subscriptions, and close stops the services. The barcode side and the weight side share
 * notSame, weightState, mBarcode and mWeight, and send fires only when both sides agree.
 */
package com.evrovel.hardware.scanner.kuaiShou;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.serialport.DeviceControl;
import android.text.TextUtils;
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

public class KSScannerManager2 {
    DeviceControl deviceControl;

    private Scanner.ScannerListener scanListener;
    Context MyContext;
    /**
     * Previous reading, compared with each new one. Starting at 1 means a first real load is
     * normally out of range and only seeds this value.
     */
    private volatile double oldWeight=1;
    /**
     * Count of consecutive in-range readings stored in weights. The fourth in-range reading
     * triggers the stability check instead of being stored.
     */
    private volatile int count=0;

    /**
     * True only after the last check found the first and last stored readings less than 0.04
     * apart. Any out-of-range or zero reading clears it.
     */
    private boolean weightState=false;
    private int dbCount=0;
    DecimalFormat df;
    private List<Double> weights=new ArrayList<>();
    private double weightResult=0.0;

    public KSScannerManager2(Context context) {
        MyContext = context;
        init();
    }
    private String TAG="evrovelScan";
    /**
     * Runs from the constructor, so creating this object already starts both services, front
     * first, then back after 200 ms.
     */
    private void init(){
        startOrStopService(true, "com.huonifrontservice", "com.huonifrontservice.FService");
        SystemClock.sleep(200);
        startOrStopService(true, "com.huonibackservice", "com.huonibackservice.BService");
    }
    /**
     * Must be set before weight events or barcodes arrive, because mainEvent and send call the
     * listener without a null check.
     */
    public void setScanListener(Scanner.ScannerListener scanListener) {
        this.scanListener = scanListener;
    }
    public void setScanListener(Scanner.ScannerListener scanListener, SurfaceView view) {
        this.scanListener = scanListener;

    }


    private String mBarcode = "";
    private String mOldBarcode = "";
    private double mWeight = 0.0f;
    /**
     * 综合结果.
     */
    private void send() {
        // Whichever side completes second triggers delivery. A new barcode sets notSame, and a
        // stable check sets weightState. Clearing notSame stops the same barcode from being sent
        // again on later stable readings.
        if (notSame && weightState) {
            scanListener.getData(mBarcode, "" + mWeight);
            notSame = false;
            Log.d(TAG, "send=" + System.currentTimeMillis());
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
            // The string is reversed and '=' is stripped before parsing, so "05.1=" becomes
            // "=1.50", then "1.50", giving 1.5. Non-numeric text left after this makes parseDouble
            // throw.
            z.reverse();
            String tempS = z.toString();
            tempS = tempS.replace("=", "");
            double newW=Double.parseDouble(tempS);
            Log.i("weight", "mainEvent: " + newW);
            if (newW != 0) {
                //与上一次获取的数据进行比较，如果数据误差在允许的误差范围之内，就记录数据，满3次后比较首尾判断是否稳定。
                //如果超范围，重新记数
                if (Math.abs(newW - oldWeight) <= 0.02) {
                    // Example from oldWeight 1.50: readings 1.51, 1.52 and 1.52 fill weights up to
                    // count 3. The next 1.52 reaches the else branch, where the spread from 1.51
                    // to 1.52 is 0.01, so 1.52 is sent as stable.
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
                        // The listener gets the checked value here and then the current reading
                        // below, so it receives two updates on this event. 1.5 is formatted as
                        // "1.50".
                        scanListener.getWeight(df.format(weightResult));
                        // Resetting after each check means stability is judged once per four
                        // in-range readings.
                        count = 0;
                        weights.clear();
                    }
                    scanListener.getWeight(df.format(newW));
                } else {
                    //重新记数
                    scanListener.getWeight(df.format(newW));
                    weightState = false;
                    weightResult = 0.0;
                    Log.i("decode", "######");
                    count = 0;
                    weights.clear();
                }
            } else {
                // A zero keeps count and weights, but oldWeight becomes 0, so the next real load
                // falls outside 0.02 and resets them.
                weightResult = 0.0;
                weightState = false;
                scanListener.getWeight(df.format(newW));
            }
            oldWeight = newW;

        } else if (type.equals("weightFailed")) {
            //获取重量失败
        }
    }

    public void open() {
        // The work runs on a new thread because it sleeps. open returns before the receiver and
        // subscription exist, so stop is only valid after this thread finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If the back service is not running, the device is created and powered on.
                // Otherwise the device is reused, or created without a power-on call, and only the
                // scan trigger is set.
                if (!ServiceisWorked(MyContext, "com.huonibackservice.BService")) {
                    try {
                        deviceControl = new DeviceControl(DeviceControl.PowerType.NEW_MAIN, 27);
                        deviceControl.PowerOnDevice();
                        deviceControl.setScanTrigger(true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (deviceControl == null) {
                            deviceControl = new DeviceControl(DeviceControl.PowerType.NEW_MAIN, 27);
                        }
                        deviceControl.setScanTrigger(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SystemClock.sleep(500);
                // df is built before EventBus registration, so mainEvent always has a formatter.
                df=new DecimalFormat("######0.00");
                EventBus.getDefault().register(KSScannerManager2.this);
                Weight.startWeight();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.huoniBack.barcode");
                filter.addAction("com.huoniFront.barcode");
                MyContext.registerReceiver(broadcastReceiver, filter);
            }
        }).start();
    }

    /**
     * Reverses open and broadcasts com.huoniBack.show with backState false. unregisterReceiver
     * throws IllegalArgumentException if open's thread has not registered the receiver yet.
     */
    public void stop(){

        try {
            if (deviceControl != null) {
                deviceControl.PowerOffDevice();
            }
        } catch (IOException e) {
        }
        Intent intent = new Intent();
        intent.setAction("com.huoniBack.show");
        intent.putExtra("backState",false);
        MyContext.sendBroadcast(intent);

        MyContext.unregisterReceiver(broadcastReceiver);
        EventBus.getDefault().unregister(this);
        Weight.stopWeight();
    }

    /**
     * Stops each service only if it is currently running. Device power and subscriptions are left
     * to stop.
     */
    public void close() {
        if (ServiceisWorked(MyContext, "com.huonibackservice.BService")) {
            startOrStopService(false, "com.huonibackservice", "com.huonibackservice.BService");
        }
        if (ServiceisWorked(MyContext, "com.huonifrontservice.FService")) {
            startOrStopService(false, "com.huonifrontservice", "com.huonifrontservice.FService");
        }

    }

    /**
     * Holds a new barcode as pending while the weight is unsettled. send clears it once delivered.
     */
    boolean notSame=false;

    /**
     * 处理条码(当上抛多个条码时).
     */
    final void parseBarcodes(String[] barcodes) {
        if (barcodes == null || barcodes.length <= 0) {
            return;
        }
        // With several barcodes, one is accepted only if exactly one entry matches
        // KSConfig.barcodeRule. A lone barcode is taken without that check.
        if (barcodes.length > 1) {
            //筛选.
            int sl = 0;
            int sp = 0;

            for (int i = 0; i < barcodes.length; i++) {
                // Checked at the start of each pass, so a second match ends the method at the next
                // entry. A second match in the last entry leaves sl at 2, which the test below
                // rejects. For example, {"A","B"} with both entries matching yields no barcode.
                if(sl>1){
                    return;
                }
                String bar = barcodes[i];
                if (!TextUtils.isEmpty(bar)) {
                    if (bar.matches(KSConfig.barcodeRule)) {
                        sl++;
                        sp = i;
                    }
                }

            }
            if (sl == 1) {
                mBarcode = barcodes[sp];
                if (!TextUtils.isEmpty(mBarcode)) {
                    if (mOldBarcode != null) {
                        // A barcode equal to the last accepted one is ignored, so repeated reads
                        // of one code are delivered once.
                        if (!mBarcode.equals(mOldBarcode)) {
                            notSame = true;
                            send();
                            mOldBarcode = mBarcode;
                        }
                    }
                }
            }
        } else {
            mBarcode = barcodes[0];
            if (!TextUtils.isEmpty(mBarcode)) {
                if (mOldBarcode != null) {
                    if (!mBarcode.equals(mOldBarcode)) {
                        notSame = true;
                        send();
                        mOldBarcode = mBarcode;

                    }
                }
            }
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
                parseBarcodes(intent.getStringArrayExtra("barcodeBack"));
            } else if (action.equals("com.huoniFront.barcode")) {
                parseBarcodes(intent.getStringArrayExtra("barcodeFront"));
            }
        }
    };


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
