/*
 * Couples a weighing scale with a barcode reader and reports each barcode paired with a stable
 * weight. open() runs init on a background thread, which registers this object on EventBus, loads
 * the symbology flags, writes the torch node, takes a wake lock, opens the database session,
 * powers two GPIO pins and starts the weight reader. Weight readings reach mainEvent and decoded
 * text reaches getSerilportData, both on the main thread, and both call send(). send() emits the
 * pair only when a new barcode and a stable weight coincide. A listener must be set before events
 * arrive, because both handlers call it without a null check.
 */
package com.evrovel.hardware.scanner.kuaiShou;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;

import com.evrovel.hardware.scanner.Scanner;
import com.evrovel.hardware.scanner.kuaiShou.been.DecodeClass;
import com.evrovel.hardware.scanner.kuaiShou.been.WeightDatasClass;
import com.evrovel.hardware.scanner.kuaiShou.db.DaoMaster;
import com.evrovel.hardware.scanner.kuaiShou.db.DaoSession;
import com.evrovel.hardware.scanner.kuaiShou.db.DbHelper;
import com.evrovel.hardware.scanner.kuaiShou.util.DBUitl;
import com.evrovel.hardware.scanner.kuaiShou.util.DeviceControls;
import com.evrovel.hardware.scanner.kuaiShou.util.ScanDecode;
import com.evrovel.hardware.scanner.kuaiShou.util.SharedPreferencesUitl;
import com.evrovel.hardware.scanner.kuaiShou.weight.Weight;
import com.honeywell.barcode.Symbology;
import com.selrador.scanner.CodeScanner;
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

public class KSScannerManager {
    private ScanDecode scanDecode;
    public SharedPreferencesUitl preferencesUitl;
    private PowerManager.WakeLock wakeLock;
    private Context context;
    /**
     * One flag per entry of items: 48 entries, read by init from preference keys decodeType0 to
     * decodeType47, defaulting to false.
     */
    private boolean[] decodeTypes = new boolean[48];
    private boolean isOpen = false;
    private boolean isScaning = false;
    private boolean scanable = false;
    public DBUitl dbUitl;
    private DeviceControls deviceControl;
    /**
     * Indices line up with Symbology.SYMS and the decodeType preference keys; initCode walks all
     * but the last entry.
     */
    private final String items[] = {"UPCA", "UPCA_2CHAR_ADDENDA", "UPCA_5CHAR_ADDENDA",
            "UPCE0", "UPCE1", "UPCE_EXPAND", "UPCE_2CHAR_ADDENDA", "UPCE_5CHAR_ADDENDA",
            "EAN8", "EAN8_2CHAR_ADDENDA", "EAN8_5CHAR_ADDENDA",
            "EAN13", "EAN13_2CHAR_ADDENDA", "EAN13_5CHAR_ADDENDA", "EAN13_ISBN", "CODE128",
            "GS1_128", "C128_ISBT", "CODE39", "COUPON_CODE", "TRIOPTIC", "I25", "S25", "IATA25",
            "M25", "CODE93", "CODE11", "CODABAR", "TELEPEN", "MSI", "RSS_14",
            "RSS_LIMITED", "RSS_EXPANDED", "CODABLOCK_F", "PDF417", "MICROPDF",
            "COMPOSITE", "COMPOSITE_WITH_UPC", "AZTEC", "MAXICODE", "DATAMATRIX",
            "DATAMATRIX_RECTANGLE", "QR", "HANXIN", "HK25", "KOREA_POST", "OCR", "前置/后置",
    };
    private DecimalFormat df;

    /**
     * Starts at 1, so a first reading more than 0.02 away from 1 takes the reset branch instead of
     * starting a sample run.
     */
    private volatile double oldWeight = 1;
    private volatile int count = 0;
    private boolean weightState = false;
    private int dbCount = 0;

    /**
     * Holds up to four consecutive readings that each differ by at most 0.02 from the one before;
     * cleared after every evaluation or jump.
     */
    private List<Double> weightSamples = new ArrayList<Double>();
    private double weightResult = 0;
    private Scanner.ScannerListener scanListener;

    /**
     * Last barcode actually sent; send() refuses to emit the same code twice in a row.
     */
    private String oldbar = "";
    private String mBarcode = "";
    /**
     * Last single barcode accepted from the reader, so a repeated decode of the same code does not
     * overwrite mBarcode again.
     */
    private String mOldBarcode = "";
    private double mWeight = 0;
    private String rule = "/*/*";

    public KSScannerManager(Context context) {
        this.context = context;
    }

