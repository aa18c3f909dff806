/*
 * Drives a combined barcode and weighing station. On construction it configures the decoder's
 * symbologies and camera, the lights, a wake lock, the local database and device power. It then
 * registers with EventBus so that weight and decode events arrive on the main thread. mainEvent
 * turns raw scale readings into formatted kilogram strings for the listener and decides whether
 * the weight is stable. getSerilportData reads that shared weightState and weightResult to decide
 * whether a new barcode is stored with its weight. setScanListener must be called before weight
 * events arrive, and close undoes the setup.
 */
package com.evrovel.hardware.scanner.kuaiShou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.PowerManager;
import android.util.Log;

import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.kuaiShou.been.DecodeClass;
import com.evrovel.hardware.scanner.kuaiShou.been.WeightDatasClass;
import com.evrovel.hardware.scanner.kuaiShou.db.DaoMaster;
import com.evrovel.hardware.scanner.kuaiShou.db.DaoSession;
import com.evrovel.hardware.scanner.kuaiShou.db.DbHelper;
import com.evrovel.hardware.scanner.kuaiShou.db.KuaiShouDatas;
import com.evrovel.hardware.scanner.kuaiShou.util.DBUitl;
import com.evrovel.hardware.scanner.kuaiShou.util.DeviceControls;
import com.evrovel.hardware.scanner.kuaiShou.util.ScanDecode;
import com.evrovel.hardware.scanner.kuaiShou.util.SharedPreferencesUitl;
import com.evrovel.hardware.scanner.kuaiShou.weight.Weight;
import com.honeywell.barcode.ActiveCamera;
import com.honeywell.barcode.Symbology;
import com.honeywell.camera.CameraManager;
import com.selrador.scanner.d_2;
import com.velmetia.postest.PosC;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.database.Database;

public class KSScannerManagerCopy {

    private Context context;
    public CameraManager cameraManager;//扫描头配置
    public Camera camera1;
    public Camera.Parameters parameters1;
    private PowerManager.WakeLock wakeLock = null;//电源配置锁



    /**
     * Static and assigned in init, so getDaoSession returns null until the first instance has been
     * constructed, and each new instance replaces the session.
     */
    private static DaoSession daoSession;
    public DBUitl dbUitl;///数据库操作类


    public SharedPreferencesUitl preferencesUitl;
    private ScanDecode scanDecode;




    private d_2 scanDecode2;
    private Scanner.ScannerListener scanListener;

