package com.brivitro.ztohand.realname;

import com.telrovik.RecordLogger;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.sender.RealNameSenderCallback;

/**
 * Result of the sender registration that the unified check asked for: a registered sender is
 * checked again, a sender screen left without registering cancels the check.
 */
class RealNamePresenter$2 implements RealNameSenderCallback {
  final RealNamePresenter presenter;

  RealNamePresenter$2(RealNamePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onRealNameLoaded(RealNameBean bean) {
    RealNamePresenter.access$3500(presenter, null);
    presenter.onComplete();
  }

  @Override
  public void onSenderInfoCleared() {
    RecordLogger.log("实名寄递", "寄件人未实名：" + RealNamePresenter.access$3800(presenter));
    if (RealNamePresenter.access$3900(presenter) != null) {
      RealNamePresenter.access$3900(presenter).onCancel(RealNamePresenter.TYPE_SENDER);
    }
  }
}
