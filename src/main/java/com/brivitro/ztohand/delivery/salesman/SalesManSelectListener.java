/*
 * Callback that receives the salesman entity chosen from a list.
 */
package com.brivitro.ztohand.delivery.salesman;

import com.brivitro.ztohand.api.entity.response.SalesManEntity;

public abstract interface SalesManSelectListener
{
  public abstract void onSalesManSelected(SalesManEntity salesMan);
}