    final void init() {
        EventBus.getDefault().register(this);
        preferencesUitl = SharedPreferencesUitl.getInstance(context, "decoeBar");
        scanDecode = ScanDecode.getInstance(context);
        // The false default leaves every type off until a key has been written, for example by
        // initCode.
        for (int i = 0; i < 48; i++) {
            decodeTypes[i] = preferencesUitl.read("decodeType" + i, false);
        }
        switchFlash("en");
        concealStateBar();
        acquireWakeLock();
        PosC.home(false, context);
        PosC.back(true, context);
        PosC.upmenu(true, context);
        PosC.recent(true, context);

        // The session is stored in the static field, so getDaoSession() returns null until init
        // has run on the background thread.
        Database db = new DbHelper(context, "kuaishou", null).getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        // If DeviceControls fails, the pins stay unpowered and dbUitl stays null, but the weight
        // reader is still started below.
        try {
            deviceControl = new DeviceControls("/sys/class/misc/mtgpio/pin");
            deviceControl.PowerOnDevice(93);
            deviceControl.PowerOnDevice(126);
            dbUitl = new DBUitl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Weight.startWeight();

        df = new DecimalFormat("######0.00");
    }

    /**
     * Repeats init's steps except the EventBus registration, so a manager set up this way receives
     * no weight or barcode events.
     */
    private void init2() {
        preferencesUitl = SharedPreferencesUitl.getInstance(context, "decoeBar");
        scanDecode = ScanDecode.getInstance(context);
        for (int i = 0; i < 48; i++) {
            decodeTypes[i] = preferencesUitl.read("decodeType" + i, false);
        }
        switchFlash("en");
        concealStateBar();
        acquireWakeLock();
        PosC.home(false, context);
        PosC.back(true, context);
        PosC.upmenu(true, context);
        PosC.recent(true, context);

        Database db = new DbHelper(context, "kuaishou", null).getWritableDb();
        daoSession = new DaoMaster(db).newSession();

        try {
            deviceControl = new DeviceControls("/sys/class/misc/mtgpio/pin");
            deviceControl.PowerOnDevice(93);
            deviceControl.PowerOnDevice(126);
            dbUitl = new DBUitl();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Weight.startWeight();

        df = new DecimalFormat("######0.00");
    }

    private void initCode() {
        preferencesUitl = SharedPreferencesUitl.getInstance(context, "decoeBar");
        scanDecode = ScanDecode.getInstance(context);
        // Enables SYMS[i] on the decoder and stores decodeType i as true for indices 0 to 46, so
        // the next init reads them back as enabled.
        for (int i = 0; i < items.length - 1; i++) {
            scanDecode.getHsmDecoder().enableSymbology(Symbology.SYMS[i]);
            preferencesUitl.write("decodeType" + i, true);
        }
    }

    /**
     * Static, so every manager instance shares and replaces the same session.
     */
    private static DaoSession daoSession;

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    public void setScanListener(Scanner.ScannerListener scanListener) {
        this.scanListener = scanListener;
    }

    private SurfaceView mSurfaceView;
    private CodeScanner scanDecode2;

    /**
     * Only this overload creates the camera scanner that onDestroy later releases and unloads.
     */
    public void setScanListener(Scanner.ScannerListener scanListener, SurfaceView surfaceView) {
        this.scanListener = scanListener;
        mSurfaceView = surfaceView;
        scanDecode2 = new CodeScanner(context, surfaceView);
        scanDecode2.initSurfaceHolder();
    }

    public void concealStateBar() {
    }

    @SuppressLint("WakelockTimeout")
    public void acquireWakeLock() {
        // Acquires at most once; releaseWakeLock nulls the field so a later call can take a fresh
        // lock.
        if (wakeLock == null) {
            PowerManager pm = (PowerManager) context.getSystemService(context.POWER_SERVICE);
            assert pm != null;
            // Acquired with no timeout, so the lock is held until releaseWakeLock is called.
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "PostLocationService");
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }
    }

    public void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    public static void switchLight(String enable) {
        File file = new File("/sys/class/misc/lm3642/IR");
        BufferedWriter bw;
        try {
            bw = new BufferedWriter(new FileWriter(file, false));
            bw.write(enable);
            bw.flush();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the sysfs node with the given text; init passes "en". An IOException is printed
     * and ignored, so callers get no failure signal.
     */
    public static void switchFlash(String enable) {
        File file = new File("/sys/class/misc/lm3642/torch");
        BufferedWriter bw;
        try {
            bw = new BufferedWriter(new FileWriter(file, false));
            bw.write(enable);
            bw.flush();
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void send() {
        Log.i("dbbb", "send()");
        // A barcode that arrives before the weight settles stays in mBarcode, and mainEvent's
        // later send() emits it once the weight becomes stable.
        if (!TextUtils.isEmpty(mBarcode) && !mBarcode.equals(oldbar) && weightState) {
            Log.i("dbbb", mBarcode + "，" + mWeight);
            oldbar = mBarcode;
            scanListener.getData(mBarcode, mWeight + "");
            // Clearing the barcode, the weight and the stable flag means the next emission needs
            // both a fresh stable weight and a different barcode.
            mBarcode = "";
            mWeight = 0;
            weightState = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mainEvent(WeightDatasClass event) {
        Log.i("test", "jiehsou--Event: ");
        Object obj = event.getMsg();
        String eventType = event.getType();
        if (eventType.equals("msg")) {

        } else if (eventType.equals("weight")) {
            // The scale reports its reading reversed, with '=' characters in it
            double weight = Double.parseDouble(new StringBuffer((String) obj).reverse().toString().replace("=", ""));
            Log.i("weight", "mainEvent: " + weight);
            // A zero reading resets stability in the last branch, so an empty scale never counts
            // as stable.
            if (weight != 0) {
                if (Math.abs(weight - oldWeight) <= 0.02) {
                    // Collect close readings, then decide whether the weight is stable
                    if (count < 4) {
                        // The first four close readings are only collected; the fifth close
                        // reading triggers evaluation but is not itself sampled.
                        count = count + 1;
                        weightSamples.add(weight);
                    } else {
                        // Compares the first and last samples: 1.50 and 1.51 differ by 0.01, so
                        // the weight is stable and 1.51 is sent; 1.50 and 1.52 differ by exactly
                        // 0.02, which counts as unstable.
                        if (Math.abs(weightSamples.get(0) - weightSamples.get(weightSamples.size() - 1)) >= 0.02) {
                            weightResult = weightSamples.get(weightSamples.size() - 1);
                            weightState = false;
                        } else {
                            weightResult = weightSamples.get(weightSamples.size() - 1);
                            weightState = true;
                            mWeight = weightResult;
                            send();
                        }
                        // The listener receives the evaluated sample first and then the current
                        // reading on the next call.
                        scanListener.getWeight(df.format(weightResult) + "KG");
                        count = 0;
                        weightSamples.clear();
                    }
                    scanListener.getWeight(df.format(weight) + "KG");
                } else {
                    // A jump of more than 0.02 from the previous reading restarts sampling and
                    // drops the stable flag.
                    scanListener.getWeight(df.format(weight) + "KG");
                    weightState = false;
                    weightResult = 0;
                    Log.i("decode", "######");
                    count = 0;
                    weightSamples.clear();
                }
            } else {
                weightResult = 0;
                weightState = false;
                scanListener.getWeight(df.format(weight) + "KG");
            }
            // Each comparison is against the previous reading, so a slow drift of 0.02 or less per
            // step never triggers a reset.
            oldWeight = weight;
        } else if (eventType.equals("weightFailed")) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSerilportData(DecodeClass event) {
        try {

            String mainTemp = event.getData();

            // The raw decoded text goes to the listener before any splitting or filtering.
            scanListener.getScanData(mainTemp);

            Log.i("dbbb", "decoderBar=" + mainTemp);
            // list only ever holds the latest multi-line result.
            list.clear();
            if (!TextUtils.isEmpty(mainTemp)) {
                // split drops trailing empty strings, so "ABC\n" yields one element and is treated
                // as a single barcode.
                String[] barcodes = mainTemp.split("\n");
                Log.i("dbbb", "barcodes=" + barcodes);
                // With several lines, the non-empty ones are stored in list and send() is not
                // called.
                if (barcodes != null && barcodes.length > 1) {
                    for (int i = 0; i < barcodes.length; i++) {
                        Log.i("dbbb", "barcodes[" + i + "]=" + barcodes[i]);
                        if (!TextUtils.isEmpty(barcodes[i])) {
                            String string = barcodes[i];
                            Log.i("dbbb", "list.add");
                            list.add(string);
                        }
                    }
                } else if (barcodes.length == 1) {
                    mainTemp = barcodes[0];
                    Log.i("dbbb", "temp3=" + barcodes[0]);
                    Log.i("dbbb", "mOldBarcode=" + mOldBarcode);
                    // A repeat of the previous single barcode is ignored, even when the weight has
                    // changed.
                    if (!mainTemp.equals(mOldBarcode)) {
                        Log.i("dbbb", "!temp.equals(mOldBarcode)");
                        mBarcode = mainTemp;
                        mOldBarcode = mBarcode;
                        send();
                    }
                }
            }
        } catch (Exception e) {
            Log.i("dbbb", "e=" + e.getMessage());
            e.printStackTrace();
        }
        Log.i("dbbb", "结束: ");
    }

    /**
     * 格式化时间
     */
    public static String testTime(long time) {
        // Creates a new formatter on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        return simpleDateFormat.format(new Date(time));
    }

    /**
     * Filled by getSerilportData with the non-empty lines of a multi-line decode.
     */
    ArrayList<String> list = new ArrayList<String>();

    public void open() {
        // init opens the database and writes to sysfs, so it runs off the caller's thread; events
        // sent before it registers are not received.
        new Thread(new Runnable() {
            @Override
            public void run() {
                init();
            }
        }).start();
    }

    /**
     * Powers the two pins off only if init created deviceControl, then stops the weight reader,
     * unregisters and frees the camera.
     */
    public void close() {
        if (deviceControl != null) {
            deviceControl.PowerOffDevice(93);
            deviceControl.PowerOffDevice(126);
        }
        onPause();
        onDestroy();
    }

    protected void onPause() {
        Weight.stopWeight();
        Log.i("dafdsa", "onStop: ");

    }

    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Null unless setScanListener was called with a SurfaceView.
        if (scanDecode2 != null) {
            scanDecode2.releaseCamera();
            scanDecode2.unloadDecoder();
        }
    }
}
