package com.brivitro.ztohand.realname;

import com.security.inner.enhance.x;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;

class RealNamePresenter$1 implements NetCallback {
  private static final String EMPTY = "";
  final RealNamePresenter presenter;

  RealNamePresenter$1(RealNamePresenter presenter) {
    this.presenter = presenter;
  }

  public void onResponse(Response<RealNameResponse> response) {
    x.v(83886202, this, response);
  }

  @Override
  public void onFail(int code, String error) {
    x.v(83886203, this, code, error);
  }

  @Override
  public void onSuccess(Object result) {
    x.v(83886204, this, result);
  }
}
