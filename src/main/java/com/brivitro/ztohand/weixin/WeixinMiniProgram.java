/*
 * Builds requests for the WeChat Open SDK from an Android Context: two methods launch a mini
 * program, one from a JSON description and one from a bare original id, and a third shares a mini
 * program card into a WeChat chat. Each call creates its own IWXAPI and sends one request, and no
 * state is kept between calls. Every exception inside is caught and printed, so callers get
 * neither a result nor an exception back.
 */
package com.brivitro.ztohand.weixin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrovel.zto.sys.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brivitro.base.app.Log;
import com.brivitro.base.utils.BitmapUtil;
import com.brivitro.base.utils.PackageUtil;
import com.brivitro.base.utils.ToastUtil;
import com.brivitro.ztohand.config.ClientConfig;

import org.json.JSONObject;

/**
 * 微信小程序工具类
 */
public class WeixinMiniProgram {

    public static final String TAG = "====WeixinMiniProgram====";

    public static final String OFFICIAL_ORIGIN_ID = "MINI_PROGRAM_ORIGIN_ID_PLACEHOLDER_1";

    private static final String TEST_ORIGIN_ID = "MINI_PROGRAM_ORIGIN_ID_PLACEHOLDER_2";

    /** 分享用的小程序原始id */
    private static final String SHARE_ORIGIN_ID = "MINI_PROGRAM_ORIGIN_ID_PLACEHOLDER_3";


    /** 打开微信小程序 */
    public static void launchMiniProgram(Context context, String param) {
        // The JSON must hold string keys appId, originId and path. Bad JSON or any missing key
        // throws, lands in the catch below, and no request is sent. The app id here comes from the
        // JSON rather than the fixed one the other methods use, and no install check is made
        // first.
        try {
            JSONObject json = new JSONObject(param);
            String appid = json.getString("appId");
            String originId = json.getString("originId");
            String path = json.getString("path");

            IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = originId; // 填小程序原始id
            req.path = path;  // 拉起小程序页面的可带参路径
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * 打开微信小程序
     */
    public static void openWeixinMiniProgram(Context context, String originId) {
        try {
            // When this check fails a toast is shown and nothing is sent.
            if (!PackageUtil.isWeixinAvilible(context)) {
                ToastUtil.toast(context, "请先安装微信");
                return;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            // No path is set, so only the original id decides what opens.
            req.userName = originId; // 填小程序原始id
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }catch (Exception e){

            e.printStackTrace();
        }
    }

    /**
     * build transaction
     * @param type the type of request
     * @return unique request id
     */
    private static String buildTransactionId(final String type) {
        // A null type gives just the current millisecond clock value; otherwise the type is put in
        // front of it, so shareMiniProgram's ids read miniProgram followed by that value.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /** 分享小程序
     *   orderCode 运单号
     *   id 唯一id
     */
    public static void shareMiniProgram(Context context,String id, String orderCode){

          try {
              if (!PackageUtil.isWeixinAvilible(context)) {

                  ToastUtil.toast(context, "分享失败");
                  return;
              }

              // The mini program path is this config value with id and orderCode appended as
              // given. For example, a value pages/a with id 7 and orderCode A1 becomes
              // pages/a?id=7&orderCode=A1.
              String orderInfoShareUrl = ClientConfig.getInstance().getString("face_sheet_share_client_config");
              IWXAPI api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER");
              orderInfoShareUrl += "?id=" + id + "&orderCode=" + orderCode;
              Log.d(TAG, orderInfoShareUrl);

              WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
              miniProgramObj.webpageUrl = "https://www.express.example/"; // 兼容低版本的网页链接

              miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版

              // The shared card uses the dedicated share original id, not the id passed to the
              // launch methods.
              miniProgramObj.userName = SHARE_ORIGIN_ID;
              miniProgramObj.path = orderInfoShareUrl;
              WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
              msg.title = "HI~~您有一个新快递";
              msg.description = "示例快递微信小程序消息";
              // The thumbnail is always the bundled share icon, turned into bytes by BitmapUtil
              // before it is attached.
              Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.share_icon_wechat);
              msg.thumbData = BitmapUtil.bitmap2Bytes(bmp, 90);
              SendMessageToWX.Req req = new SendMessageToWX.Req();
              // Tags the request so the response can be matched to it.
              req.transaction = buildTransactionId("miniProgram");
              req.message = msg;
              req.scene = SendMessageToWX.Req.WXSceneSession;  // 会话
              api.sendReq(req);
          } catch (Exception e){

              e.printStackTrace();
          }

    }

}
