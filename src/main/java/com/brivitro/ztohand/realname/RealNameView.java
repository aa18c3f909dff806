/*
 * Declares what a real-name screen offers its presenter beyond IBaseView: switching between the
 * country and Zhejiang panels, setting and reading the sender's phone, name and ID number, showing
 * the document photo, and reporting state through tips, toasts, errors and the complete button.
 */
package com.brivitro.ztohand.realname;

import android.graphics.Bitmap;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.realname.model.data.RealNameBean;

/**
 * <p>
 * 实名制视图接口
 *
 */
public interface RealNameView extends IBaseView {

  void setCurrentMode(int type);

  void setSenderAddress(String senderAddress);

  void showDocumentPhoto(Bitmap bitmap);

  void setSenderPhone(String senderPhone);

  String getSenderPhone();

  void setSenderName(String senderName);

  void setIdType(String idType);

  String getSenderName();

  void setIdNumber(String idNumber);

  String getIdNumber();

  void showZhejiangPanel();

  void showCountryPanel();

  void clearInputs();

  void setCompleteEnabled(boolean isEnable);

  void showTip(int resId);

  void dismissDialog();

  void fillRealNameInfo(RealNameBean bean, boolean isUpdate);

  void showToast(String tip);

  void showError(String msg);

  void hideBillCodeList();
}
