/*
 * Routes waybill printing either to a cloud printer or to a paired bluetooth printer, depending on
 * whether CloudPrinterRegistry reports cloud printing as enabled. print sets the shared printing
 * flag and then takes one of two paths. On the cloud path, printFrom turns each CloudPrintBean
 * into a CloudPrintingRequeset through the build helpers and sends the waybills one at a time. On
 * the bluetooth path, the address fields are copied onto each PrintBean and the whole batch goes
 * to BluetoothPrintManager. Each path clears the flag in its terminal callback and reports through
 * PrintCallback, and a single receipt waybill under print type 2 is first paired with a mirrored
 * copy before the bluetooth path runs.
 */
package com.brivitro.ztohand.printer.bluetooth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.brivitro.base.app.Log;
import com.brivitro.base.utils.CollectionUtil;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.ble.print.listener.DataListener;
import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.zto_hand_data_center.utils.RuleUtil;
import com.brivitro.ztohand.common.vas.ValueAddedUtil;
import com.brivitro.ztohand.printer.CloudPrintClient;
import com.brivitro.ztohand.printer.CloudPrinterRegistry;
import com.brivitro.ztohand.printer.bean.BluetoothPrinterDeviceInfo;
import com.brivitro.ztohand.printer.bean.PrintBean;
import com.brivitro.ztohand.printer.bean.PrinterDevice;
import com.brivitro.ztohand.printer.request.AppreciationDTO;
import com.brivitro.ztohand.printer.request.AppreciationService;
import com.brivitro.ztohand.printer.request.CloudBatchPrintGoodInfo;
import com.brivitro.ztohand.printer.request.CloudPrintBean;
import com.brivitro.ztohand.printer.request.CloudPrinterCustomerInfo;
import com.brivitro.ztohand.printer.request.CloudPrinterDeviceInfo;
import com.brivitro.ztohand.printer.request.CloudPrinterOrderInfo;
import com.brivitro.ztohand.printer.request.CloudPrinterParamInfo;
import com.brivitro.ztohand.printer.request.CloudPrintingRequeset;
import com.brivitro.ztohand.printer.request.CustomerInfo;
import com.brivitro.ztohand.setting.setprinttemple.PrintTempleSetting;
import com.brivitro.ztohand.utils.SerializableUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * The static instance stores the application context rather than the caller's context, so the
 * static field does not keep an Activity alive; the lint warning about a static context field is
 * suppressed on that basis.
 */
@SuppressLint("StaticFieldLeak")
public class CloudPrintManager {
    /**
     * Shared instance built lazily by getInstance and cleared by release; the constructor is
     * public, so other instances can also exist outside this one.
     */
    private static CloudPrintManager instance;
    private Context appContext;
    /**
     * Set to true at the start of every print call and cleared by whichever callback ends that
     * job, whether success, failure or timeout; checkPrintable and release also clear it.
     */
    private boolean printing;

    public CloudPrintManager(Context appContext) {
        // Only the application context is kept, so the context passed to the first getInstance
        // call does not need to outlive the manager.
        this.appContext = appContext.getApplicationContext();
    }

    public static CloudPrintManager getInstance(Context context) {
        // Locks on the class so that two threads calling at the same time cannot each create an
        // instance; the context argument only matters on the first call, and later calls ignore
        // it.
        synchronized (CloudPrintManager.class) {
            if (instance == null) {
                instance = new CloudPrintManager(context);
            }
            return instance;
        }
    }

    public static CloudPrintManager getInstance() {
        // Convenience overload that uses the application object from BaseApp as the context, so
        // callers without a context still get the same shared instance.
        return getInstance(com.brivitro.base.app.BaseApp.getInstance());
    }

    public boolean isPrinting() {
        return printing;
    }

    public void setPrinting(boolean printing) {
        this.printing = printing;
    }

