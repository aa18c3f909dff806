/*
 * Runs on the UI thread to act on the ID-card upload reply. A null reply shows the server-busy
 * dialog. An error, or a failed upload flag, shows the server's message. Otherwise the parsed card
 * fields are shown for confirmation.
 */
package com.evrovel.zto.s;


import org.json.JSONObject;

class ZTOUploadIDCardActivity$5$1$1 implements Runnable
{

    final ZTOUploadIDCardActivity$5$1 parent;

    final JSONObject jsonObject;

    ZTOUploadIDCardActivity$5$1$1(ZTOUploadIDCardActivity$5$1 parent, JSONObject jsonObject)
    {
        this.parent = parent;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run()
    {
        parent.parent.hud.dismiss();
        if (jsonObject == null) {
            UserPromptsUtils.showDialog(parent.parent.activity, parent.parent.activity.getString(R.string.server_busy));
        } else if (jsonObject.has("error") || !jsonObject.optBoolean("idcard_uploaded", "success".equals(jsonObject.optString("status")))) {
            UserPromptsUtils.showDialog(parent.parent.activity, jsonObject.optString("message"));
        } else {
            parent.parent.activity.showSuccessDialog(jsonObject);
        }
    }
}
