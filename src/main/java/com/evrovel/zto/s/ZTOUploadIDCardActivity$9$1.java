/*
 * Callback for the confirmation request. A null reply shows the server-busy dialog. A reply
 * without an "error" key opens the face screen class supplied by ZTOFaceSDK and finishes the card
 * screen. A reply with "error" shows its message. Request failures show a network-error dialog,
 * and every path dismisses the HUD.
 */
package com.evrovel.zto.s;

import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

class ZTOUploadIDCardActivity$9$1 implements ZTOFaceSDKRequestCallback
{

    final ZTOUploadIDCardActivity$9 parent;

    ZTOUploadIDCardActivity$9$1(ZTOUploadIDCardActivity$9 parent)
    {
        if (this == null)
        {
            ExistGuard.access$0();
        }
        Exist.started();
        this.parent = parent;
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject)
    {
        if (this == null)
        {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        Log.i("ZTOUploadIDCardActivity", "\u516c\u5b89\u7f51\u9a8c\u8bc1\u8fd4\u56de\uff1a" + jsonObject);
        if (jsonObject == null)
        {
            UserPromptsUtils.showDialog(parent.activity, parent.activity.getResources().getString(R.string.server_busy));
            parent.hud.dismiss();
        } else
        {
            try
            {
                if (!jsonObject.has("error"))
                {
                    // getFaceClass decides which activity follows the card step.
                    parent.activity.startActivity(new Intent(parent.activity, ZTOFaceSDK.getInstance().getFaceClass()));
                    // Only this screen closes; its onDestroy then removes it from the shared
                    // activity list.
                    parent.activity.finish();
                } else
                {
                    // getString throws JSONException when "error" is present but "message" is
                    // missing, and the catch below turns that into an I/O-error dialog.
                    UserPromptsUtils.showDialog(parent.activity, jsonObject.getString("message"));
                }
            } catch (JSONException e)
            {
                Log.i("ZTOUploadIDCardActivity",
                        "\u516c\u5b89\u7f51\u9a8c\u8bc1\u8fd4\u56deException\uff1a" + e.toString());
                UserPromptsUtils.showDialog(parent.activity,
                        parent.activity.getResources().getString(R.string.io_exception));
            }
            // Runs after the try and after the catch alike, so the HUD goes away for any non-null
            // reply.
            parent.hud.dismiss();
        }
    }

    @Override
    public void onRequestFail(Exception e)
    {
        if (this == null)
        {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Every request failure is reported as a network error, whatever the exception type.
        Log.i("ZTOUploadIDCardActivity", "\u516c\u5b89\u7f51\u9a8c\u8bc1\u8fd4\u56deException\uff1a" + e.toString());
        UserPromptsUtils.showDialog(parent.activity, parent.activity.getResources().getString(R.string.network_error));
        parent.hud.dismiss();
    }
}
