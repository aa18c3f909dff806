package com.brivitro.ztohand.realname;

import android.support.annotation.NonNull;

import com.security.inner.enhance.x;
import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.realname.model.data.RealNameBean;
import com.brivitro.ztohand.realname.model.data.RealNameDTO;
import com.brivitro.ztohand.realname.model.data.RealNameResponse;

public class RealNamePresenter {

  public static final String SCENE_CODE_01 = "zzt_real_name_01";
  public static final String SCENE_CODE_02 = "zzt_real_name_02";
  public static final String SCENE_CODE_03 = "zzt_real_name_03";

  public static final String SCENE_CODE_04 = "zzt_real_name_04";

  public static final String SCENE_CODE_05 = "zzt_real_name_05";

  public static final String SCENE_CODE_06 = "zzt_real_name_06";

  private static final String EMPTY = "";

  public static final int TYPE_SENDER = 0;
  public static final int TYPE_ZHEJIANG = 1;

  private RealNameResponse response;
  private IBaseView       view;
  private String senderName;
  private String senderMobile;
  private String idNumber;
  private RealNameBean    realNameBean;


  public RealNamePresenter(IBaseView view, String senderName, String idNumber, String senderMobile,
                           String senderAddress) {
    this.view = view;
    this.senderName = senderName;
    this.idNumber = idNumber;
    this.senderMobile = senderMobile;
    realNameBean = new RealNameBean();
    realNameBean.setAddress(senderAddress);
    realNameBean.setSenderMobile(senderMobile);

  }


  public RealNamePresenter(IBaseView view, String senderName, RealNameResponse response, String idNumber, String senderMobile,
      String senderAddress) {
    this.view = view;
    this.response = response;
    this.senderName = senderName;
    this.idNumber = idNumber;
    this.senderMobile = senderMobile;
    realNameBean = new RealNameBean();
    realNameBean.setAddress(senderAddress);
    realNameBean.setSenderMobile(senderMobile);
  }


  static IBaseView access$3400(RealNamePresenter presenter) {
    return (IBaseView) x.l(83886205, presenter);
  }

  static RealNameResponse access$3500(RealNamePresenter presenter, RealNameResponse response) {
    return (RealNameResponse) x.l(83886206, presenter, response);
  }

  static RealNameResponse access$3600(RealNamePresenter presenter) {
    return (RealNameResponse) x.l(83886210, presenter);
  }

  static void access$3700(RealNamePresenter presenter, RealNameResponse response) {
    x.v(83886212, presenter, response);
  }

  static String access$3800(RealNamePresenter presenter) {
    return (String) x.l(83886214, presenter);
  }

  static RealNameCallback access$3900(RealNamePresenter presenter) {
    return (RealNameCallback) x.l(83886216, presenter);
  }

  static void access$4000(RealNamePresenter presenter) {
    x.v(83886217, presenter);
  }


  private void loadData() {
    x.v(83886211, this);
  }


  private void requestRealName(RealNameDTO realNameDTO) {
    x.v(83886207, this, realNameDTO);
  }


  private void fillRealNameDTO(RealNameDTO realNameDTO) {
    x.v(83886213, this, realNameDTO);
  }


  private void handleResponse(@NonNull RealNameResponse response) {
    x.v(83886208, this, response);
  }


  private void showErrorMessage(String code, String message) {
    x.v(83886209, this, code, message);
  }


  private void showConfirmDialog() {
    x.v(83886215, this);
  }


  public void onComplete() {
    x.v(83886218, this);
  }


  public void setCallback(RealNameCallback callback) {
    x.v(83886219, this, callback);
  }

  private RealNameCallback callback;

  public interface RealNameCallback {
    void onResult(RealNameResponse response);

    void onCancel(int realNameScene);
  }
}
