package com.evrovel.www.eidlinklibrary.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.os.Looper;

import com.evrovel.www.eidlinklibrary.device.PermissionChecker2;

/**
 * eID link: checks that the account may read ID cards (queryAuth), then reads a card held to the
 * phone (nfcreadCard) and reports through ReadCardResult.
 */
public class VelteFenManager {

    /**
     * Progress and outcome of one card read, on the main thread.
     */
    public interface ReadCardResult {
        void beginRead();

        void reading();

        void readFailed(String err);

        void readSuccess(String idCardDataJson, Bitmap idCardImg);
    }

    /**
     * Outcome of a call to the eID service: data and, for a card read, the holder's photo.
     */
    public interface ActiveListener {
        void onSuccess(String data, Bitmap bitmap);

        void onFailure(String code, String message);
    }

    private static VelteFenManager instance;

    private final Context context;
    private ReadCardResult readCardResult;
    private String userName = "";
    private String userKey = "";
    private String authAccount = "";
    private final Handler handler;

    private VelteFenManager(Context context) {
        this.context = context.getApplicationContext();
        this.handler = new VelteFenManager$1(this, Looper.getMainLooper());
    }

    public static synchronized VelteFenManager getInstance(Context context) {
        if (instance == null) {
            instance = new VelteFenManager(context);
        }
        return instance;
    }

    static Context access$000(VelteFenManager manager) {
        return manager.context;
    }

    static ReadCardResult access$100(VelteFenManager manager) {
        return manager.readCardResult;
    }

    static String access$200(VelteFenManager manager) {
        return manager.userName;
    }

    static String access$300(VelteFenManager manager) {
        return manager.userKey;
    }

    static VelteFenManager access$400() {
        return instance;
    }

    static String access$500(VelteFenManager manager) {
        return manager.authAccount;
    }

    static void access$600(VelteFenManager manager, Context context, String account) {
        manager.saveAuth(context, account);
    }

    static String access$700(VelteFenManager manager) {
        return manager.context.getFilesDir().getAbsolutePath() + "/eid";
    }

    private void saveAuth(Context context, String account) {
        PermissionChecker2.getInstance(context).put("account", account);
    }

    /**
     * Asks the eID service whether the account may read ID cards; S18 and S19 mean yes.
     */
    public void queryAuth(String userName, String userKey, ActiveListener active) {
        this.userName = userName;
        this.userKey = userKey;
        this.authAccount = userName;
        new Thread(new VelteFenManager$2(this, active)).start();
    }

    public void setReadCardResult(ReadCardResult readCardResult) {
        this.readCardResult = readCardResult;
    }

    /**
     * Reads the card of an NFC tag intent: the card's id is the request the eID service answers
     * with the holder's data.
     */
    public void nfcreadCard(Intent intent) {
        handler.sendEmptyMessage(10000001);
        Tag tag = intent == null ? null : (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null || tag.getId() == null) {
            handler.obtainMessage(90000009, -1, 0).sendToTarget();
            return;
        }
        StringBuilder reqId = new StringBuilder();
        for (byte b : tag.getId()) {
            reqId.append(String.format("%02X", b));
        }
        handler.obtainMessage(30000003, reqId.toString()).sendToTarget();
    }

    /**
     * Fetches the holder's data of the card read under reqId.
     */
    public void getIDCardInfo(Context context, String userName, String userKey, String reqId, ActiveListener active) {
        new Thread(new VelteFenManager$3(this, context, userName, userKey, reqId, active)).start();
    }
}
