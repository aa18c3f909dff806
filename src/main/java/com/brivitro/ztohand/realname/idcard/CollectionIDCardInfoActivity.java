/*
 * Lets the user capture identity details either by camera OCR or by reading the card over NFC. The
 * OCR path starts the ISCardScanActivity scanner directly. The NFC path first checks that the
 * adapter exists and is enabled, then queries authorization through VelteFenManager, with
 * CollectionIDCardInfoActivity$1 handling the outcome. When a child activity returns RESULT_OK
 * with data, onActivityResult tags that intent with the capture type, passes it to this activity's
 * caller and finishes.
 */
package com.brivitro.ztohand.realname.idcard;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evrovel.www.eidlinklibrary.PurScanPlanActivity;
import com.evrovel.www.eidlinklibrary.manager.VelteFenManager;
import com.evrovel.zto.sys.R;
import com.pelrofen.idcardscan.sdk.ISCardScanActivity;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.utils.AccountUtil;

public class CollectionIDCardInfoActivity extends ZZTActivity {
    /**
     * Extra key in the returned intent that names the capture path, with the value TYPE_OCR or
     * TYPE_NFC.
     */
    public static final String COLLECTION_TYPE_KEY = "COLLECTION_TYPE";
    //OCR拍照，NFC读取
    public static final String TYPE_OCR = "OCR";
    public static final String TYPE_NFC = "NFC";
    /**
     * These request codes tell onActivityResult which child activity produced the result.
     */
    public static final int REQUEST_OCR = 100;
    public static final int REQUEST_NFC = 200;

    @BindView(R.id.imgNFC)
    ImageView imgNFC;
    @BindView(R.id.tvHintNFC)
    TextView tvHintNFC;
    @BindView(R.id.tvNFC)
    TextView tvNFC;

    @Override
    public int getContentViewId() {
        return R.layout.activity_collection_idcardinfo;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("采集身份信息");
        // The adapter is null on devices without NFC. In that case the layout keeps its default
        // look and tapping the NFC option does nothing.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (null != nfcAdapter) {
            //有nfc功能
            imgNFC.setImageResource(R.mipmap.nfc);
            tvNFC.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray_3));
            tvHintNFC.setText("手机靠近身份证识别信息");
            tvHintNFC.setTextColor(getResources().getColor(com.brivitro.voip.R.color.gray_9));
        }
    }

    @OnClick({R.id.linearLayoutNFC, R.id.linearLayoutOCR})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearLayoutNFC:
                if (null != nfcAdapter) {
                    if (nfcAdapter.isEnabled()) {//nfc功能开启
                        startNfcAuth();
                    } else {
                        toast("请在系统设置中先启用NFC功能");
                    }
                }
                break;
            case R.id.linearLayoutOCR:
                //图像识别
                startOcrScan();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data is forwarded. The child's own intent is reused, so its
        // extras, such as name and idNum from the NFC reader, reach the caller.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_OCR && data != null) {
            data.putExtra(COLLECTION_TYPE_KEY, TYPE_OCR);
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_NFC && data != null) {
            data.putExtra(COLLECTION_TYPE_KEY, TYPE_NFC);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private void startOcrScan() {
        Intent it = new Intent(this, ISCardScanActivity.class);
        //文件存储路径
        it.putExtra("EXTRA_KEY_IMAGE_FOLDER", Environment.getExternalStorageDirectory().getPath() + "/idcardscan/");
        //边框匹配时的颜色
        it.putExtra("EXTRA_KEY_COLOR_MATCH", 0xFFFF0000);
        //边框没有匹配时的颜色
        it.putExtra("EXTRA_KEY_COLOR_NORMAL", 0xFF00FF00);
        //app key
        it.putExtra("EXTRA_KEY_APP_KEY", "YOUR_ISCARD_APP_KEY");
        //身份证扫描界面的提示语
        it.putExtra("EXTRA_KEY_TIPS", "请将身份证放在框内识别");
        startActivityForResult(it, REQUEST_OCR);
    }

    private void startNfcAuth() {
        // Authorization is queried for the logged-in employee code, and the outcome arrives in
        // CollectionIDCardInfoActivity$1.
        VelteFenManager.getInstance(this).queryAuth(AccountUtil.getOnlineEmpCode(),
                "YOUR_EID_USER_KEY",
                new CollectionIDCardInfoActivity$1(this));
    }

    /**
     * The same four codes that CollectionIDCardInfoActivity$1$2 compares literally to choose its
     * dialog branch.
     */
    private static final String ERROR_CODE_1 = "S31";
    private static final String ERROR_CODE_2 = "S02";
    private static final String ERROR_CODE_3 = "S21";
    private static final String ERROR_CODE_4 = "S77";

    final void startPurScan() {
        // Request code 123 matches neither REQUEST_OCR nor REQUEST_NFC, so onActivityResult
        // forwards nothing from this activity.
        Intent intent = new Intent(this, PurScanPlanActivity.class);
        intent.putExtra("username", AccountUtil.getOnlineEmpCode());
        intent.putExtra("userkey", "YOUR_EID_USER_KEY");
        startActivityForResult(intent, 123);
    }

    final void startNfcRead() {
        // Started with REQUEST_NFC, so the reader's result is forwarded tagged as TYPE_NFC.
        startActivityForResult(new Intent(this, GetIdCardInfoByNFCActivity.class), REQUEST_NFC);
    }


    /**
     * Set once in initView; it stays null on hardware without NFC.
     */
    NfcAdapter nfcAdapter;
}
