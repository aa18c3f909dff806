/*
 * View contract for the sign scan screen, adding to the register view a per-bill scan callback, an
 * upload-finished hook and a refresh that takes pending and uploaded bill code lists.
 */
package com.brivitro.ztohand.delivery.sign;

import com.brivitro.ztohand.ui.scanner.register.RegisterView;

import java.util.List;

public abstract interface SignView
  extends RegisterView
{
  public abstract void onBillScanned(String billCode);
  
  public abstract void onUploadFinished();
  
  public abstract void refreshBills(List<String> pending, List<String> uploaded);
}
