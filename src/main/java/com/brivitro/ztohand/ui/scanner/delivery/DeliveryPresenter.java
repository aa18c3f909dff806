/*
 * Runs the delivery scanning screen: it takes scanned or typed bill codes, checks their
 * value-added services, stores accepted bills in the local database and starts the upload. State
 * inherited from BaseScanPresenter is shared across these steps. items mirrors the displayed rows,
 * and bagNumberMap holds bag numbers by bill code until a row claims them. A scan passes the base
 * handling, then checkVas hands the codes to a VAS handler with a VasCheckCallback. checkBagNumber
 * turns the resulting Vas records into saved, listed rows.
 */
package com.brivitro.ztohand.ui.scanner.delivery;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.evrovel.zto.sys.R;
import com.brivitro.base.app.Log;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.framework.image.ImageCompressor;
import com.brivitro.framework.image.callback.BitmapCallback;
import com.brivitro.zto_hand_data_center.db.HandPaijian;
import com.brivitro.zto_hand_data_center.upload.entity.request.AgentStation;
import com.brivitro.ztohand.data.DBRepository;
import com.brivitro.ztohand.data.bean.ShowDeliveryBean;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.HistoryBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.ui.scanner.base.BaseScanPresenter;
import com.brivitro.ztohand.ui.scanner.delivery.entity.DeliveryItem;
import com.brivitro.ztohand.ui.scanner.vas.VasHandleFactory;
import com.brivitro.ztohand.ui.scanner.vas.entity.Vas;
import com.brivitro.ztohand.upload.UploadManager;
import com.brivitro.ztohand.utils.AppStartupHelper;
import com.brivitro.ztohand.utils.FileEntryHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliveryPresenter extends BaseScanPresenter<ShowDeliveryBean, DeliveryView> {
  private AgentStation agentStation;
  private DeliveryItem deliveryInfo;
  private ShowDeliveryBean pendingBean;
  /**
   * Set when the presenter is constructed. DeliveryUploadCallback uses it as the start time of its
   * operation record.
   */
  Date createTime = null;
  /**
   * While false, every single or batch scan only re-arms the scanner and nothing is stored.
   */
  private boolean scanEnabled = true;
  /**
   * Overwritten on each accepted scan and sent with the status query in uploadBills.
   */
  private String scanType = "delivery_hand_input";

  public DeliveryPresenter(DeliveryView view) {
    super(view);
    createTime = new Date();
  }

  public Date getCreateTime() {
    return createTime;
  }

  // Gives the upload callback in this package access to the inherited view.
  DeliveryView getDeliveryView() {
    return mView;
  }

  public void setDeliveryInfo(DeliveryItem deliveryInfo) {
    this.deliveryInfo = deliveryInfo;
  }

  /**
   * Returns an empty string when no delivery info has been set, so insertDelivery never gets null
   * here.
   */
  private String getDeliveryInfoCode() {
    return deliveryInfo == null ? "" : deliveryInfo.getName();
  }

  public void setAgentStation(AgentStation agentStation) {
    this.agentStation = agentStation;
  }

  public void setScanEnabled(boolean scanEnabled) {
    this.scanEnabled = scanEnabled;
  }

  @Override protected void handleBillCode(String billCode, Bitmap bitmap, boolean fromScan) {
    if (!scanEnabled) {
      mView.reScan();
    } else {
      super.handleBillCode(billCode, bitmap, fromScan);
      // The super call runs first and may set needReScan. Only when it stays false is the code
      // logged, its image uploaded and its services checked.
      if (!needReScan) {
        scanType = fromScan ? "delivery_scan" : "delivery_hand_input";
        if (bitmap != null) {
          // The list holds the bill code, not a file path. FileEntryHelper links it to the
          // compressed image file.
          ArrayList<String> pathList = new ArrayList<>();
          pathList.add(billCode);
          uploadScanImage(pathList, bitmap);
        }
        // A camera scan is logged as camera_scan; any other input is logged as infrared_scan.
        UMLogEvent.onTwoStageEvent("DELIVERY_SCAN_COUNT", fromScan ? "camera_scan" : "infrared_scan");
        checkVas(true, billCode);
      }
    }
  }

  /**
   * Builds a checked row for each non-null Vas and attaches any pending bag number, removing it
   * from the map so it is used only once. A row is prepended to items, newest first, only when
   * saveDelivery succeeds. Bills already stored or that fail to insert are not listed. The view is
   * refreshed once at the end.
   */
  void checkBagNumber(List<Vas> vasList) {
    for (Vas vas : vasList) {
      if (vas == null)
        continue;
      ShowDeliveryBean bean = new ShowDeliveryBean(0, vas.getBillCode(), realName);
      bean.setChecked(true);
      bean.addVasList(vas.getVasEntitys());
      String bagNumber = bagNumberMap.get(bean.getBillCode());
      if (!TextUtils.isEmpty(bagNumber)) {
        bean.setBagNumber(bagNumber);
        bagNumberMap.remove(bean.getBillCode());
        Log.d("BAO-DAI-HAO", "----bean.setBagNumber-----"+JsonUtil.toJson(bean));
      }
      if (agentStation != null) {
        bean.setAgentStation(agentStation);
      }
      if (saveDelivery(bean)) {
        items.add(0, bean);
      }
    }
    mView.fillRecyclerView(items);
  }

  private void uploadScanImage(final ArrayList<String> pathList, Bitmap bitmap) {
    // Runs only when the dispatch_upload_city switch is on. Compression is asynchronous, and the
    // file entry is recorded in onBitmapReady.
    if (SwitchConfig.getInstance().getSwitch("dispatch_upload_city") && bitmap != null) {
      ImageCompressor compressor = ImageCompressor.getInstance();
      compressor.init(mView.obtainContext());
      compressor.compress(bitmap, new BitmapCallback() {
        @Override public void onPathReady(String s, String s1) {
          Log.e("-----", "-----s:" + s + "---s1:" + s1);
        }

        @Override public void onBitmapReady(String fileName, Bitmap bitmap) {
          FileEntryHelper.addFileEntry(pathList, fileName, "SEND_DISP");
        }
      });
    }
  }

  /**
   * Short-circuits: a null bean or empty code returns false, and a bill already in the database
   * returns false without inserting. Otherwise the insert's own result is returned.
   */
  private boolean saveDelivery(ShowDeliveryBean bean) {
    return bean != null && !TextUtils.isEmpty(bean.getBillCode())
            && !dbRepository.hasDelivery(bean.getBillCode())
            && dbRepository.insertDelivery(empCode, realName, getDeliveryInfoCode(), bean);
  }

  @Override public void onBagScanned(String billCode) {
    super.onBagScanned(billCode);
    // pendingBean is set only by hasBill. The bag number is copied and persisted only for that
    // row, and only if it has none yet.
    if (!TextUtils.isEmpty(billCode) && pendingBean != null) {
      if (billCode.equals(pendingBean.getBillCode())) {
        if (TextUtils.isEmpty(pendingBean.getBagNumber())) {
          pendingBean.setBagNumber(bagNumberMap.get(billCode));
          saveBagNumber(pendingBean);
        }
      }
    }
  }

  /**
   * Updates the stored record only if one exists. Exceptions are printed and swallowed.
   */
  public void saveBagNumber(ShowDeliveryBean bean) {
    if (bean != null && !TextUtils.isEmpty(bean.getBillCode())) {
      try {
        HandPaijian delivery = dbRepository.getDelivery(bean.getBillCode());
        if (delivery != null) {
          delivery.setBagNumber(bean.getBagNumber());
          dbRepository.updateHandPaiJian(delivery);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  final void uploadBills(List<String> billList) {
    ReqWaybillTypBean req = new ReqWaybillTypBean();
    req.listToBills(billList);
    // BillStatusCallback receives this presenter to handle the query result.
    new WaybillQueryApi().queryBillsStatus(scanType, req, new BillStatusCallback(this));
  }

  /**
   * For each history with a matching stored delivery, the status is overwritten. Tag info is
   * replaced only when the history carries it. An exception ends the loop, but the updates already
   * written stay saved.
   */
  public void applyHistory(List<HistoryBean> histories) {
    try {
      for (HistoryBean history : histories) {
        HandPaijian delivery = dbRepository.getDelivery(history.getBillCode());
        if (delivery != null) {
          delivery.setExpressStatus(history.getStatus());
          if (history.getTagInfo() != null) {
            delivery.setTagInfo(JsonUtil.toJson(history.getTagInfo()));
          }
          dbRepository.updateHandPaiJian(delivery);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  protected void handleBillCodes(List<String> billCodes, Bitmap multiScanPhoto, boolean fromScan) {
    if (!scanEnabled) {
      mView.reScan();
    } else {
      // Camera scans go through the base bag handling; manual input goes through the plain batch
      // handling.
      if (fromScan) {
        super.handleBagBillCodes(billCodes, multiScanPhoto, fromScan);
      } else {
        super.handleBillCodes(billCodes, multiScanPhoto, fromScan);
      }
      if (!needReScan) {
        scanType = fromScan ? "delivery_scan" : "delivery_hand_input";
        // One event is logged per code, so three codes log three events.
        for (String billCode : billCodes) {
          UMLogEvent.onTwoStageEvent("DELIVERY_SCAN_COUNT", fromScan ? "camera_scan" : "infrared_scan");
        }
        checkVas(false, billCodes.toArray(new String[] {}));
        if (multiScanPhoto != null) {
          // The cast requires the caller to pass an ArrayList.
          uploadScanImage((ArrayList<String>) billCodes, multiScanPhoto);
        }
      }
    }
  }

  public void checkVas(boolean single, String... billCodes) {
    // The factory gets the fixed type 2 and the negated single flag, so batch checks pass true.
    VasHandleFactory.create(2, mView, empCode, new VasCheckCallback(this, billCodes), !single).handle(billCodes);
  }

  /**
   * The bag number is always dropped. The database row is deleted only when hasBill finds the
   * bill; otherwise a repeat-delete hint is shown. items itself is not changed here.
   */
  @Override public void removeBill(String billCode) {
    bagNumberMap.remove(billCode);
    if (hasBill(billCode)) {
      dbRepository.deleteDelivery(billCode);
    } else {
      mView.toast(R.string.repeat_delete_hint);
    }
  }

  @Override public List<String> getCheckedBillCodes() {
    List<String> checkedList = new ArrayList<>();
    for (ShowDeliveryBean item : items) {
      if (item.isChecked()) {
        // Inserting at index 0 reverses list order: checked rows [A, B] give [B, A].
        checkedList.add(0, item.getBillCode());
      }
    }
    return checkedList;
  }

  @Override public void selectAll(boolean mSelectAllMode) {
    for (ShowDeliveryBean item : items) {
      // Every row is set to the opposite of the flag: false checks all, true unchecks all.
      item.setChecked(!mSelectAllMode);
    }
    mView.fillRecyclerView(items);
  }

  @Override public int getCheckedCount() {
    int count = 0;
    for (ShowDeliveryBean item : items) {
      count = item.isChecked() ? count + 1 : count;
    }
    return count;
  }

  @Override public void uploadDelivery() {
    // With nothing stored, the list is reloaded to clear stale rows. An upload already running is
    // not restarted.
    if (!DBRepository.getInstance().hasDelivery()) {
      mView.toast(R.string.error_data_no);
      reloadDeliveries();
    } else if (UploadManager.getInstance().isUploading) {
      mView.toast(R.string.uploading);
    } else {
      UMLogEvent.onEvent("dispatchUpload");
      mView.showProgress(R.string.message_delivery_uploading);
      AppStartupHelper.notifyEvent("Delivery", "");
      apiClient.upload(new DeliveryUploadCallback(this));
    }
  }

  /**
   * Has a side effect: a match among the displayed rows becomes pendingBean for onBagScanned. The
   * database is checked only when no displayed row matches. billCode must not be null.
   */
  @Override public boolean hasBill(String billCode) {
    for (ShowDeliveryBean item : items) {
      if (item != null && billCode.equals(item.getBillCode())) {
        pendingBean = item;
        return true;
      }
    }
    return DBRepository.getInstance().hasDelivery(billCode);
  }

  @Override public void reloadDeliveries() {
    // The list is rebuilt from the database, so rows deleted there disappear.
    items.clear();
    items.addAll(dbRepository.queryDelivery());
    mView.fillRecyclerView(items);
  }
}
