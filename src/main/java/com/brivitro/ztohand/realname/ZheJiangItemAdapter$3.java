/*
 * Lets the user rename the goods of one bill row. A click opens a dialog titled with the bill code
 * and holding an edit box prefilled with the current goods name. Only the positive button saves:
 * it trims the text, writes it to the bean, reports the bean through updateItem and redraws the
 * list. The negative button and dismissing the dialog leave the bean unchanged.
 */
package com.brivitro.ztohand.realname;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.brivitro.ztohand.realname.model.data.ZheJiangItemBean;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import android.widget.EditText;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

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
    NBSActionInstrumentation.onClickEventEnter(view, this);
    final EditText input = new EditText(ZheJiangItemAdapter.access$3400(adapter));
    input.setText(bean.getGoodsName());
    new AlertDialog.Builder(ZheJiangItemAdapter.access$3500(adapter))
        .setTitle(bean.getBillCode())
        .setView(input)
        .setNegativeButton("取消", null)
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // An all-blank entry is saved as an empty goods name, because nothing here rejects it.
            bean.setGoodsName(input.getText().toString().trim());
            adapter.listener.updateItem(bean);
            adapter.notifyDataSetChanged();
          }
        })
        .show();
    NBSActionInstrumentation.onClickEventExit();
  }
}