    /**
     * Wraps each known printer in its own PrinterDevice, with bluetooth devices first and cloud
     * devices after them, so a list of two bluetooth and one cloud printer yields three entries in
     * that order.
     */
    public List<PrinterDevice> getAllDevices() {
        List<PrinterDevice> devices = new ArrayList<>();
        List<BluetoothPrinterDeviceInfo> bluetoothDevices = BluetoothPrintManager.getInstance(appContext).getDevices();
        for (BluetoothPrinterDeviceInfo bluetoothDevice : bluetoothDevices) {
            PrinterDevice printerDevice = new PrinterDevice();
            printerDevice.setBluetoothPrinterDeviceInfo(bluetoothDevice);
            devices.add(printerDevice);
        }
        List<CloudPrinterDeviceInfo> cloudDevices = CloudPrinterRegistry.getDevices();
        // A null cloud device list from the registry is treated as empty, so the bluetooth entries
        // are still returned.
        if (cloudDevices == null) {
            cloudDevices = new ArrayList<>();
        }
        for (CloudPrinterDeviceInfo cloudDevice : cloudDevices) {
            PrinterDevice printerDevice = new PrinterDevice();
            printerDevice.setCloudPrinterDeviceInfo(cloudDevice);
            devices.add(printerDevice);
        }
        return devices;
    }

    public void print(final List<CloudPrintBean> waybills, final PrintCallback callback) {
        // A mode of -1 is the same value the bluetooth callback restores afterwards, meaning no
        // explicit print mode is requested.
        print(waybills, callback, -1);
    }

