/*
 * Handles the result of the submit request started in RealNamePresenter.loadData. A usable
 * response is stored on the presenter and passed to its response handling. Anything else goes to
 * onFail, which hides progress, shows the error and reports cancellation with TYPE_SENDER to any
 * registered callback.
 */
package com.brivitro.ztohand.realname;

import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;

class RealNamePresenter$1 implements NetCallback<Response<RealNameResponse>> {
  private static final String EMPTY = "";
  final RealNamePresenter presenter;

  RealNamePresenter$1(RealNamePresenter presenter) {
    this.presenter = presenter;
  }

  public void onResponse(Response<RealNameResponse> response) {
    RealNamePresenter.access$3400(presenter).dismiss();
    // A null response, a false status or a null result all fail with code -1; the toast then shows
    // the response's message, or empty text when there is no response.
    if (response != null && response.isStatus() && response.getResult() != null) {
      RealNamePresenter.access$3500(presenter, response.getResult());
      RealNamePresenter.access$3700(presenter, RealNamePresenter.access$3600(presenter));
    } else {
      onFail(-1, response == null ? EMPTY : response.getMessage());
    }
  }

  @Override
  public void onFail(int code, String error) {
    RealNamePresenter.access$3400(presenter).dismiss();
    RealNamePresenter.access$3400(presenter).toast(error == null ? EMPTY : error);
    if (RealNamePresenter.access$3900(presenter) != null) {
      RealNamePresenter.access$3900(presenter).onCancel(RealNamePresenter.TYPE_SENDER);
    }
  }

  @Override
  public void onSuccess(Response<RealNameResponse> result) {
    onResponse(result);
  }
}
