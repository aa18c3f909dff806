/*
 * Runs the camera scan screen for signing waybills and hands the collected sign records back to
 * the calling activity. Each scanned code is checked against the bill rule and for duplicates,
 * then may go through a same-consignee lookup and a status check. Codes that pass are added to
 * adapterEntities and scannedBills, which back the list. finishWithResult either stores the
 * records locally or passes them back, depending on multiAble, and then sends the list back as
 * JSON. When justTakeOnce is set, one successful status submission closes the screen without
 * waiting for the done button.
 */
package com.brivitro.ztohand.delivery.sign.scanner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.evrovel.device.tool.GsonUtils;
import com.telrovik.RecordLogger;
import com.brivitro.base.adapter.RecyclerViewDecoration;
import com.brivitro.base.location.GPSManager;
import com.brivitro.base.net.ZTOMineCallBack;
import com.brivitro.base.ui.widget.ZTOAlertDialog;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.SoundUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.base.utils.UMLogEvent;
import com.brivitro.scanner.fragment.BaseScannerFragment;
import com.brivitro.sso.R;
import com.brivitro.toolbox.util.DateUtil;
import com.brivitro.zto_hand_data_center.db.HandQianshou;
import com.brivitro.zto_hand_data_center.db.HandQianshouDao;
import com.brivitro.zto_hand_data_center.db.manager.DBManager;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.config.SwitchConfig;
import com.brivitro.ztohand.delivery.problemparts.api.WaybillQueryApi;
import com.brivitro.ztohand.delivery.problemparts.api.entity.ReqWaybillTypBean;
import com.brivitro.ztohand.delivery.problemparts.api.entity.WaybillTypBean;
import com.brivitro.ztohand.delivery.sign.SignBatchHelper;
import com.brivitro.ztohand.delivery.sign.adapter.SignItemAdapter;
import com.brivitro.ztohand.delivery.sign.api.entity.QuerySameExpressRequest;
import com.brivitro.ztohand.delivery.sign.api.entity.SignAdapterEntity;
import com.brivitro.ztohand.delivery.sign.api.entity.SignSameExpressEntity;
import com.brivitro.ztohand.delivery.sign.api.entity.ValueAddedEntiviy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Scanner fragment for signing. It shares adapterEntities and scannedBills with the list adapter,
 * so every add or remove must touch both and then refresh the adapter.
 */
public class SignScannerFragment extends BaseScannerFragment {

    /**
     * Intent extra key under which finishWithResult returns the list entries serialized with
     * GsonUtils.
     */
    public static final String KEY_VALUEADDED_ADAPTERDATA = "key_valueadded_adapterdata";
    SignItemAdapter adapter;
    List<SignAdapterEntity> adapterEntities = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Bill codes scanned in this session. isAlreadySigned reads it, so a code counts as a
     * duplicate even before anything is stored.
     */
    ArrayList<String> scannedBills = new ArrayList<>();
    private WaybillQueryApi waybillApi = new WaybillQueryApi();
    private String signType = "";
    private String salesmanName = "";
    private String imgFile = "";//签收人／照片url
    /**
     * Defaults to true and is overwritten from the arguments in initView. It gates the
     * same-consignee lookup in onBillScanned and the automatic finish after a successful
     * submission.
     */
    boolean justTakeOnce = true;
    //打开页面时获取当前时间，与结束时间的差为扫单用时
    private Date startTime = null;
    /**
     * Created on first need and kept, so later same-consignee prompts reuse one dialog instance.
     */
    private SameExpressDialog sameConsigneeDialog;