    public void print(final List<CloudPrintBean> waybills, final PrintCallback callback, int mode) {
        // The flag is raised before either path starts, so isPrinting already reports true while
        // the cloud request or the bluetooth job is pending.
        printing = true;
        //如果装备的是云盘设备，下发指令
        if (CloudPrinterRegistry.isEnabled()) {
            // When cloud printing is enabled the mode argument and the copy-print branch are both
            // bypassed, and the waybills are sent one by one starting at index 0.
            printFrom(0, waybills, callback);
            return;
        }
        /**
         * 复印打印
         */
        if (waybills != null && waybills.size() == 1 && !waybills.get(0).getPrintBean().isBackOrder() &&
                waybills.get(0).getPrintBean().isReceipt() && waybills.get(0).getPrintBean().getPrintOnePageType() != 2 &&
                !RuleUtil.isReturnCode(waybills.get(0).getPrintBean().getReceiptOrder()) &&
                PrintTempleSetting.getPrintType() == 2) {
            //复印打印
            final CloudPrintBean normalData = waybills.get(0);    //正常打印数据
            // The copy branch applies only when all of these hold: exactly one waybill, not a
            // return order, flagged as a receipt, print-one-page type other than 2, a receipt
            // order that RuleUtil does not treat as a return code, and print type 2 in
            // PrintTempleSetting.
            final PrintBean normalPrintBean = normalData.getPrintBean(); //正常打印数据
            // A serialized deep copy is used so that the swaps below change only the receipt
            // label, leaving the original waybill's PrintBean untouched.
            final CloudPrintBean receiptData = (CloudPrintBean) SerializableUtils.cloneSerializable((Serializable) waybills.get(0));
            if (receiptData != null) {
                PrintBean receiptPrintBean = receiptData.getPrintBean();
                // Clearing the receipt flag on the copy keeps it from being treated as a receipt
                // again when it is printed.
                receiptPrintBean.setReceipt(false);
                // The barcode and the receipt order number trade places, so the copy prints under
                // the receipt number and refers back to the original barcode; the big pen mark,
                // four-character mark and sending station are taken from their receipt
                // counterparts.
                receiptPrintBean.setBarcode(normalPrintBean.getReceiptOrder());
                receiptPrintBean.setReceiptOrder(normalPrintBean.getBarcode());
                receiptPrintBean.setBigPen(normalPrintBean.getReceiptBigPen());
                receiptPrintBean.setFourMark(normalPrintBean.getReceiptFourMark());
                receiptPrintBean.setSendStation(normalPrintBean.getReceiptSendStation());
                receiptPrintBean.setMarks(false);
                receiptPrintBean.setRealName(false);
                // The sender and receiver names, phones and addresses are swapped, so the receipt
                // travels back from the original receiver to the original sender.
                receiptPrintBean.setReceiveAddress(normalPrintBean.getSendAddress());
                receiptPrintBean.setReceiveName(normalPrintBean.getSendName());
                receiptPrintBean.setReceivePhone(normalPrintBean.getSendPhone());
                receiptPrintBean.setSendName(normalPrintBean.getReceiveName());
                receiptPrintBean.setSendAddress(normalPrintBean.getReceiveAddress());
                receiptPrintBean.setSendPhone(normalPrintBean.getReceivePhone());
                // The copy gets fixed contents: weight 1, goods name 文件, an empty order code and
                // receipt type 2, whatever the original waybill carried.
                receiptPrintBean.setWeight("1");
                receiptPrintBean.setGoodsName("文件");
                receiptPrintBean.setOrderCode("");
                receiptPrintBean.setPartnerId(normalPrintBean.getPartnerId());
                receiptPrintBean.setReceiptType(2);

                // The region fields on the CloudPrintBean itself are swapped as well, because the
                // bluetooth path below copies these fields onto the PrintBean and would otherwise
                // restore the original direction.
                receiptData.setReceive_province(normalData.getSend_province());
                receiptData.setReceive_city(normalData.getSend_city());
                receiptData.setReceive_district(normalData.getSend_district());
                receiptData.setReceive_address(normalData.getSend_address());
                receiptData.setSend_province(normalData.getReceive_province());
                receiptData.setSend_city(normalData.getReceive_city());
                receiptData.setSend_district(normalData.getReceive_district());
                receiptData.setSend_address(normalData.getReceive_address());
                // This adds the copy to the caller's own list, so after the call that list holds
                // two entries.
                waybills.add(receiptData);
            // After the receipt copy is appended the list holds two entries, so this call skips
            // the copy branch and goes down the ordinary bluetooth path. If the clone failed, the
            // single waybill is printed by the ordinary bluetooth path below instead.
            print(waybills, new PrintCallback() {
                // Wraps the caller's callback so the outcome of the two-label job is translated
                // before it is passed on.
                @Override
                public void onResult(boolean suc, String msg, int count) {
                    // The flag is cleared here as well as in the inner bluetooth callback, so it
                    // is down before the caller is notified.
                    printing = false;
                    // Failures are forwarded with a count of 0; a success is forwarded only when
                    // the inner count equals 1, and it is also reported with a count of 0.
                    if (!suc) {
                        callback.onResult(suc, msg + "", 0);
                    } else if (count == 1) {
                        callback.onResult(suc, msg + "", 0);
                    }
                }
            });
            return;
            }
        }
        // Only the PrintBeans are handed to the bluetooth printer, so each one first receives its
        // waybill's province, city, district and address for both sides, since the bluetooth layer
        // sees only these beans.
        List<PrintBean> printBeans = new ArrayList<>();
        if (waybills != null) {
            for (CloudPrintBean waybill : waybills) {
                // Null waybills and waybills without a PrintBean are skipped, so a null or fully
                // skipped input still reaches the bluetooth printer as an empty list.
                if (waybill != null && waybill.getPrintBean() != null) {
                    waybill.getPrintBean().setReceive_province(waybill.getReceive_province());
                    waybill.getPrintBean().setReceive_city(waybill.getReceive_city());
                    waybill.getPrintBean().setReceive_district(waybill.getReceive_district());
                    waybill.getPrintBean().setReceive_address(waybill.getReceive_address());
                    waybill.getPrintBean().setSend_province(waybill.getSend_province());
                    waybill.getPrintBean().setSend_city(waybill.getSend_city());
                    waybill.getPrintBean().setSend_district(waybill.getSend_district());
                    waybill.getPrintBean().setSend_address(waybill.getSend_address());
                    printBeans.add(waybill.getPrintBean());
                }
            }
        }
        // The requested mode is set before the batch is submitted; -1 from the two-argument
        // overload means no explicit mode.
        BluetoothPrintManager.getInstance(appContext).setPrintMode(mode);
        //如果不为退件，打印明星联盟的单
        if (!printBeans.isEmpty() && !printBeans.get(0).isBackOrder() && RuleUtil.isStarUnionCode(printBeans.get(0).getBarcode())) {
            // Only the first bean decides this override: if it is not a return order and its
            // barcode is a star-union code, the template's print style replaces the requested mode
            // for the whole batch.
            BluetoothPrintManager.getInstance(appContext).setPrintMode(PrintTempleSetting.getPrintStyle());
        }
        // 50000 is passed through unchanged to BluetoothPrintManager as the job's limit, and the
        // listener's success flag, message text and count are forwarded to the caller.
        BluetoothPrintManager.getInstance(appContext).print(printBeans, 50000, new DataListener() {
            @Override
            public void onData(boolean suc, Object msg, final int count) {
                printing = false;
                // The mode is reset to -1 once the job ends, so a later print that sets no mode
                // does not inherit this job's mode or the star-union style.
                BluetoothPrintManager.getInstance(appContext).setPrintMode(-1);
                callback.onResult(suc, msg + "", count);
            }
        });
    }