    public KSScannerManagerCopy(Context context) {
        this.context = context;
        init();
        // Registration comes after init so that no handler runs before df, dbUitl and the camera
        // fields are assigned.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化扫描、相机和称重
     */
    private void init() {
        preferencesUitl = SharedPreferencesUitl.getInstance(context, "decoeBar");
        scanDecode = ScanDecode.getInstance(context);
        for (int i = 0; i < symbologyEnabled.length; i++) {
            // The saved flags are read before initCode rewrites the preferences, so the loop below
            // applies these earlier values. A missing key defaults to enabled, except index 47,
            // which defaults to false and so selects the rear camera.
            symbologyEnabled[i] = preferencesUitl.read("decodeType" + i, i != 47);
        }

        ScanDecode.getInstance(context).initScan();//扫描参数配置
        initCode();
        try {
            for (int i = 0; i < symbologyEnabled.length; i++) {    //注册开启或关闭相关条码选项

                // Index 47 is not a symbology but the front/rear camera switch, matching the last
                // entry of items.
                if (i == 47) {
                    if (symbologyEnabled[i]) { //前置
                        scanDecode.getHsmDecoder().setActiveCamera(ActiveCamera.FRONT_FACING);
                    } else { //后置
                        scanDecode.getHsmDecoder().setActiveCamera(ActiveCamera.REAR_FACING);
                    }
                } else {
                    if (symbologyEnabled[i]) {
                        scanDecode.getHsmDecoder().enableSymbology(Symbology.SYMS[i]);
                    } else {
                        scanDecode.getHsmDecoder().disableSymbology(Symbology.SYMS[i]);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        switchFlash("off");
        switchLight("off");

        // The camera is reopened and then tuned with exposure compensation -3 and a mono color
        // effect. The parameters must be written back with setParameters to take effect.
        cameraManager = CameraManager.getInstance(context);
        cameraManager.reopenCamera();//重新开启照相机
        camera1 = cameraManager.getCamera();//获取照相机
        parameters1 = camera1.getParameters();
        parameters1.setExposureCompensation(-3); //曝光，
        parameters1.setColorEffect("mono");//灰度
        camera1.setParameters(parameters1); //设置整个camera
        // The torch file is written "off" above and then "en" once the camera is configured.
        switchFlash("en");
        concealStateBar();
        acquireWakeLock();//开启屏幕常亮

        PosC.home(false, context);
        PosC.back(true, context);
        PosC.upmenu(true, context);
        PosC.recent(true, context);

        DbHelper dbHelper = new DbHelper(context, "kuaishou", null);
        Database database = dbHelper.getWritableDb();
        daoSession = new DaoMaster(database).newSession();

        // If the pin controller cannot be created, the exception is printed and dbUitl stays
        // unassigned, while weighing still starts below.
        try {
            deviceControl = new DeviceControls("/sys/class/misc/mtgpio/pin");
            deviceControl.PowerOnDevice(93);//打开红外
            deviceControl.PowerOnDevice(126);//打开称
            dbUitl = new DBUitl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Weight.startWeight();//开始读取称重

        // The pattern always prints two decimals, for example 1.5 becomes "1.50".
        df = new DecimalFormat("######0.00");
    }

    //条码类型数组
    private final String[] items = {"UPCA","UPCA_2CHAR_ADDENDA", "UPCA_5CHAR_ADDENDA", "UPCE0",
            "UPCE1","UPCE_EXPAND","UPCE_2CHAR_ADDENDA",
            "UPCE_5CHAR_ADDENDA", "EAN8","EAN8_2CHAR_ADDENDA", "EAN8_5CHAR_ADDENDA","EAN13","EAN13_2CHAR_ADDENDA",
            "EAN13_5CHAR_ADDENDA", "EAN13_ISBN","CODE128","GS1_128","C128_ISBT","CODE39","COUPON_CODE","TRIOPTIC",
            "I25", "S25", "IATA25", "M25", "CODE93", "CODE11", "CODABAR", "TELEPEN", "MSI", "RSS_14", "RSS_LIMITED",
            "RSS_EXPANDED","CODABLOCK_F","PDF417" ,"MICROPDF","COMPOSITE", "COMPOSITE_WITH_UPC","AZTEC",
            "MAXICODE","DATAMATRIX", "DATAMATRIX_RECTANGLE","QR", "HANXIN","HK25", "KOREA_POST","OCR","前置/后置"};

    /**
     * Holds one flag per entry of items, 48 in all, indexed the same way as Symbology.SYMS for
     * indices 0 to 46.
     */
    private boolean[] symbologyEnabled = new boolean[48];

    /**
     * 初始化条码
     */
    private void initCode() {
        preferencesUitl = SharedPreferencesUitl.getInstance(context, "decoeBar");
        scanDecode = ScanDecode.getInstance(context);
        // The loop stops at items.length - 1, so it enables and persists indices 0 to 46 only and
        // leaves the camera flag at 47 untouched.
        for (int i = 0; i < items.length - 1; i++) {///打开所有类型的条码
            scanDecode.getHsmDecoder().enableSymbology(Symbology.SYMS[i]);
            preferencesUitl.write("decodeType" + i, true);
        }
    }

    public static DaoSession getDaoSession() {///获取数据库操作类
        return daoSession;
    }

    /**
     * 设置监听
     *
     * @param scanListener
     */
    public void setScanListener(Scanner.ScannerListener scanListener) {
        this.scanListener = scanListener;
    }

    public void concealStateBar() {
    }

    /**
     * 电源控制
     */
    @SuppressLint("WakelockTimeout")
    public void acquireWakeLock() {
        // The lock is created only once and has no timeout. releaseWakeLock nulls it so that a
        // later call can acquire a fresh one.
        if (null == wakeLock) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            assert pm != null;
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (null != wakeLock) {
                wakeLock.acquire();
            }
        }
    }

    public void releaseWakeLock() {
        if (null != wakeLock) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    /**
     * 开关补光灯
     * @param app
     */
    public static void switchLight(String app) {
        File fFile = new File("/sys/class/misc/lm3642/IR");
        try {
            // Opening with append false replaces the file's content with the given string on every
            // call, and write errors are only printed.
            BufferedWriter br = new BufferedWriter(new FileWriter(fFile, false));
            br.write(app);
            br.flush();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开关闪光灯
     * @param status
     */
    public static void switchFlash(String status) {
        File file = new File("/sys/class/misc/lm3642/torch");
        try {
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, false));
            bufferedWriter.write(status);
            bufferedWriter.flush();
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否正在扫码
     */
    private boolean isOpen = false;
    /**
     * isScaning and scanable are only declared here.
     */
    private boolean isScaning = false;
    private boolean scanable = false;

    private DeviceControls deviceControl;
    private DecimalFormat df;


    /**
     * 接受称重数据
     *
     * @param wdc
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void mainEvent(WeightDatasClass wdc) {
        Log.i("test", "jiehsou--Event: ");

        Object msg = wdc.getMsg();
        switch (wdc.getType()) {
            case "msg":
                break;
            case "weight":
                //查看称重数据
                double ob = Double.parseDouble(new StringBuffer((String) msg).reverse().toString().replace("=", ""));
                Log.i("weight", "mainEvent: " + ob);

                // A reading of zero clears the result and marks the weight unstable, but it is
                // still reported as "0.00KG".
                if (ob != 0) {
                    // Stability counts only readings within 0.02 kg of the previous one. oldWeight
                    // starts at 1, so the first reading is compared against 1.0.
                    if (Math.abs(ob - oldWeight) <= 0.02) {
                        // The first four close readings are buffered. On the fifth, the buffer is
                        // evaluated instead of extended, and then cleared. For example, 1.00,
                        // 1.01, 1.01, 1.00 followed by 1.01 gives a first-to-last difference of 0,
                        // so weightState becomes true and weightResult becomes 1.00.
                        if (count < 4) {
                            count++;
                            weightSamples.add(ob);
                        } else {
                            if (Math.abs(weightSamples.get(0) - weightSamples.get(weightSamples.size() - 1)) >= 0.02) { //比较第一个和最后一个数据是否相近

                                weightResult = weightSamples.get(weightSamples.size() - 1);
                                weightState = false;
                            } else {
                                weightResult = weightSamples.get(weightSamples.size() - 1);
                                weightState = true;
                            }
                            scanListener.getScanData(df.format(ob) + "KG");
                            count = 0;
                            weightSamples.clear();
                        }

                        scanListener.getScanData(df.format(ob) + "KG");
                    } else {
                        scanListener.getScanData(df.format(ob) + "KG");
                        weightState = false;
                        weightResult = 0;
                        Log.i("decode", "######");
                        count = 0;
                        weightSamples.clear();
                    }
                } else {
                    weightResult = 0;
                    weightState = false;
                    scanListener.getScanData(df.format(ob) + "KG");
                }
                // Every reading, including zero, becomes the reference for the next comparison.
                oldWeight = ob;

                break;
            case "weightFailed":
                break;
        }
    }

    /**
     * Shared between the two event handlers. weightState and weightResult set in mainEvent decide
     * what getSerilportData stores.
     */
    private volatile double oldWeight = 1; //老重量
    private volatile int count = 0;  //连续相近重量的次数
    private boolean weightState = false;  //当前重量状态
    private int dbCount = 0;  //数据库数量
    private List<Double> weightSamples = new ArrayList<>();  //缓存重量数据集合
    private double weightResult = 0; // 返回称的重量结果
    /**
     * Holds the last decoded barcode, used only to compare against the next scan when it is
     * already recorded.
     */
    private String barcode = ""; //上一次扫码结果
    /**
     * 读码头
     *
     * @param dc
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void getSerilportData(com.evrovel.hardware.scanner.kuaiShou.been.DecodeClass dc) {
        String str = dc.getData();
        Log.i("dbbb", "开始查db +" + dc.getDecodetime() + "ss");
        // Storage happens only when queryRunNum returns false for this code and the current weight
        // is stable. The record holds the barcode, the weight with a "kg" suffix, the fixed value
        // "10L" and a timestamp.
        if (!dbUitl.queryRunNum(str)) {
            Log.i("dbbb", "结束查db ");
            if (weightState) {//重量状态
                dbCount++;
                dbUitl.insertDtata(new KuaiShouDatas(str, df.format(weightResult) + "kg", "10L", testTime(System.currentTimeMillis())));
            } else {
                Log.i("dbbb", "return");
                barcode = str;
            }
        } else {
            if (!barcode.equals(str))
                Log.i("dbbb", "重复查 ");
        }
        // barcode is updated on every path, so the comparison above always sees the immediately
        // preceding scan.
        barcode = str;
        Log.i("dbbb", "结束: ");

    }
    public static String testTime(long date) {
        // The pattern puts the milliseconds after a colon, not a dot. A new formatter is created
        // per call, so callers on different threads share none.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");//设置日期格式
        return df.format(new Date(date));
    }


    /**
     * 释放资源
     */
    public void close() {
        // onPause must run first, so that the scale reader stops and the camera is closed before
        // unregistering and powering off.
        onPause();
        onDestroy();
    }

    protected void onPause() {
        Weight.stopWeight();
        Log.i("dafdsa", "onStop: ");
        // The preview callback is cleared before closing, so no frame is delivered to a closed
        // camera.
        camera1.setPreviewCallback(null);
        cameraManager.closeCamera();

    }

    protected void onDestroy() {
        // After unregistering, no more weight or decode events reach this instance. The power-off
        // is skipped when the pin controller was never created.
        EventBus.getDefault().unregister(this);
        if (deviceControl != null) {
            deviceControl.PowerOffDevice(93);//关闭红外电源
            deviceControl.PowerOffDevice(126);//关闭称电源
        }
    }

}
