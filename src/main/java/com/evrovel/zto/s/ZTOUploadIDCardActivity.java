/*
 * ID-card capture screen. onCreate registers it in the SDK activity list, wires the two card
 * images and the upload and back buttons, and asks for camera and storage permission. Tapping a
 * card opens the system camera, which writes to a fixed file; onActivityResult decodes that file,
 * scales it to 800 px wide and shows it. Upload posts both images, a good reply shows the parsed
 * fields, and confirming them posts a confirmation whose success opens the face screen. Leaving
 * always goes through a confirm dialog.
 */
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

import org.json.JSONObject;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.json.JSONException;

// Method bodies run through the protection runtime, keyed by method id.
@NBSInstrumented
public class ZTOUploadIDCardActivity extends Activity
{
    public static final String BACKIMAGENAME = "backImage";
    public static final String FRONTIMAGENAME = "frontImage";
    private static final String encodedStrings = "LnBuZw==~LnByb3ZpZGVy~WlRPVXBsb2FkSURDYXJkQWN0aXZpdHk=~WlRPVXBsb2FkSURDYXJkQWN0aXZpdHkjb25DcmVhdGU=~YWRkcmVzcw==~YW5kcm9pZC5tZWRpYS5hY3Rpb24uSU1BR0VfQ0FQVFVSRQ==~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~YW5kcm9pZC5wZXJtaXNzaW9uLldSSVRFX0VYVEVSTkFMX1NUT1JBR0U=~ZXRobmljX2dyb3Vw~aWRfbnVtYmVy~aWRjYXJkX2VtYmxlbV9wYWdl~aWRjYXJkX2V4cGlyZWRfYXQ=~aWRjYXJkX2luZm9fcGFnZQ==~aWRjYXJkX2lzc3VlZF9ieQ==~bW91bnRlZA==~bmFtZQ==~b3V0cHV0~cGljX3VybA==~5aeT5ZCNOiAlcwrmsJHml486ICVzCuWcsOWdgDogJXMK6Lqr5Lu96K+B5Y+3OiAlcwrnrb7lj5HmnLrlhbM6ICVzCuacieaViOacn+iHszogJXMK~5o+Q56S6~5pS+5byD~5pi+56S66Lqr5Lu96K+B5L+h5oGv6Z2i6Kej5p6Q57uT5p6cRXhjZXB0aW9uOg==~56Gu6K6k6KaB6YCA5Ye66K6k6K+B5ZCXPw==~57un57ut6K6k6K+B~";

    public NBSTraceUnit _nbs_trace;

    /**
     * Scaled card photos, set in onActivityResult. Each stays null until its side is shot, and the
     * upload task reads them through access$200 and access$300.
     */
    private Bitmap backBmp;
    private ImageView backCardIV;
    private Bitmap frontBmp;
    private ImageView frontCardIV;

    private final String TAG = "ZTOUploadIDCardActivity";

    /**
     * These side values double as camera request codes, so they must stay distinct from each
     * other.
     */
    static final int SIDE_FRONT = 1;
    static final int SIDE_BACK = 2;

    /**
     * Fixed capture paths under external storage; each new shot of a side replaces the same file.
     */
    String sd_path = Environment.getExternalStorageDirectory().getPath() + "/ZTOPic/";
    String front_path = sd_path + "frontImage.jpg";
    String back_path = sd_path + "backImage.jpg";

    /**
     * Package-level accessors for the nested classes; each one forwards to a single private
     * member.
     */
    static void access$000(ZTOUploadIDCardActivity activity)
    {
        activity.policeValidate();
    }

    static void access$100(ZTOUploadIDCardActivity activity, int side)
    {
        activity.takePhoto(side);
    }

    static Bitmap access$200(ZTOUploadIDCardActivity activity)
    {
        return activity.frontBmp;
    }

    static Bitmap access$300(ZTOUploadIDCardActivity activity)
    {
        return activity.backBmp;
    }

    static void access$400(ZTOUploadIDCardActivity activity)
    {
        activity.uploadImgs();
    }

