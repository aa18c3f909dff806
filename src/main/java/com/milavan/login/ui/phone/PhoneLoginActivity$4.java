/*
 * Runs the resend countdown on the phone login screen. Each message shows its seconds in tvSeconds
 * and posts the next one a second later with one less. A message at zero or below calls stopCount
 * instead.
 */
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

  PhoneLoginActivity$4(PhoneLoginActivity loginActivity)
  {
    this.activity = loginActivity;
  }
  
  // message.what holds the seconds left; re-posts itself once per second until it reaches zero
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    // Once the activity is finishing or the text view is gone, nothing is posted, so the chain of
    // delayed messages ends here.
    if ((!this.activity.isFinishing()) && (this.activity.tvSeconds != null) && (message != null)) {
      if (message.what > 0) {
        this.activity.tvSeconds.setText(message.what + "秒后重发");
        Message nextMessage = obtainMessage();
        nextMessage.what = (message.what - 1);
        sendMessageDelayed(nextMessage, 1000L);
      } else {
        this.activity.stopCount();
      }
    }
  }
}
