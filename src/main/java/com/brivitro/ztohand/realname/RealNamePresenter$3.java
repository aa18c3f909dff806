/*
 * Reacts to the user's answer in the confirmation dialog that shows a masked sender name and ID
 * number. Confirm logs the presenter's stored response as JSON through RecordLogger and hands it
 * to the presenter's callback. Cancel restarts sender collection through the presenter, using the
 * stored response's real-name info.
 */
package com.brivitro.ztohand.realname;

import com.telrovik.RecordLogger;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.ztohand.ui.widget.dialog.ConfirmDialog;

import java.util.Date;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.F5227fa52;

class RealNamePresenter$3 implements ConfirmDialog.Callback {
  final RealNamePresenter presenter;

  RealNamePresenter$3(RealNamePresenter presenter) {
    if (this == null) {
      F5227fa52.access$0();
    }
    Exist.started();
    this.presenter = presenter;
  }

  @Override
  public void onConfirm() {
    if (this == null) {
      F5227fa52.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    // Without a registered callback, confirming does nothing: there is no log and no result.
    if (RealNamePresenter.access$3900(presenter) == null) {
      return;
    }
    RecordLogger.record(getClass().getName(), "", "", new Date(), null, "" + JsonUtil.toJson(RealNamePresenter.access$3600(presenter)));
    RealNamePresenter.access$3900(presenter).onResult(RealNamePresenter.access$3600(presenter));
  }

  @Override
  public void onCancel() {
    if (this == null) {
      F5227fa52.access$0();
    }
    Exist.started();
    Exist.started = Exist.enabled ? 1 : 0;
    RealNamePresenter.access$4000(presenter);
  }
}