    /**
     * Partner ids sent with cloud orders: the first for star waybills, the second for orders that
     * carry two or more value-added entries.
     */
    public static final String STAR_UNION_PARTNER_ID = "starunion";
    public static final String TWO_HOURS_PARTNER_ID = "TwoHours";

    /**
     * Sends one waybill per request and moves to the next entry only from onSuccess, so the jobs
     * run strictly in order. The first failure or timeout stops the chain. Finishing the list
     * clears printing and reports the success once, with the last waybill's index.
     */
    private void printFrom(final int off, final List<CloudPrintBean> waybills, final PrintCallback callback) {
        // Reached once the index moves past the end, which is when the chain has succeeded; for
        // three waybills the reported count is 2, and an empty list reports -1 right away.
        if (off >= waybills.size()) {
            printing = false;
            callback.onResult(true, "打印成功", waybills.size() - 1);
            return;
        }
        final List<CloudPrinterOrderInfo> printInfos = new ArrayList<>();
        final CloudPrintBean waybill = waybills.get(off);
        final PrintBean printBean = waybill.getPrintBean();
        CloudPrinterOrderInfo orderInfo = new CloudPrinterOrderInfo();
        // Real-name state is sent as 2 when set and 1 when not.
        orderInfo.setRealName(printBean.isRealName() ? 2 : 1);
        orderInfo.setPartnerCode(printBean.getBarcode());
        orderInfo.setPrintParam(buildParamInfo(printBean));
        orderInfo.setSender(buildCustomerInfo(true, waybill));
        orderInfo.setReceiver(buildCustomerInfo(false, waybill));
        // Each order is marked as a repetition, and the return-order fields, value-added list,
        // checked flag, staff code, goods and sheet mode are filled from the same PrintBean.
        orderInfo.setRepetition(true);
        fillTakingInfo(orderInfo, printBean);
        orderInfo.setAppreciationDTOS(buildAppreciationList(waybill));
        orderInfo.setChecked(printBean.isMarks());
        orderInfo.setStaffCode(printBean.getEmpCode());
        orderInfo.setGoods(buildGoodsInfo(printBean));
        // An empty sheet mode means no one-sheet-two-papers layout applies; see getPrintPageType
        // for the cases that set it.
        orderInfo.setSheetMode(getPrintPageType(waybill, printBean));
        // A star waybill always gets the star-union partner id, even when it also has several
        // value-added entries; otherwise the two-hour id is used only when the list built above
        // has more than one entry.
        if (waybill.isStart()) {
            orderInfo.setPartnerId(STAR_UNION_PARTNER_ID);
        } else if (!CollectionUtil.isEmpty(orderInfo.getAppreciationDTOS()) && orderInfo.getAppreciationDTOS().size() > 1) {
            orderInfo.setPartnerId(TWO_HOURS_PARTNER_ID);
        }
        // Only 到付 and 月结 map to a pay type code, namely COSTD and MS; any other or empty pay type
        // leaves the order's pay type unset.
        if (!TextUtils.isEmpty(printBean.getPayType()) && "到付".equals(printBean.getPayType())) {
            orderInfo.setPayType("COSTD");
        } else if (!TextUtils.isEmpty(printBean.getPayType()) && "月结".equals(printBean.getPayType())) {
            orderInfo.setPayType("MS");
        }
        printInfos.add(orderInfo);
        CloudPrintingRequeset request = new CloudPrintingRequeset();
        // Every request carries exactly one order and the fixed channel string ZZT.
        request.setPrintChannel("ZZT");
        request.setPrintInfos(printInfos);

        // When no cloud printer is selected, the device, QR code and printer ids stay unset and
        // the request is still sent.
        CloudPrinterDeviceInfo pid = CloudPrinterRegistry.getSelected();
        if (pid != null) {
            request.setDeviceId(pid.getId());
            request.setQrcodeId(pid.getQrCode());
            request.setPrinterId(pid.getpId());
        }
        //打印人信息
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        // The logged-in user's employee code, name and mobile number are attached as the
        // requesting customer; if no user is online, the customer info is left out.
        if (user != null) {
            CustomerInfo customerInfo = new CustomerInfo();
            customerInfo.setCustomerCode(user.getEmpCode());
            customerInfo.setCustomerName(user.getEmpName());
            customerInfo.setCustomerPhone(user.getMobile());
            request.setCustomerInfo(customerInfo);
        }
        /**
         * 打印数据
         */
        CloudPrintClient.getInstance().print(request, new CloudPrintClient.Callback() {
            @Override
            public void onFailure(String result) {
                printing = false;
                callback.onResult(false, result, 0);
            }

            @Override
            public void onSuccess(CloudPrintBean printers, String barcode, int seq, int total) {
                // A null printer bean after a reported success is treated as a failure and ends
                // the chain.
                if (printers == null) {
                    printing = false;
                    callback.onResult(false, "获取云打印机失败", 0);
                    return;
                }
                // A waybill printed as a split one-page job uses up the next entry too, so an
                // index of 0 jumps to 2 and the entry at 1 is never sent on its own.
                int offAdd = printers.isSplit_one_page() ? 2 : 1;
                // The next request goes out only after this one succeeds, so order is kept and at
                // most one cloud request from this chain is in flight at a time.
                printFrom(off + offAdd, waybills, callback);
            }

            @Override
            public void onTimeout(String barcode) {
                // A timeout ends the chain the same way a failure does, with a count of 0 and the
                // barcode in the message.
                printing = false;
                callback.onResult(false, barcode + "：云打印超时", 0);
            }
        });
    }

