package com.brivitro.ztohand.realname;

import android.text.Editable;
import android.text.TextWatcher;

import com.security.inner.enhance.x;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;

class ZheJiangItemAdapter$2 implements TextWatcher {
  final ZheJiangItemAdapter adapter;
  final ZheJiangItemBean bean;

  ZheJiangItemAdapter$2(ZheJiangItemAdapter adapter, ZheJiangItemBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void afterTextChanged(Editable s) {
    x.v(83886198, this, s);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    x.v(83886199, this, s, start, count, after);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    x.v(83886200, this, s, start, before, count);
  }
}
