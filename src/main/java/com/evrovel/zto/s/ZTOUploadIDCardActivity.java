package com.evrovel.zto.s;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.security.inner.enhance.x;

import org.json.JSONObject;

// Method bodies run through the protection runtime, keyed by method id.
@NBSInstrumented
public class ZTOUploadIDCardActivity extends Activity
{
    /**
     * These literals are also written out in front_path and back_path, so changing a constant here
     * does not rename the saved files.
     */
    public static final String BACKIMAGENAME = "backImage";
    public static final String FRONTIMAGENAME = "frontImage";
    private static final String encodedStrings = "LnBuZw==~LnByb3ZpZGVy~WlRPVXBsb2FkSURDYXJkQWN0aXZpdHk=~WlRPVXBsb2FkSURDYXJkQWN0aXZpdHkjb25DcmVhdGU=~YWRkcmVzcw==~YW5kcm9pZC5tZWRpYS5hY3Rpb24uSU1BR0VfQ0FQVFVSRQ==~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~YW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX0VYVEVSTkFMX1NUT1JBR0U=~ZXRobmljX2dyb3Vw~aWRfbnVtYmVy~aWRjYXJkX2VtYmxlbV9wYWdl~aWRjYXJkX2V4cGlyZWRfYXQ=~aWRjYXJkX2luZm9fcGFnZQ==~aWRjYXJkX2lzc3VlZF9ieQ==~bW91bnRlZA==~bmFtZQ==~b3V0cHV0~cGljX3VybA==~5aeT5ZCNOiAlcwrmsJHml486ICVzCuWcsOWdgDogJXMK6Lqr5Lu96K+B5Y+3OiAlcwrnrb7lj5HmnLrlhbM6ICVzCuacieaViOacn+iHszogJXMK~5o+Q56S6~5pS+5byD~5pi+56S66Lqr5Lu96K+B5L+h5oGv6Z2i6Kej5p6Q57uT5p6cRXhjZXB0aW9uOg==~56Gu6K6k6KaB6YCA5Ye66K6k6K+B5ZCXPw==~57un57ut6K6k6K+B~";

    public NBSTraceUnit _nbs_trace;

    private Bitmap backBmp;
    private ImageView backCardIV;
    private Bitmap frontBmp;
    private ImageView frontCardIV;

    private final String TAG = "ZTOUploadIDCardActivity";

    /**
     * Evaluated when the activity object is constructed, before onCreate. A storage root of
     * /storage/emulated/0 gives /storage/emulated/0/ZTOPic/, and the trailing slash lets file
     * names be appended directly.
     */
    String sd_path = Environment.getExternalStorageDirectory().getPath() + "/ZTOPic/";
    /**
     * With that root this gives /storage/emulated/0/ZTOPic/frontImage.jpg. Fields initialize in
     * source order, so sd_path must stay declared above both paths.
     */
    String front_path = sd_path + "frontImage.jpg";
    String back_path = sd_path + "backImage.jpg";

    /**
     * Static accessors let the nested listeners and runnables reach private members. access$200
     * and access$300 cast their result, so their handlers must return a Bitmap or null.
     */
    static void access$000(ZTOUploadIDCardActivity activity)
    {
        x.v(50331725, activity);
    }

    static void access$100(ZTOUploadIDCardActivity activity, int side)
    {
        x.v(50331726, activity, side);
    }

    static Bitmap access$200(ZTOUploadIDCardActivity activity)
    {
        return (Bitmap) x.l(50331727, activity);
    }

    static Bitmap access$300(ZTOUploadIDCardActivity activity)
    {
        return (Bitmap) x.l(50331728, activity);
    }

    static void access$400(ZTOUploadIDCardActivity activity)
    {
        x.v(50331729, activity);
    }

    private void delete(String filePath)
    {
        x.v(50331730, this, filePath);
    }

    private Bitmap getCardBitmap(String path)
    {
        return (Bitmap) x.l(50331731, this, path);
    }

    private void policeValidate()
    {
        x.v(50331732, this);
    }

    private void takePhoto(int side)
    {
        x.v(50331733, this, side);
    }

    private void uploadImgs()
    {
        x.v(50331734, this);
    }

    private Bitmap zoomBitmap(Bitmap bgimage, int newWidth, int newHeight)
    {
        return (Bitmap) x.l(50331735, this, bgimage, newWidth, newHeight);
    }

    public String bitmapToBase64(Bitmap bitmap)
    {
        return (String) x.l(50331736, this, bitmap);
    }

    protected void dialog()
    {
        x.v(50331737, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        x.v(50331738, this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        x.v(50331739, this, savedInstanceState);
    }

    @Override
    protected void onDestroy()
    {
        x.v(50331740, this);
    }

    /**
     * The returned flag tells Android whether the key event was consumed; false lets default
     * handling, such as back navigation, go ahead.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return x.z(50331741, this, keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        x.v(50331742, this, savedInstanceState);
    }

    @Override
    protected void onPostResume()
    {
        x.v(50331743, this);
    }

    @Override
    protected void onRestart()
    {
        x.v(50331744, this);
    }

    @Override
    protected void onResume()
    {
        x.v(50331745, this);
    }

    @Override
    protected void onStart()
    {
        x.v(50331746, this);
    }

    @Override
    protected void onStop()
    {
        x.v(50331747, this);
    }

    void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName)
    {
        x.v(50331748, this, photoBitmap, path, photoName);
    }

    protected void showSuccessDialog(JSONObject jsonObject)
    {
        x.v(50331749, this, jsonObject);
    }
}