    /**
     * 构建快递货物信息
     */
    @NotNull
    private CloudBatchPrintGoodInfo buildGoodsInfo(PrintBean printBean) {
        // A null PrintBean yields a null result; otherwise the goods name and remark are copied
        // over and weight and freight are converted.
        CloudBatchPrintGoodInfo good = null;
        if (printBean != null) {
            good = new CloudBatchPrintGoodInfo();
            good.setGoodsName(printBean.getGoodsName());
            try {
                // The weight is sent in thousandths of the entered value, for example 1.25 becomes
                // 1250; parseWeight already catches its own errors, and this outer catch only
                // logs.
                good.setWeight(parseWeight(printBean.getWeight()));
            } catch (Exception e) {
                Log.e("云打印重量数据转换异常", printBean.getWeight() + "--> long 异常");
            }
            // The fee is sent in hundredths, for example 12.5 becomes 1250; a fee that cannot be
            // read is parsed as 0.0 and so sends 0.
            good.setFreight(StringUtil.double2Long(parseMoney(printBean.getFee()) * 100));

            good.setRemark(printBean.getRemark());
        }
        return good;
    }

    /**
     * 填充退件原始运单信息
     */
    private void fillTakingInfo(CloudPrinterOrderInfo orderInfo, PrintBean printBean) {
        // Only return orders get these fields; other waybills leave them unset.
        if (printBean.isBackOrder()) {
            String takeEmpCode = printBean.getTakeInEmpCode() == null ? "" : printBean.getTakeInEmpCode();
            // The collecting employee code is cut to its first 5 characters, and a null code
            // becomes an empty string.
            orderInfo.setTakingEmpCode(takeEmpCode.length() > 5 ? takeEmpCode.substring(0, 5) : takeEmpCode);

            String merchantName = printBean.getMerchantName() == null ? "" : printBean.getMerchantName();
            // Merchant names longer than 36 characters become their first 33 characters plus
            // "...", so a 40-character name is sent as exactly 36 characters.
            orderInfo.setTenantName(merchantName.length() > 36 ? merchantName.substring(0, 33) + "..." : merchantName);
        }
    }

