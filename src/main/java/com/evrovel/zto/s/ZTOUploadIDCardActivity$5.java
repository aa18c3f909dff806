/*
 * Background task behind the upload button. It reads both card bitmaps and stops with a toast if
 * either is missing. Otherwise it encodes both to Base64 JPEG and posts them as info_page and
 * emblem_page to the cert/idcard path, with ZTOUploadIDCardActivity$5$1 handling the reply.
 */
package com.evrovel.zto.s;

import com.kaopiz.kprogresshud.KProgressHUD;
import android.graphics.Bitmap;
import android.util.Log;
import java.util.HashMap;

class ZTOUploadIDCardActivity$5 implements Runnable
{
    private static final String encodedStrings = "L3VzZXJzL2N1cnJlbnQvY2VydC9pZGNhcmQ=~WlRPVXBsb2FkSURDYXJkQWN0aXZpdHk=~ZW1ibGVtX3BhZ2U=~aW5mb19wYWdl~5LiK5Lyg6Lqr5Lu96K+B5q2j6Z2i5aSn5bCP77ya~6K+35YWI5ouN5pGE6Lqr5Lu96K+B5L+h5oGv6aG1~6K+35YWI5ouN5pGE6Lqr5Lu96K+B5Zu95b696aG1~";

    final ZTOUploadIDCardActivity activity;

    final KProgressHUD hud;

    ZTOUploadIDCardActivity$5(ZTOUploadIDCardActivity activity, KProgressHUD hud)
    {
        this.activity = activity;
        this.hud = hud;
    }

    @Override
    public void run()
    {
        Bitmap front = ZTOUploadIDCardActivity.access$200(activity);
        Bitmap back = ZTOUploadIDCardActivity.access$300(activity);
        // The front is checked first, so when both photos are missing the toast asks for the info
        // page.
        if (front == null || back == null) {
            hud.dismiss();
            UserPromptsUtils.showShortToast(activity, front == null ? "请先拍摄身份证信息页" : "请先拍摄身份证国徽页");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        // The front photo is the info page and the back photo is the emblem page; each is a
        // no-wrap Base64 JPEG at quality 80.
        params.put("info_page", activity.bitmapToBase64(front));
        params.put("emblem_page", activity.bitmapToBase64(back));
        // Logs the Base64 length of the front image as a rough size figure.
        Log.i("ZTOUploadIDCardActivity", "上传身份证正面大小：" + params.get("info_page").length());
        ZTOFaceSDKRequestUtil.requestPost(ZTOFaceSDKRequestUtil.getHttpStr() + "/users/current/cert/idcard", params, new ZTOUploadIDCardActivity$5$1(this));
    }
}
