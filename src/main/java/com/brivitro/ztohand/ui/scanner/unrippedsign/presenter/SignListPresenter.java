/*
 * Holds the waybill entries handed in through the launching Intent and turns them into stored sign
 * records. The constructor parses the EXTRA_ARGS JSON list and keeps EXTRA_DATA, which becomes
 * each record's sign type. showCachedSigners displays that list. saveSigns writes one HandQianshou
 * per entry with the shared signature image, starts an upload whose outcome goes to
 * UploadResultCallback, and asks the view to reload.
 */
package com.brivitro.ztohand.ui.scanner.unrippedsign.presenter;

import android.content.Intent;

import com.evrovel.device.tool.GsonUtils;
import com.evrovel.zto.sys.R;
import com.google.gson.reflect.TypeToken;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.ui.refresh.BaseRefreshPresenterImp;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.JsonUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.ui.scanner.unrippedsign.view.SignRefreshView;
import com.brivitro.ztohand.upload.UploadManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SignListPresenter extends BaseRefreshPresenterImp<SignRefreshView> {
    protected String extraData;
    private List<SignAdapterEntity> signers;

    public SignListPresenter(SignRefreshView view, Intent intent) {
        super(view);
        extraData = intent.getStringExtra("EXTRA_DATA");
        String signerString = intent.getStringExtra("EXTRA_ARGS");
        // The TypeToken carries the generic list type, so Gson builds SignAdapterEntity elements
        // instead of plain maps.
        signers = (List<SignAdapterEntity>) JsonUtil.fromJson(signerString, new TypeToken<List<SignAdapterEntity>>() {
        }.getType());
    }

    public List<SignAdapterEntity> getSigners() {
        return signers;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void loadMore() {
    }

    public void showCachedSigners() {
        List<SignAdapterEntity> signers = getSigners();
        // A null or empty list leaves the view unchanged.
        if (!CollectionUtil.isEmpty(signers)) {
            mView.showRefreshData(signers);
        }
    }

    public void saveSigns(List<SignAdapterEntity> entities, String signImg) {
        List<HandQianshou> ls = new ArrayList<>();
        for (SignAdapterEntity entity : entities) {
            HandQianshou qianShou = toHandQianshou(entity);
            // The value-added JSON is set only when the entry has that data. The sign data and
            // image are set for every entry, and all records in one call share the same signImg.
            if (entity.getValueAddedEntiviy() != null) {
                qianShou.setValueAddedJson(JsonUtil.toJson(entity.getValueAddedEntiviy()));
            }
            qianShou.setSignData(GsonUtils.toJson(entity.getSafeOrderInfo()));
            qianShou.setSignImg(signImg);
            ls.add(qianShou);
        }
        // Writes the whole batch in one transaction. Rows whose key already exists are overwritten
        // rather than duplicated.
        DBManager.getInstance().getDaoSession().getHandQianshouDao().insertOrReplaceInTx(ls);
        // Clears the DAO's cached entities so later reads load fresh objects from the database.
        DBManager.getInstance().getDaoSession().getHandQianshouDao().detachAll();
        // The upload request and the reload happen on every save, even when an upload is already
        // running.
        uploadSigns();
        mView.reload();
    }

    protected HandQianshou toHandQianshou(SignAdapterEntity model) {
        final HandQianshou handQianshou = new HandQianshou();
        handQianshou.setQianshou_Type(getExtraData());
        handQianshou.setQianshouren("");
        handQianshou.setYD_number(model.getBillcode());
        // Coordinates are filled in only when a last fix exists and is reported as available;
        // otherwise lng and lat stay unset.
        if (GPSManager.getInstance().getLast() != null && GPSManager.getInstance().isLastLocationAvailable()) {
            handQianshou.setLng(GPSManager.getInstance().getLast().getLongitude() + "");
            handQianshou.setLat(GPSManager.getInstance().getLast().getLatitude() + "");
        }
        handQianshou.setScanner_Id(ShareManager.getInstance().getEmpCode());
        handQianshou.setSiteId(ShareManager.getInstance().getUserInfo().getSiteCode());
        // getScanTime is read as epoch milliseconds.
        handQianshou.setScan_Time(new Date(model.getScanTime()));
        return handQianshou;
    }

    public String getExtraData() {
        return extraData;
    }

    private void uploadSigns() {
        // If an upload is already in progress, the user only gets a toast and no second upload is
        // started.
        if (UploadManager.getInstance().isUploading) {
            mView.toast(R.string.uploading);
        } else {
            UMLogEvent.onEvent("signUpload");
            UploadManager.getInstance().uploadSign(new UploadResultCallback(this), false);
        }
    }


}
