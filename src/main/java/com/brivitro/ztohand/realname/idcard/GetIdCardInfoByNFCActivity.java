/*
 * Reads an ID card over NFC and returns the holder's name and ID number to the calling activity.
 * While the activity is in the foreground, NFC foreground dispatch routes tag intents to
 * onNewIntent, which passes them to the VelteFenManager singleton. Because the activity registers
 * itself as the ReadCardResult listener, progress and results come back through beginRead,
 * readFailed and readSuccess. On success it sets RESULT_OK with "name" and "idNum" extras and
 * finishes; on failure it restores the hint and keeps waiting for another tap.
 */
package com.brivitro.ztohand.realname.idcard;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evrovel.www.eidlinklibrary.http.IdCardData;
import com.evrovel.www.eidlinklibrary.manager.VelteFenManager;
import com.evrovel.zto.sys.R;
import com.google.gson.Gson;
import com.brivitro.base.ui.ZZTActivity;
import com.bumptech.glide.Glide;
import com.brivitro.ztohand.app.MyAppLike;

import java.lang.reflect.Field;

/**
 * NFC采集信息
 */
public class GetIdCardInfoByNFCActivity extends ZZTActivity implements VelteFenManager.ReadCardResult {

    @BindView(R.id.img_gif)
    ImageView img_gif;
    @BindView(R.id.LinearLayoutHint)
    LinearLayout linearLayoutHint;


    @Override
    public int getContentViewId() {
        return R.layout.activity_getidcardinfo_nfc;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("NFC采集信息");
        setupNfc();
        //注册监听
        VelteFenManager.getInstance(this).setReadCardResult(this);
    }

    NfcAdapter nfcAdapter;

    private PendingIntent pendingIntent;

    private void setupNfc() {
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // The PendingIntent targets this same class with SINGLE_TOP, so a discovered tag reaches
        // onNewIntent of the running instance instead of starting a new one.
        Intent intent = new Intent(this, this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
    }

    //开启NFC读取功能
    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (null != nfcAdapter) {

                // Null filters and tech lists send every discovered tag here. Any exception is
                // printed and swallowed.
                nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //暂停NFC读卡
    @Override
    protected void onPause() {
        super.onPause();
        if (null != nfcAdapter) {

            // Dispatch is enabled in onResume and disabled here, so tags are captured only while
            // this activity is in the foreground.
            nfcAdapter.disableForegroundDispatch(this);

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            Bundle bundles = intent.getExtras();
            // Reflection reads the Bundle superclass's mParcelledData field into a local. A lookup
            // or access failure is printed, and the card read still goes ahead.
            Class<?> clss = bundles.getClass().getSuperclass();

            try {
                Field field = clss.getDeclaredField("mParcelledData");
                field.setAccessible(true);
                Parcel parcel = (Parcel) field.get(bundles);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            // The whole tag intent goes to VelteFenManager; results return through the
            // ReadCardResult callbacks.
            VelteFenManager.getInstance(this).nfcreadCard(intent);

        }
    }


    @Override
    public void beginRead() {
        // The animated GIF is loaded with the application instance as the Glide context, and the
        // idle hint is hidden while reading.
        Glide.with(MyAppLike.getInstance())
                .asGif()
                .load(R.drawable.nfc_ing)
                .into(img_gif);
        linearLayoutHint.setVisibility(View.GONE);
    }

    @Override
    public void reading() {
    }

    @Override
    public void readFailed(String err) {
        // This restores the idle image and hint and appends the library's error text to the toast.
        // Foreground dispatch stays active, so the user can simply tap again.
        img_gif.setImageResource(R.mipmap.nfc_hint);
        linearLayoutHint.setVisibility(View.VISIBLE);
        toast("采集失败，请重新采集" + err);

    }

    @Override
    public void readSuccess(final String idCardDataJson, final Bitmap idCardImg) {
        // An empty JSON string or a missing photo counts as failure, with the same reset as
        // readFailed but without error text.
        if (TextUtils.isEmpty(idCardDataJson) || null == idCardImg) {
            img_gif.setImageResource(R.mipmap.nfc_hint);
            linearLayoutHint.setVisibility(View.VISIBLE);
            toast("采集失败，请重新采集");
            return;
        }
        // Only the name and ID number go into the result; the photo is not returned.
        // CollectionIDCardInfoActivity passes these extras on, tagged as TYPE_NFC.
        IdCardData idCardData = new Gson().fromJson(idCardDataJson, IdCardData.class);
        Intent intent = new Intent();
        intent.putExtra("name", idCardData.getName());
        intent.putExtra("idNum", idCardData.getIdnum());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


}
