/*
 * Runs a full-screen camera screen that photographs a bank card and turns the shot into a URL
 * through a remote OCR call. A tap on the take button leads through takePicture, stopCamera,
 * recognizeBitmap and requestOcr. The API callback then either stores the returned URL in
 * bankCardUrl and finishes, or shows a toast and restarts the preview for another try. Each exit
 * reads bankCardUrl: code 0 with a bank_card_url extra when it is set, 99 when it is empty. The
 * NBS calls bracket lifecycle and input events for performance tracing.
 */
package com.brivitro.ztohand.payment.shouqianba;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.evrovel.zto.sys.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.brivitro.base.ui.BaseActivity;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.ztohand.api.ApiCallback;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.api.ResultData;
import com.brivitro.ztohand.api.entity.request.OcrRequest;
import com.brivitro.ztohand.api.entity.response.OcrResponse;
import com.brivitro.ztohand.payment.shouqianba.ocr.OcrCameraPreview;

import java.io.File;

import id.zelory.compressor.Compressor;
import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

/**
 * 银行卡OCR
 */
@NBSInstrumented
public class BankCardOcrActivity extends BaseActivity implements View.OnClickListener {

  public NBSTraceUnit traceUnit;
  /**
   * Stays empty until an OCR call returns a non-empty URL. Closing, back and the capture-error
   * path all branch on it to choose result code 0 with the URL or 99.
   */
  String bankCardUrl = "";
  View cropContainer;
  ImageView cropImage;
  OcrCameraPreview cameraPreview;
  private View optionView;
  private ImageView flashButton;
  private boolean cameraActive = false;

  public BankCardOcrActivity() {
    super();
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
  }

  @Override
  public int getContentViewId() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    return R.layout.activity_back_card_ocr;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    NBSTraceEngine.startTracing(getClass().getName());
    fullScreen();
    super.onCreate(savedInstanceState);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    this.flashButton = ((ImageView) findViewById(R.id.camera_flash));
    cameraPreview = ((OcrCameraPreview) findViewById(R.id.camera_surface));
    cropContainer = findViewById(R.id.camera_crop_container);
    this.cropImage = ((ImageView) findViewById(R.id.camera_crop));
    this.optionView = findViewById(R.id.camera_option);
    this.flashButton.setOnClickListener(new View.OnClickListener() {
      public void onClick(View view) {
      }
    });
    // The shorter screen side is used even in portrait. On a 1080x1920 screen, displayWidth is
    // 1080 and the preview becomes 1920 wide by 1080 high.
    float displayWidth = Math.min(getResources().getDisplayMetrics().widthPixels,
        getResources().getDisplayMetrics().heightPixels);
    RelativeLayout.LayoutParams cameraPreviewParams =
        new RelativeLayout.LayoutParams((int) (displayWidth / 9.0F * 16.0F),
            (int) displayWidth);
    //预览按16:9的比例铺开，高度取屏幕的短边
    cameraPreviewParams.addRule(13);
    cameraPreview.setLayoutParams(cameraPreviewParams);
    // With displayWidth 1080, cropHeight is 810 and cropWidth is 75*810/47 = 1292.55, truncated to
    // 1292.
    float cropHeight = (int) (displayWidth * 0.75D);
    float cropWidth = (int) (75.0F * cropHeight / 47.0F);
    //裁剪框高度取屏幕短边的75%，宽高按75:47的比例
    LinearLayout.LayoutParams cropContainerParams =
        new LinearLayout.LayoutParams((int) cropWidth, -1);
    LinearLayout.LayoutParams cropImageParams =
        new LinearLayout.LayoutParams((int) cropWidth, (int) cropHeight);
    // The container takes the crop width and -1 (MATCH_PARENT) height, while the frame image gets
    // exactly cropWidth by cropHeight.
    this.cropContainer.setLayoutParams(cropContainerParams);
    this.cropImage.setLayoutParams(cropImageParams);
    this.cropImage.setImageResource(R.mipmap.bg_orc_border);
    this.cameraPreview.setOnClickListener(this);
    findViewById(R.id.camera_close).setOnClickListener(this);
    findViewById(R.id.camera_take).setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    NBSActionInstrumentation.onClickEventEnter(view, this);
    switch (view.getId()) {
      case R.id.camera_close:
        finishWithResult();
        break;
      case R.id.camera_surface:
        this.cameraPreview.focus();
        break;
      case R.id.camera_take:
        takePicture();
        break;
      default:
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  private void takePicture() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // A null bitmap is ignored and the preview keeps running, so the user can press take again. A
    // capture error ends the screen with the same result choice as finishWithResult.
    cameraPreview.takePhoto(new OcrCameraPreview.OnTakenCallback() {
      public void onTaken(Bitmap bitmap) {
        if (bitmap == null) {
          return;
        }
        // The preview is stopped before recognition so the frame stays frozen during the request.
        // A failed recognition restarts it through onRecognizeFailed.
        stopCamera();
        recognizeBitmap(bitmap);
      }

      public void onError(Exception exception) {
        if (TextUtils.isEmpty(BankCardOcrActivity.this.bankCardUrl)) {
          BankCardOcrActivity.this.setResult(99);
          BankCardOcrActivity.this.finish();
          return;
        }
        Intent intent = new Intent();
        intent.putExtra("bank_card_url", BankCardOcrActivity.this.bankCardUrl);
        BankCardOcrActivity.this.setResult(0, intent);
        BankCardOcrActivity.this.finish();
      }
    });
  }

