/*
 * Builds the business-action shortcuts for the operation center. getUserActions reads the online
 * user's saved action keys from SPUtil and matches them against the full catalog from getAllItems.
 * If no keys are saved, it returns the fixed set from getDefaultActions instead. getAllItems
 * returns one flat list in which coloured section-header entries come before the actions of their
 * section. No state is kept between calls, so each call builds new lists.
 */
package com.brivitro.ztohand.main.operation.operationcenter;

import com.evrovel.zto.sys.R;
import com.brivitro.base.utils.SPUtil;
import com.brivitro.base.utils.Util;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.bigpen.BigPenQueryActivity;
import com.brivitro.voip.home.VoipHomeActivity;
import com.brivitro.ztohand.delivery.problemparts.ProblemRegisterActivity;
import com.brivitro.ztohand.delivery.sign.SignActivity;
import com.brivitro.ztohand.expressbox.NearbyExpressBoxActivity;
import com.brivitro.ztohand.pickup.collection.history.PickupHistoryActivity;
import com.brivitro.ztohand.pickup.collection.printform.PrintFormActivity;
import com.brivitro.ztohand.pickup.collection.record.RecordInfoActivity;
import com.brivitro.ztohand.query.agent.DotQueryActivity;
import com.brivitro.ztohand.query.express.ExpressQueryActivity;
import com.brivitro.ztohand.realname.RealNameActivity;
import com.brivitro.ztohand.smssend.SendMsgHomeActivity;
import com.brivitro.ztohand.ui.scanner.delivery.DeliveryScanActivity;
import com.brivitro.ztohand.ui.scanner.receive.ReceiveScanActivity;
import com.brivitro.ztohand.ui.scanner.returnscan.ReturnScanActivity;
import com.brivitro.ztohand.ui.scanner.tosend.ToSendScanActivity;
import com.brivitro.ztohand.ui.scanner.unrippedsign.UnRippedSignScanActivity;
import com.brivitro.ztohand.upload.DataUploadActivity;
import com.brivitro.ztohand.web.WebUrls;
import com.brivitro.ztohand.web.oldweb.WebActivity;

import java.util.ArrayList;
import java.util.List;

public class ActionProvider {

    /***
     * 获取用户的业务操作
     */
    public static List<BusinessAction.ActionInfo> getUserActions() {
        // 先获取用户设置的
        User onLineUser = ManagerContainer.get(UserManager.class).getOnLineUser();
        // The storage key is prefixed with the employee code, so each user keeps a separate list:
        // code "1001" reads "1001key_my_actions". With nobody online the prefix is empty and the
        // bare "key_my_actions" entry is read.
        List<String> keys = SPUtil.getList((onLineUser == null ? "" : onLineUser.getEmpCode()) + "key_my_actions", String.class);

        List<BusinessAction.ActionInfo> actions = new ArrayList<>();

        // An absent or empty saved list counts as "never customised", so the user sees the
        // defaults rather than an empty screen.
        if (keys == null || keys.size() == 0) {   // 没有设置则返回默认
            return getDefaultActions();
        }

        // The catalog is rebuilt on every call and used only for lookup, so a saved key gets an
        // ActionInfo only if getAllItems still contains a matching entry.
        List<BusinessAction.Item> itemList = getAllItems();

        // Nested scan, saved keys outer and catalog inner: the output follows saved-key order. A
        // key that matches nothing is dropped silently. A key saved twice is added twice.
        for (String key : keys) {
            for (BusinessAction.Item item : itemList) {
                // Catalog entries whose actionInfo is null are skipped before getKey is called.
                // The catalog key goes through Util.getString before being compared with the saved
                // key.
                if (item.actionInfo != null && key.equals(Util.getString(item.actionInfo.getKey()))) {
                    actions.add(item.actionInfo);
                }
            }
        }

        return actions;
    }

