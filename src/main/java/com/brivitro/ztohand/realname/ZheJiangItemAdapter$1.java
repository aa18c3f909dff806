/*
 * Delete handler for one bill row. It removes that row's bean from the adapter's data list, passes
 * the removed bean to the presenter's updateItem, then redraws the list; the instrumentation calls
 * only bracket this work.
 */
package com.brivitro.ztohand.realname;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
class ZheJiangItemAdapter$1 implements View.OnClickListener {
  final ZheJiangItemAdapter adapter;
  final ZheJiangItemBean bean;

  ZheJiangItemAdapter$1(ZheJiangItemAdapter adapter, ZheJiangItemBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    ZheJiangItemAdapter.access$3600(adapter).remove(bean);
    adapter.listener.updateItem(bean);
    adapter.notifyDataSetChanged();
    NBSActionInstrumentation.onClickEventExit();
  }
}