    /**
     * Removes an older capture; if no file exists, nothing happens.
     */
    private void delete(String filePath)
    {
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Scales to a width of 800 and keeps the aspect ratio: a 4000x3000 photo gives 3000*800/4000 =
     * 600, so 800x600. Math.max avoids dividing by a zero width, and a file that cannot be decoded
     * returns null.
     */
    private Bitmap getCardBitmap(String path)
    {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = 800;
        int height = bitmap.getHeight() * width / Math.max(1, bitmap.getWidth());
        return zoomBitmap(bitmap, width, height);
    }

    /**
     * Shows the HUD and runs ZTOUploadIDCardActivity$9 on a new thread; the reply handler
     * dismisses the HUD.
     */
    private void policeValidate()
    {
        KProgressHUD hud = UserPromptsUtils.showWaitingBox(this);
        new Thread(new ZTOUploadIDCardActivity$9(this, hud)).start();
    }

    private void takePhoto(int side)
    {
        // External storage must be mounted; otherwise an I/O-error toast appears and no camera
        // opens.
        if (!"mounted".equals(Environment.getExternalStorageState())) {
            UserPromptsUtils.showShortToast(this, getString(R.string.io_exception));
            return;
        }
        File dir = new File(sd_path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = side == SIDE_FRONT ? front_path : back_path;
        // Any older capture of this side is removed before the camera writes a new one.
        delete(path);
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for this app; getUriForFile throws IllegalArgumentException if the path is not
        // covered.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(path));
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the extra the capture intent reads for its target URI, and the write grant
        // lets the camera app write to it.
        intent.putExtra("output", uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // side serves as the request code, e.g. SIDE_BACK (2) sends the result to the back branch
        // of onActivityResult.
        startActivityForResult(intent, side);
    }

    private void uploadImgs()
    {
        KProgressHUD hud = UserPromptsUtils.showWaitingBox(this);
        new Thread(new ZTOUploadIDCardActivity$5(this, hud)).start();
    }

    /**
     * Each scale factor is target size over source size: 4000x3000 to 800x600 gives 0.2 on both
     * axes. The filter flag smooths the scaled pixels.
     */
    private Bitmap zoomBitmap(Bitmap bgimage, int newWidth, int newHeight)
    {
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        return Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
    }

    /**
     * Encodes JPEG at quality 80 to Base64 without line breaks, so the string fits directly in a
     * request parameter; a null bitmap returns null.
     */
    public String bitmapToBase64(Bitmap bitmap)
    {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Shared by the back button and the back key. "Continue" keeps the screen open, and "give up"
     * cancels and finishes it.
     */
    protected void dialog()
    {
        new AlertDialog.Builder(this).setTitle("提示").setMessage("确认要退出认证吗?")
                .setPositiveButton("继续认证", new ZTOUploadIDCardActivity$6(this))
                .setNegativeButton("放弃", new ZTOUploadIDCardActivity$7(this))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results, such as a cancelled camera, leave the current bitmaps and image views
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SIDE_FRONT) {
            // getCardBitmap can return null, which clears the image view and makes the upload task
            // ask for this side again.
            frontBmp = getCardBitmap(front_path);
            frontCardIV.setImageBitmap(frontBmp);
        } else if (requestCode == SIDE_BACK) {
            backBmp = getCardBitmap(back_path);
            backCardIV.setImageBitmap(backBmp);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracing(getClass().getName());
        NBSTraceEngine.enterMethod(_nbs_trace, "ZTOUploadIDCardActivity#onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_idcard);
        ZTOFaceSDK.getInstance().mList.add(this);
        frontCardIV = findViewById(R.id.iv_idcard_front);
        backCardIV = findViewById(R.id.iv_idcard_back);
        frontCardIV.setOnClickListener(new ZTOUploadIDCardActivity$1(this));
        backCardIV.setOnClickListener(new ZTOUploadIDCardActivity$2(this));
        findViewById(R.id.btn_upload).setOnClickListener(new ZTOUploadIDCardActivity$3(this));
        findViewById(R.id.back_btn).setOnClickListener(new ZTOUploadIDCardActivity$4(this));
        // Asks for both permissions together, with request code 0, when either one is missing.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }
        NBSTraceEngine.exitMethod();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy()
    {
        // Recycles the card bitmaps to free their pixel memory, and leaves the shared list so that
        // finishActivity no longer sees this screen.
        if (frontBmp != null) {
            frontBmp.recycle();
        }
        if (backBmp != null) {
            backBmp.recycle();
        }
        ZTOFaceSDK.getInstance().mList.remove(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key opens the confirm dialog, and returning true consumes the event so the
        // screen does not finish directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume()
    {
        super.onPostResume();
    }

    @Override
    protected void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Writes photoName plus ".png" into path and creates the directory if needed. PNG is lossless,
     * so the quality value of 100 has no effect; write errors are only logged.
     */
    void savePhotoToSDCard(Bitmap photoBitmap, String path, String photoName)
    {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // try-with-resources closes the stream even when compress or the write fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, photoName + ".png"))) {
            photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.i("ZTOUploadIDCardActivity", e.toString());
        }
    }

    /**
     * name and id_number are required: getString throws when either is missing, and the catch
     * shows an I/O-error dialog. The other four fields fall back to empty strings.
     */
    protected void showSuccessDialog(JSONObject jsonObject)
    {
        try {
            String message = String.format("姓名: %s\n民族: %s\n地址: %s\n身份证号: %s\n签发机关: %s\n有效期至: %s\n",
                    jsonObject.getString("name"), jsonObject.optString("ethnic_group"), jsonObject.optString("address"),
                    jsonObject.getString("id_number"), jsonObject.optString("idcard_issued_by"), jsonObject.optString("idcard_expired_at"));
            // Not cancelable, so only the confirm button closes it, and that button goes on to
            // policeValidate.
            new AlertDialog.Builder(this).setTitle("提示").setMessage(message)
                    .setPositiveButton("确认", new ZTOUploadIDCardActivity$8(this))
                    .setCancelable(false)
                    .show();
        } catch (JSONException e) {
            Log.i("ZTOUploadIDCardActivity", "显示身份证信息面解析结果Exception:" + e);
            UserPromptsUtils.showDialog(this, getString(R.string.io_exception));
        }
    }
}
