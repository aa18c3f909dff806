/*
 * View contract for a salesman list screen, with calls to show or hide loading and to show or
 * append a list of salesman entities.
 */
package com.brivitro.ztohand.delivery.salesman;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.SalesManEntity;

import java.util.List;

public abstract interface SalesManView
  extends IBaseView
{
  public abstract void appendSalesMen(List<SalesManEntity> salesMen);
  
  public abstract void hideLoading();
  
  public abstract void showLoading();
  
  public abstract void showSalesMen(List<SalesManEntity> salesMen);
}
