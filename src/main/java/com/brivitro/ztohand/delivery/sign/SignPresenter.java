package com.brivitro.ztohand.delivery.sign;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivitro.base.location.GPSManager;
import com.brivitro.base.ui.NewBasePresenter;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.data.bean.net.ResponseDataSignTypeInfo;
import com.brivitro.ztohand.delivery.sign.allsign.Callback;
import com.brivitro.ztohand.delivery.sign.allsign.ResponseCode;
import com.brivitro.ztohand.delivery.sign.api.SignTypeApi;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.delivery.sign.api.entity.ValueAddedEntiviy;
import com.brivitro.ztohand.delivery.sign.scanner.SignScannerFragment;
import com.evrovel.zto.sys.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 签收扫描页：选签收人（网点的签收类型加自己添加的），扫到的单号存成签收记录（HandQianshou，带 GPS），
 * 列表为本人未上传的签收记录；上传成功的记录从本地删除，单号记在本次已上传里
 */
public class SignPresenter extends NewBasePresenter<SignView> {

    /** 签收扫描页（相机）返回的结果码 */
    public static final int RESULT_SIGN_SCANNED = 1002;
    /** 拍照签收：签收人一栏为照片 */
    public static final String PHOTO_SIGN_TYPE = "拍照签收";

    private final List<ResponseDataSignTypeInfo> signTypes = new ArrayList<>();
    private final List<SignAdapterEntity> entities = new ArrayList<>();
    private final Set<String> uploadedBills = new LinkedHashSet<>();
    private ResponseDataSignTypeInfo signType;
    private String imagePath = "";

    public SignPresenter(SignView view) {
        super(view);
    }

    public List<SignAdapterEntity> getEntities() {
        return entities;
    }

    public List<ResponseDataSignTypeInfo> getSignTypes() {
        return signTypes;
    }

    public ResponseDataSignTypeInfo getSignType() {
        return signType;
    }

    public void setSignType(ResponseDataSignTypeInfo signType) {
        this.signType = signType;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath == null ? "" : imagePath;
    }