    /**
     * 单扫
     *
     * @param billCode 单号
     * @param scannerBmp 扫描图
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onBillScanned(String billCode, Bitmap scannerBmp) {
        // Codes that fail the bill rule play the error sound and resume scanning after 500 ms
        // without any network call.
        if (!RuleUtil.allBillRule(billCode)) {
            SoundUtil.play(R.raw.wrong);
            toast(R.string.zto_waybill_hint);
            continueScan(500);
            return;
        }
        // The repeat warning is throttled. It plays only if more than 3000 ms have passed since
        // the last warning or the code differs. For example, the same code at 0 s and 2 s warns
        // once, and again at 4 s.
        if (isAlreadySigned(billCode)) {  // 重复告警
            if ((System.currentTimeMillis() - lastRepeatTime) > 3000 || !billCode.equals(lastRepeatBillCode)) {
                SoundUtil.play(R.raw.repeat);
                toast(getString(com.evrovel.zto.sys.R.string.billCode_repeat, billCode));
                lastRepeatTime = System.currentTimeMillis();
                lastRepeatBillCode = billCode;
            }
            continueScan(500);
            return;
        }
        UMLogEvent.onTwoStageEvent("SIGN_SCAN_COUNT", "camera_scan");
        //校验运单号
        if (SwitchConfig.getInstance().getSwitch("same_rec_sign_client_switch") && justTakeOnce) {
            querySameExpress(billCode);
        } else {
            // Without the switch, or in multi-pick mode, a single entity with an empty status and
            // the scan flag is built. It goes straight to the status query, which skips the
            // same-consignee prompt.
            SignSameExpressEntity entity = new SignSameExpressEntity();
            entity.setStatus("");
            entity.setBillCode(billCode);
            entity.setScanCode(true);
            queryWaybillTypes(Arrays.asList(entity));
        }
    }

    /**
     * Asks the server for waybills that share the scanned code's consignee. The result list
     * decides between the plain status alert and the same-consignee dialog.
     */
    private void querySameExpress(String billCode) {
        waybillApi.querySameExpress(new QuerySameExpressRequest(billCode), new ZTOMineCallBack<List<SignSameExpressEntity>>() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onSuccess(List<SignSameExpressEntity> signSameExpressEntities) {
                // The returned list is passed on as is. Its entries' scan flags and statuses drive
                // showStatusAlert and signBills.
                handleSameConsignee(signSameExpressEntities);
            }

            @Override
            public void onError(int code, String msg) {
                //查询出错 走以前的逻辑查询当前状态，补扫功能根据查询的状态走不走
                SignSameExpressEntity entity = new SignSameExpressEntity();
                // On a server error it falls back to the single-code path, building the same
                // entity that onBillScanned builds when the switch is off.
                entity.setStatus("");
                entity.setBillCode(billCode);
                entity.setScanCode(true);
                queryWaybillTypes(Arrays.asList(entity));
            }

            @Override
            public void onFail(String error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 处理同收件人运单号
     */
    private void handleSameConsignee(List<SignSameExpressEntity> signSameExpressEntities) {
        //没有第二单 则 走以前的弹出逻辑
        if (signSameExpressEntities.size() == 1) {
            // A single result means no other parcel for this consignee, so only the status alert
            // is shown. The next branch also skips the dialog when the stored click type equals a
            // fixed value and the stored click date equals today's date in yyyy-MM-dd form.
            showStatusAlert(signSameExpressEntities);
        } else if (1048578 == ShareManager.getInstance().getInt("KEY_IDENTICAL_RECEIVER_CLICL_TYPE", 1048577)
                && TextUtils.equals(ShareManager.getInstance().getString("KEY_IDENTICAL_RECEIVER_CLICL_TIME"), DateUtil.format(System.currentTimeMillis(), "yyyy-MM-dd"))) {
            //今天点过“批量扫描”／“整单处理” 走以前的弹出逻辑
            showStatusAlert(signSameExpressEntities);
        } else {//弹框提示
            // Otherwise the dialog is shown with the number of extra parcels, which is the list
            // size minus the scanned one. For example, 3 results show 2.
            if (sameConsigneeDialog == null) {
                sameConsigneeDialog = new SameExpressDialog();
            }
            UMLogEvent.onEvent("same_consignee_2_of_sign_page");//页面显示
            // Batch keeps the status-alert path, whole-order signs every returned code, and cancel
            // only resumes scanning.
            sameConsigneeDialog.show2(getActivity(), signSameExpressEntities.size() - 1, new SameExpressDialog.OnClickListener() {
                @Override
                public void onBatchBtnClick() {
                    //批量扫描 走以前的弹出逻辑
                    showStatusAlert(signSameExpressEntities);
                }

                @Override
                public void onWholeBtnClick() {
                    //某整单处理 走签收逻辑
                    signBills(signSameExpressEntities);
                }

                @Override
                public void onCancelBtnClick() {
                    continueScan(500);
                }
            });
        }
    }

    /**
     * 批量扫
     *
     * @param billcodes  单号列表
     * @param sacnnerBmp 扫描图片
     */
    @Override
    public void onBatchScanned(List<String> billcodes, final Bitmap sacnnerBmp) {
        // filterValidBills drops duplicates and invalid codes and shows the summary toast. If
        // nothing is left, scanning simply resumes.
        final List<String> tempList = filterValidBills(billcodes);//批量过滤非法单号
        if (CollectionUtil.isEmpty(tempList)) {
            continueScan(500);//继续扫描
            return;
        }

        // 准备查单状态Request单号数据源
        for (String billCode : tempList) {
            SignAdapterEntity signAdapterEntity = new SignAdapterEntity();//准备头部数据
            signAdapterEntity.setScanner(true);
            signAdapterEntity.setBillcode(billCode);
            signAdapterEntity.setHandQianshou(buildHandQianshou(billCode));//要save的数据
            // Each entity is inserted at index 0, so the newest codes appear at the top of the
            // list. Within one batch, the last code ends up first.
            adapterEntities.add(0, signAdapterEntity);
        }

        //更新列表UI,单号源
        scannedBills.addAll(0, tempList);
        // The list is refreshed before the server call, so rows appear even if the later
        // submission fails.
        adapter.notifyDataSetChanged();
        SoundUtil.play(R.raw.right);

        //符合规则的单号才请求，加强业务防御性
        queryScannedWaybillTypes(tempList);
    }

    /**
     * 根据扫描的单号查询他的状态
     *
     * @param signSameExpressEntities
     */
    protected void queryWaybillTypes(final List<SignSameExpressEntity> signSameExpressEntities) {
        // Only bill codes go into the request. The entities themselves are passed through
        // unchanged to showStatusAlert.
        List<String> billList = new ArrayList<>();
        for (SignSameExpressEntity entity : signSameExpressEntities) {
            billList.add(entity.getBillCode());
        }
        final ReqWaybillTypBean reqeust = new ReqWaybillTypBean();
        reqeust.listToBills(billList);

        // The returned WaybillTypBean is not read. Success and server error both lead to
        // showStatusAlert with the original entities, so the alert depends only on statuses
        // already held.
        waybillApi.queryBillsStatus("sign_scan", reqeust, new ZTOMineCallBack<WaybillTypBean>() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onSuccess(final WaybillTypBean waybillTypBean) {
                showStatusAlert(signSameExpressEntities);
            }

            @Override
            public void onError(int code, String error) {
                showStatusAlert(signSameExpressEntities);
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 展示运单告警弹框
     *
     * @param signSameExpressEntities
     */
    final void showStatusAlert(final List<SignSameExpressEntity> signSameExpressEntities) {
        // A callback can arrive after the activity has closed, so the method stops before building
        // a dialog on a missing activity.
        if (getActivity() == null || getActivity().isFinishing()) {//已经不存在了
            return;
        }
        // The status is taken from the first entity marked as scanned. If none is marked, status
        // stays empty and the codes are signed without an alert.
        String status = "";
        for (SignSameExpressEntity signSameExpressEntity : signSameExpressEntities) {
            if (signSameExpressEntity.isScanCode()) {
                status = signSameExpressEntity.getStatus();
                break;
            }
        }
        //表示不用显示告警提示 直接签收
        if ("".equals(status)) {
            //调用签收逻辑
            signBills(signSameExpressEntities);
            return;
        }
        // A null status fails the equality check above, so it reaches this point and is turned
        // into an empty string for the message text.
        if (StringUtil.isEmpty(status)) {
            status = "";
        }
        final String str = status;
        // The dialog asks whether to do a make-up delivery scan. The negative button continues to
        // signBills, and the positive button does nothing, leaving the code unsigned.
        new ZTOAlertDialog(context)
                .setMessage("该单号的当前最新状态不是派件状态(最新状态:【" + str + "】)，是否要补派件扫描？")
                .setNegativeCharSequence("")
                .setPositiveCharSequence("")
                .setOnNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //调用签收逻辑
                        signBills(signSameExpressEntities);
                    }
                })
                .setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .show();
    }

    /**
     * 执行单扫单 签收动作
     *
     * @param signSameExpressEntities
     */
    final void signBills(final List<SignSameExpressEntity> signSameExpressEntities) {
        // The codes of all passed entities are collected, so whole-order handling submits every
        // parcel for the consignee together.
        List<String> billList = new ArrayList<>();
        for (SignSameExpressEntity entity : signSameExpressEntities) {
            billList.add(entity.getBillCode());
        }
        // Even when multiAble is off, more than one entity is treated as multi-select for the
        // signability check.
        final boolean finalMultiAble = multiAble ? multiAble : signSameExpressEntities.size() > 1;//兼容下整单处理的时候认为是多选
        // SignBatchHelper decides which codes can be signed. Only in its callback are rows added,
        // and codes listed in badBills are skipped.
        SignBatchHelper.checkSignable(SignScannerFragment.this, billList, new SignBatchHelper.SingableCallback() {
            @Override
            public void onSignagle(List<String> badBills) {
                //扫描提交动作
                final List<String> tempList = filterValidBills(billList);//批量过滤非法单号
                if (CollectionUtil.isEmpty(tempList)) {
                    continueScan(500);//继续扫描
                    return;
                }

                List<SignAdapterEntity> addEntities = new ArrayList<>();//准备待添加数据
                List<String> addSacnnedBills = new ArrayList<>();
                // 准备查单状态Request单号数据源
                for (String billCode : tempList) {
                    if (!badBills.contains(billCode)) {
                        SignAdapterEntity signAdapterEntity = new SignAdapterEntity();//准备头部数据
                        signAdapterEntity.setScanner(true);

                        //填充状态
                        for (SignSameExpressEntity sameExpressEntity : signSameExpressEntities) {
                            // Each row copies the status of the matching entity by bill code. A
                            // code with no match keeps the entity's default status.
                            if (sameExpressEntity.getBillCode().equals(billCode)) {
                                signAdapterEntity.setBillCodeStatus(sameExpressEntity.getStatus());
                                break;
                            }
                        }


                        signAdapterEntity.setBillcode(billCode);
                        signAdapterEntity.setHandQianshou(buildHandQianshou(billCode));//要save的数据
                        addEntities.add(signAdapterEntity);
                        addSacnnedBills.add(billCode);
                    }
                }

                //更新列表UI,单号源
                SignScannerFragment.this.addEntities(addEntities, addSacnnedBills);
                //符合规则的单号才请求，加强业务防御性

                queryScannedWaybillTypes(addSacnnedBills);
            }
        }, finalMultiAble);
    }

    /**
     * 签收提交
     *
     * @param billList
     */
    protected void queryScannedWaybillTypes(List<String> billList) {
        final ReqWaybillTypBean reqeust = new ReqWaybillTypBean();
        reqeust.listToBills(billList);

        // Submits the status query for codes already added to the list. Rows stay in the list
        // whatever the server answers.
        waybillApi.queryBillsStatus("sign_scan", reqeust, new ZTOMineCallBack<WaybillTypBean>() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onSuccess(final WaybillTypBean waybillTypBean) {
                // In take-once mode a successful submission ends the screen at once through
                // finishWithResult. Otherwise the user keeps scanning.
                if (justTakeOnce) {//拍照模式 直接完成
                    finishWithResult();
                }
            }

            @Override
            public void onError(int code, String error) {
                SoundUtil.play(R.raw.wrong);
                toast(context.getString(R.string.error_server_exception));
            }

            @Override
            public void onFail(String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Unlike onBatchScanned, the whole batch is prepended in its given order, while the codes are
     * appended to scannedBills. Only membership in scannedBills matters for the duplicate check.
     */
    private void addEntities(List<SignAdapterEntity> addEntities, List<String> addSacnnedBills) {
        adapterEntities.addAll(0, addEntities);
        scannedBills.addAll(addSacnnedBills);
        adapter.notifyDataSetChanged();
        SoundUtil.play(R.raw.right);
    }

    /**
     * Builds the record to save for one code from the sign type and the signer or photo value
     * taken from the arguments in initView.
     */
    private HandQianshou buildHandQianshou(String billCode) {
        HandQianshou quckQianshou = new HandQianshou();
        quckQianshou.setQianshou_Type(signType);
        quckQianshou.setQianshouren(imgFile);
        quckQianshou.setYD_number(billCode);
        // Coordinates are set only when a last location exists and is marked available. Otherwise
        // longitude and latitude stay unset.
        if (GPSManager.getInstance().getLast() != null && GPSManager.getInstance().isLastLocationAvailable()) {
            quckQianshou.setLng(GPSManager.getInstance().getLast().getLongitude() + "");
            quckQianshou.setLat(GPSManager.getInstance().getLast().getLatitude() + "");
        }
        // The employee code set here is the same one isAlreadySigned filters on, so stored records
        // are matched per employee.
        quckQianshou.setScanner_Id(ShareManager.getInstance().getEmpCode());
        quckQianshou.setSiteId(ShareManager.getInstance().getUserInfo().getSiteCode());
        quckQianshou.setScan_Time(new Date());
        return quckQianshou;
    }

    /**
     * 按增值数据生成列表数据，只保留同时存在于两个列表中的单号
     *
     * @param signSameExpressEntities
     * @param valueAddedEntities
     * @return
     */
    final List<SignAdapterEntity> buildAdapterEntities(List<SignSameExpressEntity> signSameExpressEntities, List<ValueAddedEntiviy> valueAddedEntities) {
        // Order follows valueAddedEntities, and each value-added item takes the first same-express
        // entity with an equal code. For example, value-added codes [A, B] with same-express codes
        // [B, C] give one row, B.
        List<SignAdapterEntity> resultEntities = new ArrayList<>();
        for (ValueAddedEntiviy valueAddedEntity : valueAddedEntities) {
            for (SignSameExpressEntity sameExpressEntity : signSameExpressEntities) {
                if (sameExpressEntity.getBillCode().equals(valueAddedEntity.getBillcode())) {
                    SignAdapterEntity signAdapterEntity = new SignAdapterEntity();
                    signAdapterEntity.setScanner(true);
                    signAdapterEntity.setBillCodeStatus(sameExpressEntity.getStatus());
                    signAdapterEntity.setBillcode(valueAddedEntity.getBillcode());
                    signAdapterEntity.setHandQianshou(buildHandQianshou(valueAddedEntity.getBillcode()));
                    signAdapterEntity.setValueAddedEntiviy(valueAddedEntity);
                    resultEntities.add(signAdapterEntity);
                    break;
                }
            }
        }
        return resultEntities;
    }

    /**
     * 统一过滤
     *
     * @param billcodes
     * @return
     */
    private List<String> filterValidBills(List<String> billcodes) {
        // The duplicate check comes before the rule check, so a code that is both a duplicate and
        // invalid counts only as already signed. For 5 codes with 1 duplicate and 1 invalid, the
        // toast reports 3 valid, 1 invalid and 1 already signed.
        List<String> tempList = new ArrayList<>();
        int disqulifyCount = 0;//已经签收成功过的个数
        for (String billCode : billcodes) {
            //去重
            if (isAlreadySigned(billCode)) {
                disqulifyCount++;
                continue;
            }
            //只保留符合单号规则的
            if (RuleUtil.allBillRule(billCode)) {
                // One scan-count event is logged for each code that survives filtering.
                tempList.add(billCode);
                UMLogEvent.onTwoStageEvent("SIGN_SCAN_COUNT", "camera_scan");
            }
        }
        //统一提示
        toast(obtainContext().getString(com.evrovel.zto.sys.R.string.batchScanTip, tempList.size(), billcodes.size() - tempList.size() - disqulifyCount, disqulifyCount));

        return tempList;
    }

    /**
     * 校验是不是已经签收了，true已经签收了
     *
     * @param billCode
     * @return
     */
    private boolean isAlreadySigned(String billCode) {
        // Returns true if the local table holds a record for this employee and bill code, or if
        // the code was scanned in this session.
        return DBManager.getInstance().getDaoSession().getHandQianshouDao().queryBuilder().where(HandQianshouDao.Properties.Scanner_Id.eq(ShareManager.getInstance().getEmpCode()), HandQianshouDao.Properties.YD_number.eq(billCode)).count() > 0 || scannedBills.contains(billCode);
    }

    @Override
    public void onExit() {
        // With no rows the activity closes at once. Otherwise confirmExit asks first, with no
        // extra actions.
        if (adapterEntities.size() == 0) {
            getActivity().finish();
        } else {
            confirmExit(new Runnable[0]);
        }
    }

    @Override
    public void onDone() {
        finishWithResult();
    }

    /**
     * Builds and returns the result, and always finishes the activity if it is still alive. With
     * an empty list, no result code is set.
     */
    final void finishWithResult() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (adapterEntities.size() > 0) {
            // Records are written to the local table only outside multi-select mode. Each record
            // gets its value-added data stored as JSON before the write.
            if (!multiAble) {
                List<HandQianshou> handQianshous = new ArrayList<>();
                for (SignAdapterEntity addressEntititie : adapterEntities) {
                    if (addressEntititie != null) {
                        //同步增值数据
                        if (addressEntititie.getValueAddedEntiviy() != null && addressEntititie.getHandQianshou() != null) {
                            String v_json = GsonUtils.toJson(addressEntititie.getValueAddedEntiviy());
                            addressEntititie.getHandQianshou().setValueAddedJson(v_json);
                        }
                        handQianshous.add(addressEntititie.getHandQianshou());
                    }
                }
                // insertOrReplaceInTx writes every record in one transaction, and a stored record
                // with the same key is replaced.
                DBManager.getInstance().getDaoSession().getHandQianshouDao().insertOrReplaceInTx(handQianshous);
                // detachAll empties the DAO's entity cache after the write.
                DBManager.getInstance().getDaoSession().getHandQianshouDao().detachAll();//清除所有保存的缓存
            }

            //记录点位
            Map<String, String> pointMaps = new HashMap<>();
            pointMaps.put("", "" + adapterEntities.size());
            // Logs the time spent scanning, from startTime set in initView to now, along with the
            // row count.
            RecordLogger.record(this.getClass().getName(), "", "", startTime, new Date(), pointMaps);

            Intent intent = new Intent();
            String jsonString = GsonUtils.toJson(adapterEntities);
            intent.putExtra(KEY_VALUEADDED_ADAPTERDATA, jsonString);
            intent.putExtra("multiAble", multiAble);
            intent.putExtra("isJustTakeOnce", justTakeOnce);
            // Result code 1002 carries the JSON rows and the two mode flags, so the caller can
            // tell how the list was built.
            getActivity().setResult(1002, intent);
        }
        getActivity().finish();
    }

    @Override
    public void onError(Exception ex) {
        if (isAdded()) {
            if (getActivity() != null) {
                toast("");
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return com.evrovel.zto.sys.R.layout.fragment_sign_scanner;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starting the clock here makes the logged duration cover the whole time the screen was
        // open.
        startTime = new Date();
        if (getArguments() != null) {
            // The list header is hidden in multi-select mode and shown otherwise.
            findViewById(com.evrovel.zto.sys.R.id.ll_data_show_title).setVisibility(multiAble ? View.GONE : View.VISIBLE);
            signType = getArguments().getString("signType");
            salesmanName = getArguments().getString("salesmanName");
            if (TextUtils.isEmpty(salesmanName)) {
                salesmanName = signType;
            }
            imgFile = getArguments().getString("IMG_FILE");
            // If the argument is missing, take-once mode stays on by default.
            justTakeOnce = getArguments().getBoolean("isJustTakeOnce", true);
        }
        recyclerView = (RecyclerView) findViewById(com.evrovel.zto.sys.R.id.rcl_data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // The adapter holds the same adapterEntities list, so changes made here show up after a
        // notifyDataSetChanged call.
        adapter = new SignItemAdapter(getContext(), adapterEntities, new SignItemAdapter.OnItemDeleteListener<SignAdapterEntity>() {
            @Override
            public void onItemDelete(RecyclerView.ViewHolder viewHolder, SignAdapterEntity data, int pos) {
                //移除该条扫描数据
                adapterEntities.remove(data);
                // Removing the code from scannedBills lets the same code be scanned again after
                // its row is deleted.
                scannedBills.remove(data.getBillcode());
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(adapter);
    }


}