    /**
     * 字符串转长整数（重量）
     */
    private long parseWeight(String strWeight) {
        // The result stays 0 if parsing fails, for example 0.5 gives 500 while text that cannot be
        // parsed gives 0.
        long weight = 0;
        try {
            // The cast truncates toward zero, so 0.0015 times 1000 is 1.5 and becomes 1.
            weight = (long) (parseMoney(strWeight) * 1000);
        } catch (Exception e) {
        }
        return weight;
    }

    /**
     * 字符串转整数（金额 元转分）
     */
    private int parseAmount(String strAmount) {
        int amount = 0;
        try {
            BigDecimal decmal = new BigDecimal(strAmount);
            // Converts yuan to fen with half-up rounding, for example 12.345 becomes 1234.5 and
            // then 1235; null or non-numeric text makes the BigDecimal constructor throw, which
            // leaves 0.
            amount = decmal.multiply(new BigDecimal(100)).setScale(0, RoundingMode.HALF_UP).intValue();
        } catch (Exception e) {
        }
        return amount;
    }

    /**
     * Builds one entry for each service that applies, in the order checked below, so a waybill can
     * carry several entries; the size of this list later decides the two-hour partner id in
     * printFrom.
     */
    private List<com.brivitro.ztohand.printer.request.AppreciationDTO> buildAppreciationList(CloudPrintBean waybill) {
        List<com.brivitro.ztohand.printer.request.AppreciationDTO> appreciationDTOS = new ArrayList<>();
        PrintBean printBean = waybill.getPrintBean();
        // The receipt entry is added only when a receipt order number is present, and that number
        // goes with it as the back bill code.
        if (printBean.isReceipt() && !StringUtil.isEmpty(printBean.getReceiptOrder())) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(10);
            dto.setBackBillCode(printBean.getReceiptOrder());
            appreciationDTOS.add(dto);
        }
        //易新鲜
        if (printBean.isYXS()) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(5);
            appreciationDTOS.add(dto);
        }
        //尊享
        if (printBean.isRespectedEnjoy()) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(6);
            appreciationDTOS.add(dto);
        }
        //到付
        if (!TextUtils.isEmpty(printBean.getPayType()) && "到付".equals(printBean.getPayType()) &&
                !TextUtils.isEmpty(printBean.getFee()) && parseMoney(printBean.getFee()) > 0) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(1);
            try {
                dto.setAmount(parseAmount(printBean.getFee()));
            } catch (Exception e) {
                Log.e("云打印到付增值服务金额数据转换异常", printBean.getFee() + "--> Integer 异常");
            }
            appreciationDTOS.add(dto);
        }
        //代收
        if (!TextUtils.isEmpty(printBean.getArrivePayMoney()) && parseMoney(printBean.getArrivePayMoney()) > 0) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(2);
            try {
                dto.setAmount(parseAmount(printBean.getArrivePayMoney()));
            } catch (Exception e) {
                Log.e("云打印代收增值服务金额数据转换异常", printBean.getArrivePayMoney() + "--> Integer 异常");
            }
            appreciationDTOS.add(dto);
        }

        //保价
        if (printBean.getClaimingValue() > 0) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(18);
            try {
                dto.setAmount(parseAmount(printBean.getSupportValueAmount()));
            } catch (Exception e) {
            }
            appreciationDTOS.add(dto);
        }
        //退件
        if (printBean.isBackOrder()) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(3);
            appreciationDTOS.add(dto);
        }
        //隐私单
        if (waybill.isStart()) {
            if (printBean.isPrivacyOrder()) {
                com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
                dto.setType(16);
                appreciationDTOS.add(dto);
            }
        }
        //当日达
        if (printBean.isDangRiDa()) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(22);
            appreciationDTOS.add(dto);
        }
        // This check reads the PrintBean's value-added info list rather than a boolean flag.
        if (ValueAddedUtil.containsType(printBean.getValueAddedInfoList(), 23)) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(23);
            appreciationDTOS.add(dto);
        }
        if (ValueAddedUtil.containsType(printBean.getValueAddedInfoList(), 23)) {
            com.brivitro.ztohand.printer.request.AppreciationDTO dto = new com.brivitro.ztohand.printer.request.AppreciationDTO();
            dto.setType(23);
            appreciationDTOS.add(dto);
        }
        return appreciationDTOS;
    }

    /**
     * 添加 一电两纸类型
     */
    private String getPrintPageType(CloudPrintBean waybill, PrintBean printBean) {
        // Because && binds tighter than ||, this applies to a non-star waybill with print type 4
        // or to a star waybill with print style 7; in every other case the empty string is
        // returned.
        String pageType = "";
        if (!waybill.isStart() && PrintTempleSetting.getPrintType() == 4 ||
                waybill.isStart() && PrintTempleSetting.getPrintStyle() == 7) {
            //添加一电两纸字段
            if (printBean.getPrintOnePageType() == 2) {
                // Print-one-page type 2 maps to PRINT_SENDPAGE and type 3 to PRINT_SHEET_SENDPAGE;
                // any other value keeps the empty string.
                pageType = "PRINT_SENDPAGE";
            }
            if (printBean.getPrintOnePageType() == 3) {
                pageType = "PRINT_SHEET_SENDPAGE";
            }
        }
        return pageType;
    }

    //首位电子面单params
    private CloudPrinterParamInfo buildParamInfo(PrintBean printBean) {
        // The mail number is always set, while the big pen mark and four-character code are set
        // only when they are non-empty.
        CloudPrinterParamInfo info = new CloudPrinterParamInfo();
        info.setMailNo(printBean.getBarcode());
        if (!TextUtils.isEmpty(printBean.getBigPen())) {
            info.setPrintMark(printBean.getBigPen());
        }
        if (!TextUtils.isEmpty(printBean.getFourMark())) {
            info.setFourCode(printBean.getFourMark());
        }
        //有标签 + 揽收网点
        if (!TextUtils.isEmpty(printBean.getSendStation())) {
            // A non-empty sending station selects ELEC_MARK and is printed as the bag address;
            // without it the type is ELEC_NOMARK.
            info.setPrintBagaddr(printBean.getSendStation());
            info.setParamType("ELEC_MARK");
        } else {
            info.setParamType("ELEC_NOMARK");
        }
        return info;
    }

    /**
     * The name and phone come from the PrintBean, and the province, city, district and address
     * come from the CloudPrintBean, so the swaps made in the copy branch must touch both objects.
     */
    private CloudPrinterCustomerInfo buildCustomerInfo(boolean isSender, CloudPrintBean waybill) {
        CloudPrinterCustomerInfo info = new CloudPrinterCustomerInfo();
        if (isSender) {
            info.setName(waybill.getPrintBean().getSendName());
            info.setMobile(waybill.getPrintBean().getSendPhone());
            // The same number fills both the mobile and the phone field.
            info.setPhone(waybill.getPrintBean().getSendPhone());
            info.setProv(waybill.getSend_province());
            info.setCity(waybill.getSend_city());
            info.setCounty(waybill.getSend_district());
            info.setAddress(waybill.getSend_address());
        } else {
            info.setName(waybill.getPrintBean().getReceiveName());
            info.setMobile(waybill.getPrintBean().getReceivePhone());
            info.setPhone(waybill.getPrintBean().getReceivePhone());
            info.setProv(waybill.getReceive_province());
            info.setCity(waybill.getReceive_city());
            info.setCounty(waybill.getReceive_district());
            info.setAddress(waybill.getReceive_address());
        }
        return info;
    }

    /**
     * Unlike buildAppreciationList, this picks at most one type: the first condition that holds
     * wins, in the order YXS, VIP, COSTD, COD, INS; the collect sum stays in yuan instead of fen,
     * and the weight is parsed as the entered value.
     */
    private AppreciationService buildAppreciationService(PrintBean printBean) {
        AppreciationService service = new AppreciationService();
        if (printBean.isYXS()) {
            service.setAppreciationType("YXS");
            service.setCollectSum(0.0);
            service.setGoodsName(printBean.getGoodsName());
            service.setWeight(parseMoney(printBean.getWeight()));
        } else if (printBean.isRespectedEnjoy()) {
            service.setAppreciationType("VIP");
            service.setCollectSum(0.0);
            service.setGoodsName(printBean.getGoodsName());
            service.setWeight(parseMoney(printBean.getWeight()));
        } else if (!TextUtils.isEmpty(printBean.getPayType()) && "到付".equals(printBean.getPayType()) &&
                !TextUtils.isEmpty(printBean.getFee()) && parseMoney(printBean.getFee()) > 0) {
            service.setAppreciationType("COSTD");
            service.setCollectSum(parseMoney(printBean.getFee()));
            service.setGoodsName(printBean.getGoodsName());
            service.setWeight(parseMoney(printBean.getWeight()));
        } else if (!TextUtils.isEmpty(printBean.getArrivePayMoney()) && parseMoney(printBean.getArrivePayMoney()) > 0) {
            service.setAppreciationType("COD");
            service.setCollectSum(parseMoney(printBean.getArrivePayMoney()));
            service.setGoodsName(printBean.getGoodsName());
            service.setWeight(parseMoney(printBean.getWeight()));
        } else if (printBean.getClaimingValue() > 0) {
            service.setAppreciationType("INS");
            service.setGoodsName(printBean.getGoodsName());
            service.setWeight(parseMoney(printBean.getWeight()));
        } else if (printBean.getClaimingValue() > 0) {
            service.setAppreciationType("INS");
            service.setGoodsName(printBean.getGoodsName());
            service.setWeight(parseMoney(printBean.getWeight()));
        } else {
            // When no service applies, only a return order gets a type (RFO), and the goods name
            // and weight are still filled.
            if (printBean.isBackOrder()) {
                service.setAppreciationType("RFO");
            }
            service.setGoodsName(printBean.getGoodsName());
            service.setWeight(parseMoney(printBean.getWeight()));
        }
        return service;
    }

    /**
     * All money, weight and fee text goes through here with 0.0 passed as the fallback, which is
     * why the checks above test for values above zero.
     */
    private double parseMoney(String money) {
        return StringUtil.str2Double(money, 0.0);
    }

    /**
     * When cloud printing is enabled this reports true without checking any device; otherwise it
     * asks BluetoothPrintManager, and after release, with no context left, it reports false.
     */
    public boolean checkPrintable() {
        boolean printable = false;
        if (CloudPrinterRegistry.isEnabled()) {
            printable = true;
        } else if (appContext != null) {
            printable = BluetoothPrintManager.getInstance(appContext).isAvailable(appContext);
        }
        // A failed check clears the flag, so a caller that gives up after this check does not
        // leave isPrinting stuck at true.
        if (!printable) {
            printing = false;
        }
        return printable;
    }

    /**
     * 没有可用打印机时，打开打印机设置页搜索蓝牙打印机
     */
    public void startScanBluetooth() {
        android.content.Intent intent = new android.content.Intent(appContext, com.brivitro.ztohand.printer.BluetoothSetActivity.class);
        // The new-task flag is needed because the activity is started from the application context
        // rather than from an Activity.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public void release() {
        // After this the next getInstance call builds a fresh manager with the context it is
        // given.
        instance = null;
        printing = false;
        appContext = null;
    }

    /**
     * Receives the final outcome of a print call: the success flag, a message, and a count whose
     * meaning depends on the path, such as the last index on the cloud path or 0 on failure.
     */
    public interface PrintCallback {
        void onResult(boolean suc, String msg, int count);
    }
}