    /***
     * 获取默认的业务操作
     */
    private static List<BusinessAction.ActionInfo> getDefaultActions() {
        List<BusinessAction.ActionInfo> list = new ArrayList<>();

        list.add(new BusinessAction.ActionInfo(R.string.printForm, R.mipmap.kapaidayin, PrintFormActivity.class));
        list.add(new BusinessAction.ActionInfo(R.string.unripped_sign, R.mipmap.unripped_sign, UnRippedSignScanActivity.class));
        list.add(new BusinessAction.ActionInfo(R.string.qianshou_saomiao, R.mipmap.new_qianshou_scan, SignActivity.class));
        list.add(new BusinessAction.ActionInfo(R.string.send_msg, R.mipmap.new_duanxin_fasong2, SendMsgHomeActivity.class));
        // Some entries pass an extra false argument or a WebUrls constant instead of an activity
        // class; the catalog builds the matching entries the same way, so the two lists stay
        // alike.
        list.add(new BusinessAction.ActionInfo(R.string.net_phone, R.mipmap.net_call_icon, VoipHomeActivity.class, false));
        list.add(new BusinessAction.ActionInfo(R.string.shiming_dengji, R.mipmap.new_shimingjidi, RealNameActivity.class));
        list.add(new BusinessAction.ActionInfo(R.string.gr_originManager, R.mipmap.icon_origin_manager, WebUrls.ORIGIN_MANAGER, false));
        list.add(new BusinessAction.ActionInfo(R.string.paijian_saomiao, R.mipmap.new_paijian_scan, DeliveryScanActivity.class));
        list.add(new BusinessAction.ActionInfo(R.string.kuaijian_chaxun, R.mipmap.new_kuaijian_query, ExpressQueryActivity.class));

        return list;
    }

    /***
     * 获取所有的业务操作
     */
    public static List<BusinessAction.Item> getAllItems() {
        List<BusinessAction.Item> list = new ArrayList<>();
        // 扫描操作
        list.add(new BusinessAction.Item(com.brivitro.ui.R.color.blue_bar, "扫描操作"));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.shoujian_saomiao, R.mipmap.new_shoujian_scan, ReceiveScanActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.toSendScan, R.mipmap.new_tosend_scan, ToSendScanActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.paijian_saomiao, R.mipmap.new_paijian_scan, DeliveryScanActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.problem_register, R.mipmap.new_question_register, ProblemRegisterActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.qianshou_saomiao, R.mipmap.new_qianshou_scan, SignActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.unripped_sign, R.mipmap.unripped_sign, UnRippedSignScanActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.tuijian_saomiao, R.mipmap.new_tuijian_scan, ReturnScanActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.shuju_shangchuan, R.mipmap.new_shujushangchuan, DataUploadActivity.class)));
        // Two scanning entries open WebActivity with a WebUrls address instead of a dedicated
        // screen.
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.yishangchuan_jilu, R.mipmap.new_yishangchuan_jilu, WebActivity.class, WebUrls.UPLOADED_RECORD)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.little_blue, R.mipmap.little_blue, WebActivity.class, WebUrls.LITTLE_BLUE)));
        // 辅助功能
        list.add(new BusinessAction.Item(R.color.blue_green, "辅助功能"));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.printForm, R.mipmap.kapaidayin, PrintFormActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.ludan_lanjian, R.mipmap.icon_pickup, RecordInfoActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.shiming_dengji, R.mipmap.new_shimingjidi, RealNameActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.send_msg, R.mipmap.new_duanxin_fasong2, SendMsgHomeActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.net_phone, R.mipmap.net_call_icon, VoipHomeActivity.class, false)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.fujin_kuaidigui, R.mipmap.new_fujinkuaidigui, NearbyExpressBoxActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.gr_originManager, R.mipmap.icon_origin_manager, WebUrls.ORIGIN_MANAGER, false)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.gr_shoukuan, R.mipmap.new_zaixianshoukuan, PickupHistoryActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.CancellationOfCoupons, R.drawable.youhuiquan, WebUrls.COUPON, false)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.unsigned_record, R.mipmap.unsigned_record, WebUrls.UNSIGNED_RECORD, false)));
        // 查询功能
        list.add(new BusinessAction.Item(R.color.green_gray, "查询功能"));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.kuaijian_chaxun, R.mipmap.new_kuaijian_query, ExpressQueryActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.wangdian_chaxun, R.mipmap.new_wangdian_query, DotQueryActivity.class)));
        list.add(new BusinessAction.Item(new BusinessAction.ActionInfo(R.string.datoubi_baojia, R.mipmap.new_bigpen_query, BigPenQueryActivity.class)));

        return list;
    }
}
