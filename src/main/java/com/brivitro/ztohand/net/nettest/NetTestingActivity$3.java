/*
 * Listens for one network-test result and shows it in the second gateway IP row of the owning
 * NetTestingActivity. It puts the localized second-gateway label in front of the result and passes
 * the joined text to the activity's setText.
 */
package com.brivitro.ztohand.net.nettest;

import com.evrovel.zto.sys.R;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class NetTestingActivity$3
  implements BatchRecordResultPresenterImpl.SubmitStateListener
{
  final NetTestingActivity netTestingActivity;

  NetTestingActivity$3(NetTestingActivity activity) {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    this.netTestingActivity = activity;
  }
  
  /**
   * The result is appended right after the label with no separator. A null result shows the label
   * followed by the text "null".
   */
  @Override
  public void onResult(String result)
  {
    if (this == null) {
      NullGuard.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    this.netTestingActivity.setText(R.id.tv_gateway2_ip, this.netTestingActivity.getString(R.string.zzt_gateway2_ip) + result);
  }
}
