package com.brivitro.ztohand.setting.setprinttemple;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.base.router.RouterConfig;
import com.evrovel.zto.sys.R;

/**
 * 设置打印模板：显示当前模板，点选更换
 */
@Route(path = RouterConfig.ACTIVITY_PRINT_TEMPLATE)
public class SetPrintTemplateActivity extends Activity {

    private TextView tvTemplate;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetPrintTemplateActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_print_template);
        setTitle("打印模板");
        tvTemplate = findViewById(R.id.tvPrintTemplate);
        tvTemplate.setOnClickListener(v -> PrintTempleSetting.show(this, this::showTemplate, null));
        showTemplate();
    }

    private void showTemplate() {
        int type = PrintTempleSetting.getTemplateType();
        String name = "未选择";
        for (int i = 0; i < PrintTempleSetting.TEMPLATE_TYPES.length; i++) {
            if (PrintTempleSetting.TEMPLATE_TYPES[i] == type) {
                name = PrintTempleSetting.TEMPLATE_NAMES[i];
            }
        }
        tvTemplate.setText(name);
    }
}