    /**
     * 网点的签收类型，后面接本人添加的（sign_user_工号）
     */
    public void loadSignTypes(final Runnable done) {
        new SignTypeApi().load(new Callback<List<ResponseDataSignTypeInfo>>() {
            @Override
            public void onFinish(List<ResponseDataSignTypeInfo> data, String message) {
                signTypes.clear();
                if (data != null) {
                    signTypes.addAll(data);
                }
                addUserSignTypes();
                if (done != null) {
                    done.run();
                }
            }

            @Override
            public void onFail(ResponseCode code) {
                signTypes.clear();
                addUserSignTypes();
                if (code != null && !TextUtils.isEmpty(code.getMessage())) {
                    mView.toast(code.getMessage());
                }
                if (done != null) {
                    done.run();
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void addUserSignTypes() {
        Object saved = ShareManager.getInstance().readOAuth("sign_user_" + ShareManager.getInstance().getEmpCode());
        if (saved instanceof List) {
            for (Object type : (List<Object>) saved) {
                ResponseDataSignTypeInfo info = new ResponseDataSignTypeInfo();
                info.setSignType(String.valueOf(type));
                signTypes.add(info);
            }
        }
    }

    public boolean hasSignType() {
        return signType != null && !TextUtils.isEmpty(signType.getSignType());
    }

    /**
     * 相机签收扫描页（SignScannerFragment）的参数：签收人、照片、连续扫描
     */
    public Bundle buildScanArguments() {
        Bundle args = new Bundle();
        args.putString("signType", signType == null ? "" : signType.getSignType());
        args.putString("salesmanName", signType == null ? "" : signType.getSignType());
        args.putString("IMG_FILE", imagePath);
        args.putBoolean("isJustTakeOnce", true);
        return args;
    }

    public SignScannerFragment newScannerFragment() {
        SignScannerFragment fragment = new SignScannerFragment();
        fragment.setArguments(buildScanArguments());
        return fragment;
    }

    /**
     * 本人未上传的签收记录，最新的在前
     */
    public void refresh() {
        List<HandQianshou> rows = dao().queryBuilder()
                .where(HandQianshouDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()))
                .orderDesc(HandQianshouDao.Properties.Scan_Time).list();
        entities.clear();
        List<String> pending = new ArrayList<>();
        for (HandQianshou row : rows) {
            SignAdapterEntity entity = new SignAdapterEntity();
            entity.setBillcode(row.getYD_number());
            entity.setHandQianshou(row);
            entity.setScanTime(row.getScan_Time() == null ? 0 : row.getScan_Time().getTime());
            if (!TextUtils.isEmpty(row.getValueAddedJson())) {
                entity.setValueAddedEntiviy(JsonUtil.fromJson(row.getValueAddedJson(), ValueAddedEntiviy.class));
            }
            entities.add(entity);
            pending.add(row.getYD_number());
        }
        mView.showList(entities);
        mView.showCount(entities.size());
        mView.refreshBills(pending, new ArrayList<>(uploadedBills));
    }

    /**
     * 扫描枪扫到的单号：不合规则、已签收（本地记录）的不收；拦截件不能签收；其余存成签收记录
     */
    public void scan(String billCode) {
        final String code = billCode == null ? "" : billCode.trim();
        if (!RuleUtil.allBillRule(code)) {
            SoundUtil.play(R.raw.wrong);
            mView.showError(mView.obtainContext().getString(R.string.zto_waybill_hint));
            return;
        }
        if (!hasSignType()) {
            SoundUtil.play(R.raw.wrong);
            mView.toast("请选择签收人！");
            return;
        }
        if (isSigned(code)) {
            SoundUtil.play(R.raw.repeat);
            mView.toast(mView.obtainContext().getString(R.string.billCode_repeat, code));
            return;
        }
        SignBatchHelper.checkSignable(mView, Collections.singletonList(code), badBills -> {
            if (badBills.contains(code)) {
                SoundUtil.play(R.raw.wrong);
                return;
            }
            HandQianshou row = buildRow(code);
            dao().insertOrReplace(row);
            dao().detachAll();
            SoundUtil.play(R.raw.right);
            refresh();
        }, false);
    }

    /**
     * 本人本地已有这一单的签收记录
     */
    public boolean isSigned(String billCode) {
        return dao().queryBuilder().where(HandQianshouDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()),
                HandQianshouDao.Properties.YD_number.eq(billCode)).count() > 0;
    }

    HandQianshou buildRow(String billCode) {
        HandQianshou row = new HandQianshou();
        row.setYD_number(billCode);
        row.setQianshou_Type(signType.getSignType());
        if (!TextUtils.isEmpty(signType.getSignTypeCode())) {
            row.setQianshouren_code(signType.getSignTypeCode());
        }
        row.setQianshouren(imagePath);
        if (GPSManager.getInstance().getLast() != null && GPSManager.getInstance().isLastLocationAvailable()) {
            row.setLng("" + GPSManager.getInstance().getLast().getLongitude());
            row.setLat("" + GPSManager.getInstance().getLast().getLatitude());
        }
        row.setScanner_Id(ShareManager.getInstance().getEmpCode());
        row.setSiteId(ShareManager.getInstance().getUserInfo() == null ? "" : ShareManager.getInstance().getUserInfo().getSiteCode());
        row.setScan_Time(new Date());
        return row;
    }

    /**
     * 相机签收扫描页关闭后：单扫时记录已由扫描页存好；批扫时记录随结果带回，在这里存
     */
    public void onScannerResult(Intent data) {
        if (data != null && data.getBooleanExtra("multiAble", false)) {
            List<SignAdapterEntity> scanned = JsonUtil.fromJson(data.getStringExtra(SignScannerFragment.KEY_VALUEADDED_ADAPTERDATA),
                    new TypeToken<List<SignAdapterEntity>>() {
                    }.getType());
            if (scanned != null) {
                List<HandQianshou> rows = new ArrayList<>();
                for (SignAdapterEntity entity : scanned) {
                    if (entity.getHandQianshou() == null) {
                        continue;
                    }
                    if (entity.getValueAddedEntiviy() != null) {
                        entity.getHandQianshou().setValueAddedJson(JsonUtil.toJson(entity.getValueAddedEntiviy()));
                    }
                    rows.add(entity.getHandQianshou());
                }
                dao().insertOrReplaceInTx(rows);
                dao().detachAll();
            }
        }
        refresh();
    }

    /**
     * 删去选中的记录（未上传的）
     */
    public int deleteSelected() {
        List<HandQianshou> rows = new ArrayList<>();
        for (SignAdapterEntity entity : entities) {
            if (entity.isSelected() && entity.getHandQianshou() != null) {
                rows.add(entity.getHandQianshou());
            }
        }
        if (!rows.isEmpty()) {
            dao().deleteInTx(rows);
            dao().detachAll();
            refresh();
        }
        return rows.size();
    }

    public void delete(int position) {
        if (position < 0 || position >= entities.size()) {
            return;
        }
        HandQianshou row = entities.get(position).getHandQianshou();
        if (row != null) {
            dao().delete(row);
            dao().detachAll();
        }
        refresh();
    }

    /**
     * 要上传的记录数
     */
    public long pendingCount() {
        return dao().queryBuilder().where(HandQianshouDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode())).count();
    }

    /**
     * 上传前记下这次要上传的单号，上传后仍在本地的为失败的
     */
    public List<String> pendingBills() {
        List<String> bills = new ArrayList<>();
        for (HandQianshou row : dao().queryBuilder().where(HandQianshouDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode())).list()) {
            bills.add(row.getYD_number());
        }
        return bills;
    }

    /**
     * 上传结束：不在本地的即已上传
     */
    public void markUploaded(List<String> sent) {
        dao().detachAll();
        for (String bill : sent) {
            if (!isSigned(bill)) {
                uploadedBills.add(bill);
            }
        }
    }

    private static HandQianshouDao dao() {
        return DBManager.getInstance().getDaoSession().getHandQianshouDao();
    }
}
