package com.brivitro.ztohand.realname;

import android.text.Editable;
import android.text.TextWatcher;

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
    bean.setReceiverMobile(s.toString().trim());
    adapter.listener.updateItem(bean);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // only the final text is kept, in afterTextChanged
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // only the final text is kept, in afterTextChanged
  }
}