  final void stopCamera() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    this.cameraPreview.stopPreview();
    this.cameraActive = false;
  }

  /**
   * Writes the full capture to a millisecond-named JPEG in the cache dir. It then recompresses it
   * within 600x378 at JPEG quality 75, Base64-encodes it and sends it. If any step throws, the
   * trace is printed and no request goes out.
   */
  private void recognizeBitmap(Bitmap bitmap) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    String cacheDir = getCacheDir().getAbsolutePath();
    File file = new File(cacheDir + "/" + System.currentTimeMillis() + ".jpg");
    BitmapUtil.saveBitmapToPath(file, bitmap);
    try {
      requestOcr(BitmapUtil.bitmapToBase64(new Compressor(this).setMaxWidth(600).setMaxHeight(378).setQuality(75).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(cacheDir).compressToBitmap(file)));
    } catch (Exception exception) {
      exception.printStackTrace();
    } finally {
      // The temporary file is removed whether compression succeeded or not.
      if (file.exists()) {
        file.delete();
      }
    }
  }

  /**
   * The progress dialog opens before the asynchronous call, and the callback cancels it before
   * checking the outcome, so every result path closes it.
   */
  private void requestOcr(String imageBase64) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    OcrRequest request = new OcrRequest();
    request.setImg(imageBase64);
    //弹窗提示正在识别
    progress("正在识别图片,请稍后...");
    ApiManager.getInstance().ocr(request, new ApiCallback<OcrResponse>() {
      public void callback(ResultData<OcrResponse> response) {
        cancelProgress();
        // Success needs both the success flag and a non-null body, and an empty URL counts as
        // failure. All failures return the user to the live camera instead of closing.
        if (response.getSuccess() && response.getData() != null) {
          OcrResponse ocrResponse = response.getData();
          if ((ocrResponse == null) || (TextUtils.isEmpty(ocrResponse.getUrl()))) {
            //回调失败的时候重新进行照相
            onRecognizeFailed();
            return;
          }
          // The URL must be stored before finishWithResult, which reads it to return code 0 with
          // the bank_card_url extra.
          bankCardUrl = ocrResponse.getUrl();
          finishWithResult();
          return;
        }
        onRecognizeFailed();
      }
    });
  }

  final void startCamera() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    cameraPreview.startPreview();
    cameraActive = true;
  }

  /**
   * bankCardUrl is left unchanged, so a later close still returns any earlier recognized URL.
   */
  final void onRecognizeFailed() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    toast("图片识别失败，请重新拍照！");
    startCamera();
  }

  /**
   * An empty bankCardUrl returns code 99 with no data. Otherwise it returns code 0 with the URL
   * under "bank_card_url", so callers must check these exact codes.
   */
  private void finishWithResult() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    if (TextUtils.isEmpty(bankCardUrl)) {
      setResult(99);
      finish();
      return;
    }
    Intent intent = new Intent();
    intent.putExtra("bank_card_url", bankCardUrl);
    setResult(0, intent);
    finish();
  }

  @Override
  public void onBackPressed() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    finishWithResult();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onRestart() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  protected void onResume() {
    if (this == null) {
      NullGuard.access$0();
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
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  protected void onStop() {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }

}
