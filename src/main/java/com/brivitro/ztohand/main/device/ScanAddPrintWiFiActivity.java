package com.brivitro.ztohand.main.device;

import android.os.Bundle;

import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.ztohand.main.contract.AddCloudPrinterHost;
import com.brivitro.ztohand.main.device.bean.PrintEntity;
import com.evrovel.zto.sys.R;

/**
 * 添加 Wi-Fi 云打印机：连上的打印机（"printEntity"）以用户起的名称绑定到当前账号与网点（BindFragment）
 */
public class ScanAddPrintWiFiActivity extends ZZTActivity implements AddCloudPrinterHost.EntityProvider {

    private PrintEntity printEntity;

    @Override
    public int getContentViewId() {
        return R.layout.activity_scan_add_print_wifi;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(R.string.device_add_wifiprint);
        printEntity = (PrintEntity) getIntent().getSerializableExtra("printEntity");
        if (printEntity == null) {
            toast("数据错误，请重试");
            finish();
            return;
        }
        if (savedInstanceState == null) {
            replaceFragment(R.id.add_print_container, new BindFragment(this, printEntity.getEmpCode(),
                    printEntity.getStoreCode(), printEntity.getePrintDeviceTag()));
        }
    }

    @Override
    public PrintEntity getPrintEntity() {
        return printEntity;
    }
}
