package com.brivitro.ztohand.realname;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.security.inner.enhance.x;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;

@NBSInstrumented
class ZheJiangItemAdapter$3 implements View.OnClickListener {
  final ZheJiangItemAdapter adapter;
  final ZheJiangItemBean bean;

  ZheJiangItemAdapter$3(ZheJiangItemAdapter adapter, ZheJiangItemBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
    x.v(83886201, this, view);
  }
}
