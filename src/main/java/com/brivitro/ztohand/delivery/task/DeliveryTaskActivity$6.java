/*
 * Callback for the task-count query that DeliveryTaskActivity.loadTaskCount sends. A failure only
 * shows the error text as a toast. A successful response copies five counts into the activity's
 * shared count object and rewrites the titles of the pager adapter's five tabs. It then tells the
 * adapter to redraw.
 */
package com.brivitro.ztohand.delivery.task;

import com.brivitro.base.message.MessageCenter;
import com.brivitro.network.callback.ResponseCallback;
import com.brivitro.network.entity.Response;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskCountResponse;

import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.NullGuard;

class DeliveryTaskActivity$6 implements ResponseCallback {
 final DeliveryTaskActivity activity;

 DeliveryTaskActivity$6(DeliveryTaskActivity deliveryTaskActivity) {
     if(this == null) NullGuard.access$0();
     Exist.started();
  this.activity = deliveryTaskActivity;
 }

 @Override
 public void onSuccess(Object o) {
     if(this == null) NullGuard.access$0();
     Exist.started();
     // The untyped result is cast to Response, so any other type throws ClassCastException.
     handleCountResponse((Response)o);
 }

 @Override
 public void onFail(int i, String s) {
     if(this == null) NullGuard.access$0();
     Exist.started();
     Exist.started = Exist.enabled ? 1 : 0;
     this.activity.toast(s);
 }

 public void handleCountResponse(Response<DeliveryTaskCountResponse> response) {
     if(this == null) NullGuard.access$0();
     Exist.started();
     Exist.started = Exist.enabled ? 1 : 0;
  // The status code is reported to the message center before the status is checked, so this
  // happens on both outcomes.
  MessageCenter.mc().message(response.getStatusCode());
  // A failed status shows the server message and leaves the stored counts and tab titles as they
  // were.
  if(!response.isStatus()) {
   this.activity.toast(response.getMessage());
   return;
  } else {
   DeliveryTaskCountResponse countResponse = response.getResult();
   // A null result keeps the previous counts in the activity's object, but the titles below show
   // 0, so the two can disagree.
   if(countResponse != null) {
    this.activity.getCountResponse().setCompSignCount(countResponse.getCompSignCount());
    this.activity.getCountResponse().setDispCount(countResponse.getDispCount());
    this.activity.getCountResponse().setProblemCount(countResponse.getProblemCount());
    this.activity.getCountResponse().setRejectCount(countResponse.getRejectCount());
    this.activity.getCountResponse().setSignCount(countResponse.getSignCount());
   }
   // Positions 0 to 4 follow the order initView adds the tabs: pending, problem, agent point,
   // signed and returned. Fewer than five tabs would throw IndexOutOfBoundsException.
   List<DeliveryTabItem> deliveryTabItems = DeliveryTaskActivity.access$3500(this.activity).getTabs();
   // Example: a dispatch count of 12 gives 待派（12）, in the same full-width bracket form as the （0）
   // placeholder from createTab.
   deliveryTabItems.get(0).setTitle("待派（" + (countResponse == null?0:countResponse.getDispCount()) + "）");
   deliveryTabItems.get(1).setTitle("问题件（" + (countResponse == null?0:countResponse.getProblemCount()) + "）");
   deliveryTabItems.get(2).setTitle("代理点（" + (countResponse == null?0:countResponse.getCompSignCount()) + "）");
   deliveryTabItems.get(3).setTitle("签收（" + (countResponse == null?0:countResponse.getSignCount()) + "）");
   deliveryTabItems.get(4).setTitle("退改件（" + (countResponse == null?0:countResponse.getRejectCount()) + "）");
   // Without this notify, views bound to the adapter keep showing the old titles.
   DeliveryTaskActivity.access$3500(this.activity).notifyDataSetChanged();
   return;
  }
 }
}
