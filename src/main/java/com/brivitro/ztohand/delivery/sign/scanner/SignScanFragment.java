/*
 * Collects scanned waybills for one signing session and lists them with their status and
 * value-added data. On confirm it writes them to the local HandQianshou table and returns them to
 * the activity. A scan passes format and duplicate checks in onCodeScanned. A remote switch then
 * picks one of two paths. The same-receiver lookup goes through handleQueryResult and possibly
 * SameExpressDialog; the plain status upload goes through uploadScannedBills. Both paths end in
 * checkStatusAndSign, which leads to startSigning, then buildAdapterEntities and
 * addSignedEntities. scannedBills and adapterEntities are the shared session state: scannedBills
 * blocks rescans and filters new rows, and the adapter's removal callback takes codes back out of
 * it.
 */
package com.brivitro.ztohand.delivery.sign.scanner;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.evrovel.device.tool.GsonUtils;
import com.evrovel.zto.sys.R;
import com.brivitro.base.adapter.RecyclerViewDecoration;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.net.ApiClient;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.toolbox.utils.DateUtil;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.NetSignSameReceiverRt;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.delivery.sign.SignBatchHelper;
import com.brivitro.ztohand.delivery.sign.adapter.ScannerSignItemAdapter;
import com.brivitro.ztohand.delivery.sign.api.entity.NetSameReceiverRt;
import com.brivitro.ztohand.delivery.sign.api.entity.QuerySameExpressRequest;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.delivery.sign.api.entity.SignSameExpressEntity;
import com.brivitro.ztohand.delivery.sign.api.entity.ValueAddedEntiviy;
import com.brivitro.ztohand.pdahandinput.BaseHandFragment;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import pnf.this_.object.does.not.AccessGuard;
import pnf.this_.object.does.not.Exist;

public class SignScanFragment extends BaseHandFragment {

    private WaybillQueryApi sameExpressApi = new WaybillQueryApi();

    public static final String VALUE_ADDED_ADAPTER_DATA_KEY = "key_valueadded_adapterdata";
    private RecyclerView recyclerView;
    ScannerSignItemAdapter adapter;
    //存储已扫描的单号，用于校验重复扫描
    ArrayList<String> scannedBills = new ArrayList<>();
    /**
     * Rows shown by the adapter; each new batch is inserted at the front, so the newest scans
     * appear first.
     */
    List<SignAdapterEntity> adapterEntities = new ArrayList<>();
    private String signType = "";
    private String salesmanName = "";
    private String imagePath = "";
    /**
     * Passed back unchanged in the result intent; it defaults to true when the argument is absent.
     */
    private boolean justTakeOnce = true;
    private SameExpressDialog sameExpressDialog;
    /**
     * Last code that triggered the repeat warning. It is only replaced when a different code
     * triggers the warning.
     */
    private String lastRepeatedCode = "";
    /**
     * True while a same-receiver dialog is waiting for a choice; it is cleared only in that
     * dialog's option callback.
     */
    boolean querying = false;

    public SignScanFragment() {
        super();
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    @Override
    protected int getContentViewId() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        return R.layout.fragment_sign_pad_hand;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Without arguments, the field defaults declared above stay in place.
        if (getArguments() != null) {
            signType = getArguments().getString("signType");
            salesmanName = getArguments().getString("salesmanName");
            // An empty salesman name falls back to the sign type.
            if (TextUtils.isEmpty(salesmanName)) {
                salesmanName = signType;
            }
            imagePath = getArguments().getString("IMG_FILE");
            justTakeOnce = getArguments().getBoolean("isJustTakeOnce", true);
        }
        recyclerView = (RecyclerView) findViewById(R.id.rcl_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(getActivity(), 1));
        // Removing a row also removes its code from scannedBills. Because rows reach the database
        // only on confirm, the removed bill can then be scanned again.
        adapter = new ScannerSignItemAdapter(getContext(), adapterEntities, new ScannerSignItemAdapter.OnBillRemovedListener() {
            @Override
            public void onBillRemoved(String billcode) {
                scannedBills.remove(billcode);
            }
        });
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onCodeScanned(String billCode) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Codes failing the waybill format rule get the error sound and a hint and go no further.
        if (!RuleUtil.allBillRule(billCode)) {
            SoundUtil.play(com.brivitro.sso.R.raw.wrong);
            toast(com.brivitro.sso.R.string.zto_waybill_hint);
            return;
        }
        if (isAlreadySigned(billCode)) {
            // Only the first consecutive repeat of a code warns. Scanning A twice warns once,
            // while repeats of A then B warn for each.
            if (!lastRepeatedCode.equals(billCode)) {
                lastRepeatedCode = billCode;
                toast(getString(R.string.billCode_repeat, billCode));
                SoundUtil.play(com.brivitro.sso.R.raw.repeat);
            }
            return;
        }
        UMLogEvent.onTwoStageEvent("SIGN_SCAN_COUNT", "infrared_scan");
        // With the switch on, the scan first looks up other parcels for the same receiver. With it
        // off, only the scanned bill's status is fetched.
        if (SwitchConfig.getInstance().getSwitch("same_rec_sign_client_switch")) {
            querySameExpress(billCode);
        } else {
            // A single entity marked as the scanned code, with empty status, so uploadScannedBills
            // fetches its real status.
            SignSameExpressEntity entity = new SignSameExpressEntity();
            entity.setStatus("");
            entity.setBillCode(billCode);
            entity.setScanCode(true);
            uploadScannedBills(Arrays.asList(entity));
        }
    }

