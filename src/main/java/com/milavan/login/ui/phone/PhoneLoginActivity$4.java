package com.milavan.login.ui.phone;

import android.os.Handler;
import android.os.Message;

/**
 *  异步处理handle
 */
class PhoneLoginActivity$4
  extends Handler
{
  final PhoneLoginActivity activity;

  PhoneLoginActivity$4(PhoneLoginActivity paramPhoneLoginActivity)
  {
    this.activity = paramPhoneLoginActivity;
  }
  
  // message.what holds the seconds left; re-posts itself once per second until it reaches zero
  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    if ((!this.activity.isFinishing()) && (this.activity.tvSeconds != null) && (paramMessage != null)) {
      if (paramMessage.what > 0) {
        this.activity.tvSeconds.setText(paramMessage.what + "秒后重发");
        Message localMessage = obtainMessage();
        localMessage.what = (paramMessage.what - 1);
        sendMessageDelayed(localMessage, 1000L);
      } else {
        this.activity.stopCount();
      }
    }
  }
}