    /**
     * 查询相同收件人的件
     */
    private void querySameExpress(final String billCode) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        sameExpressApi.querySameExpress(new QuerySameExpressRequest(billCode), new ApiClient.ResponseListener<NetSameReceiverRt>() {
            @Override
            public void onSuccess(NetSameReceiverRt entity) {
                List<SignSameExpressEntity> entityList = new ArrayList<>();
                // Only flag 1 with a non-null list uses the server's entities. Every other outcome
                // falls through to signing the scanned bill alone.
                if (entity != null && entity.getResultFlag() == 1) {
                    List<SignSameExpressEntity> list = entity.getResult();
                    if (list != null) {
                        entityList.addAll(list);
                        handleQueryResult(entityList);
                        return;
                    }
                }

                //获取运单状态异常
                SignSameExpressEntity temp = new SignSameExpressEntity();
                temp.setStatus("");
                temp.setBillCode(billCode);
                entityList.add(temp);
                handleQueryResult(entityList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                List<SignSameExpressEntity> entityList = new ArrayList<>();
                //获取运单状态异常
                SignSameExpressEntity temp = new SignSameExpressEntity();
                temp.setStatus("");
                temp.setBillCode(billCode);
                entityList.add(temp);
                handleQueryResult(entityList);
            }
        });
    }

    private void handleQueryResult(List<SignSameExpressEntity> entityList) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (entityList.size() == 1) {
            //如果扫描的单号对应的收件人不存在其余件，直接做签收处理
            checkStatusAndSign(entityList);
        } else {
            // The stored option defaults to OPTION_EVERY_TIME. The dialog is skipped only when
            // "today" was chosen and the stored date equals today's. A choice stored yesterday no
            // longer matches, so the dialog shows again.
            if (SameExpressDialog.OptionListener.OPTION_TODAY_NOT_HIDE == ShareManager.getInstance().getInt("KEY_IDENTICAL_RECEIVER_CLICL_TYPE", SameExpressDialog.OptionListener.OPTION_EVERY_TIME)) {
                String time = ShareManager.getInstance().getString("KEY_IDENTICAL_RECEIVER_CLICL_TIME");
                String today = DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd");
                if (TextUtils.equals(time, today)) {
                    //如果已设置继续当天不显示，并且还是当天，则直接走签收流程
                    checkStatusAndSign(entityList);
                    return;
                }
            }
            // Created once and reused for later scans.
            if (sameExpressDialog == null) {
                sameExpressDialog = new SameExpressDialog();
            }
            // While a dialog is pending, further multi-parcel results are dropped without being
            // signed.
            if (!querying) {
                querying = true;
                // The count excludes the scanned bill itself; for example, 3 entities produce a
                // tip about 2 other parcels.
                sameExpressDialog.show2(getActivity(), entityList.size() - 1, new SameExpressDialog.OptionListener() {
                    @Override
                    public void onOptionSelected(int option) {
                        // Every option, cancel included, continues to status checking with the
                        // full list; the option value only matters for what SameExpressDialog
                        // stores.
                        checkStatusAndSign(entityList);
                        querying = false;
                    }
                });
            }
        }
    }

    /**
     * 上传扫描的单号，获取最新状态
     */
    protected void uploadScannedBills(List<SignSameExpressEntity> entityList) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<String> billCodes = new ArrayList<>();
        for (SignSameExpressEntity entity : entityList) {
            billCodes.add(entity.getBillCode());
        }
        ReqWaybillTypBean reqWaybillTypBean = new ReqWaybillTypBean();
        reqWaybillTypBean.listToBills(billCodes);
        sameExpressApi.queryBillsStatus("sign_scan", reqWaybillTypBean, new ApiClient.ResponseListener<NetSignSameReceiverRt>() {
            @Override
            public void onSuccess(NetSignSameReceiverRt entity) {
                List<SignSameExpressEntity> entityList = new ArrayList<>();
                // Each returned map entry becomes an entity marked as a scanned code, so the
                // entity order follows the map's iteration order.
                if (entity != null && entity.getResultFlag() == 1) {
                    Map<String, String> map = entity.getResult();
                    if (map != null) {
                        for (String key : map.keySet()) {
                            SignSameExpressEntity temp = new SignSameExpressEntity();
                            temp.setStatus(map.get(key));
                            temp.setBillCode(key);
                            temp.setScanCode(true);
                            entityList.add(temp);
                        }
                        checkStatusAndSign(entityList);
                        return;
                    }
                }

                //获取运单状态异常
                for (String key : billCodes) {
                    SignSameExpressEntity temp = new SignSameExpressEntity();
                    temp.setStatus("");
                    temp.setBillCode(key);
                    temp.setScanCode(true);
                    entityList.add(temp);
                }
                checkStatusAndSign(entityList);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                //获取运单状态异常
                List<SignSameExpressEntity> entityList = new ArrayList<>();
                for (String key : billCodes) {
                    SignSameExpressEntity temp = new SignSameExpressEntity();
                    temp.setStatus("");
                    temp.setBillCode(key);
                    temp.setScanCode(true);
                    entityList.add(temp);
                }
                checkStatusAndSign(entityList);
            }
        });
    }

    private void checkStatusAndSign(List<SignSameExpressEntity> entityList) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (getActivity() == null || getActivity().isFinishing()) { //如果该fragment已经被销毁，就不再走签收流程
            return;
        }
        String status = "";
        // The status is taken from the first entity marked as a scanned code; if none is marked,
        // it stays empty.
        for (SignSameExpressEntity entity : entityList) {
            if (entity.isScanCode()) {
                status = entity.getStatus();
                break;
            }
        }

        if ("派件".equals(status)) {//符合签收条件，直接执行签收流程
            startSigning(entityList);
        } else {
            if (StringUtil.isEmpty(status)) {//获取不到状态，默认展示未知
                status = "未知";
            }
            // "仍然签收" signs anyway. "放弃签收" adds nothing and leaves the code out of scannedBills, so
            // the bill can be scanned again.
            new ZTOAlertDialog(context)
                    .setMessage("该单号的当前最新状态不是派件状态(最新状态:【" + status + "】)，是否要补派件扫描？")
                    .setNegativeCharSequence("仍然签收")//设置按钮文本
                    .setPositiveCharSequence("放弃签收")
                    .setOnNegativeListener(new ZTOAlertDialog.OnAlertListener() {
                        @Override
                        public void onClick() { //仍然签收
                            startSigning(entityList);
                        }
                    }).setOnPositiveListener(new ZTOAlertDialog.OnAlertListener() {
                @Override
                public void onClick() { //放弃签收

                }
            }).show();

        }
    }

    private void startSigning(List<SignSameExpressEntity> entityList) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        final List<String> billCodes = new ArrayList<>();
        for (SignSameExpressEntity entity : entityList) {
            billCodes.add(entity.getBillCode());
        }
        // Rows are only built once the value-added data arrives. On failure nothing is added or
        // recorded, so the same bills can be rescanned.
        SignBatchHelper.queryValueAdded(this, billCodes, new SignBatchHelper.ValueAddedListener() {
            @Override
            public void onResponse(String message, List<ValueAddedEntiviy> valueAddedEntiviys) {
                List<SignAdapterEntity> entities = buildAdapterEntities(entityList, valueAddedEntiviys);
                addSignedEntities(entities, billCodes);
            }

            @Override
            public void onFailure(String msg) {

            }
        }, false);

    }

    final void addSignedEntities(List<SignAdapterEntity> entities, List<String> billCodes) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Inserted at index 0 so the newest batch is listed first.
        adapterEntities.addAll(0, entities);
        // Every requested code is recorded, including codes that got no row in
        // buildAdapterEntities; later scans of those codes are then rejected as repeats.
        for (String code : billCodes) {
            if (!scannedBills.contains(code)) {
                scannedBills.add(code);
            }
        }
        adapter.notifyDataSetChanged();
        SoundUtil.play(com.brivitro.sso.R.raw.right);
    }

    /**
     * 根据返回的增值数据，解析出每个单号的增值内容。
     */
    final List<SignAdapterEntity> buildAdapterEntities(List<SignSameExpressEntity> entityList, List<ValueAddedEntiviy> data) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<SignAdapterEntity> list1 = new ArrayList<>();

        // Rows follow the order of the value-added data. A bill missing from it or already listed
        // gets no row, and each entry takes the first entity with the same code.
        for (ValueAddedEntiviy entiviy : data) {
            for (SignSameExpressEntity temp : entityList) {
                // The scannedBills check runs before addSignedEntities records this batch, so only
                // codes from earlier batches are excluded. For example, with data [A, B] and
                // entities [B, A, C], the rows are A then B, and C gets no row.
                if (temp.getBillCode().equals(entiviy.getBillcode()) && !scannedBills.contains(temp.getBillCode())) {
                    SignAdapterEntity adapterEntity = new SignAdapterEntity();
                    adapterEntity.setScanner(true);
                    adapterEntity.setBillCodeStatus(temp.getStatus());
                    adapterEntity.setBillcode(entiviy.getBillcode());
                    adapterEntity.setHandQianshou(createHandQianshou(entiviy.getBillcode()));
                    adapterEntity.setValueAddedEntiviy(entiviy);
                    list1.add(adapterEntity);
                    break;
                }
            }
        }

        return list1;
    }

    private HandQianshou createHandQianshou(String billCode) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        HandQianshou handQianshou = new HandQianshou();
        handQianshou.setQianshou_Type(signType);
        // The image path argument is stored as the record's signer field, as the entity defines
        // it.
        handQianshou.setQianshouren(imagePath);
        handQianshou.setYD_number(billCode);
        // Coordinates are filled only when a last location fix exists; otherwise the record keeps
        // no longitude or latitude.
        if (GPSManager.getInstance().getLast() != null) {
            handQianshou.setLng("" + GPSManager.getInstance().getLast().getLongitude());
            handQianshou.setLat("" + GPSManager.getInstance().getLast().getLatitude());
        }
        handQianshou.setScanner_Id(ShareManager.getInstance().getEmpCode());
        handQianshou.setSiteId(ShareManager.getInstance().getUserInfo().getSiteCode());
        // Scan time is when the row is built, not when the session is confirmed.
        handQianshou.setScan_Time(new Date());
        return handQianshou;
    }

    private boolean isAlreadySigned(String billCode) {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only stored records from the current employee count, so a bill signed under another
        // employee code passes this check.
        long count = DBManager.getInstance().getDaoSession().getHandQianshouDao().queryBuilder().where(
                HandQianshouDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()),
                HandQianshouDao.Properties.YD_number.eq(billCode)).count();
        if (count > 0L || scannedBills.contains(billCode)) {
            return true;
        }
        return false;
    }

    @Override
    public void onConfirm() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        // Confirming writes all listed rows and closes the screen with the result.
        persistAndReturn();
    }

    @Override
    public boolean isEmpty() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // True when no rows are listed; removed rows no longer count.
        return adapterEntities.size() == 0;
    }

    private void persistAndReturn() {
        if (this == null) {
            AccessGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        List<HandQianshou> handQianshous = new ArrayList<>();
        for (SignAdapterEntity entity : adapterEntities) {
            // Value-added data is serialized into the record as JSON before saving.
            if (entity.getValueAddedEntiviy() != null) {
                String valueadded = GsonUtils.toJson(entity.getValueAddedEntiviy());
                entity.getHandQianshou().setValueAddedJson(valueadded);
            }
            handQianshous.add(entity.getHandQianshou());
        }
        // Inserted in one transaction; a record whose key already exists is replaced.
        DBManager.getInstance().getDaoSession().getHandQianshouDao().insertOrReplaceInTx(handQianshous);
        // Clears the DAO's cached entities so later queries load fresh objects from the table.
        DBManager.getInstance().getDaoSession().getHandQianshouDao().detachAll();
        Intent data = new Intent();
        // The caller receives the rows as JSON together with the multi-select and single-take
        // flags.
        data.putExtra(VALUE_ADDED_ADAPTER_DATA_KEY, GsonUtils.toJson(adapterEntities));
        data.putExtra("multiAble", false);
        data.putExtra("isJustTakeOnce", justTakeOnce);
        // Returns result code 1002 and closes the host activity.
        getActivity().setResult(1002, data);
        getActivity().finish();
    }
}
