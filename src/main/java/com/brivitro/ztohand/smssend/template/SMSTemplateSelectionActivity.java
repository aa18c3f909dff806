package com.brivitro.ztohand.smssend.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivitro.base.ui.ZZTActivity;
import com.brivitro.base.ui.view.viewpagefragment.FragmentHolder;
import com.brivitro.base.ui.view.viewpagefragment.TabViewPagerAdapter;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.tabpager.drafts.DraftsFragment;
import com.brivitro.ztohand.smssend.tabpager.mytemplate.MyTemplateFragment;
import com.brivitro.ztohand.smssend.tabpager.problemtemplate.ProblemTemplateFragment;
import com.brivitro.ztohand.smssend.tabpager.systemtemplate.SystemTemplateFragment;
import com.evrovel.zto.sys.R;
import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选短信模板（我的模板、问题件模板、系统模板），选中后带着收件人去发送。
 * 收件人来自页面参数 sendScanDataList，或 EXTRA_DATA 的一个手机号（通话页“发短信”）；
 * current_page_index 为一开始显示的页。
 */
@Route(path = "/sendmsg/template/selection")
public class SMSTemplateSelectionActivity extends ZZTActivity {

    @BindView(R.id.tab_template)
    TabLayout tabTemplate;
    @BindView(R.id.pager_template)
    ViewPager pagerTemplate;

    public static void start(Activity activity, int pageIndex) {
        Intent intent = new Intent(activity, SMSTemplateSelectionActivity.class);
        intent.putExtra("current_page_index", pageIndex);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_sms_template_selection;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar(getString(R.string.sms_select_template));
        pageCode = "sms_template_page";
        Bundle arguments = new Bundle();
        arguments.putSerializable("sendScanDataList", (Serializable) receivers());
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getSupportFragmentManager());
        add(adapter, new MyTemplateFragment(), R.string.my_template, arguments);
        add(adapter, new ProblemTemplateFragment(), R.string.problem_template, arguments);
        add(adapter, new SystemTemplateFragment(), R.string.system_template, arguments);
        add(adapter, new DraftsFragment(), R.string.draft, arguments);
        pagerTemplate.setAdapter(adapter);
        tabTemplate.setupWithViewPager(pagerTemplate);
        pagerTemplate.setCurrentItem(Math.max(0, Math.min(getIntent().getIntExtra("current_page_index", 0), adapter.getCount() - 1)));
    }

    private void add(TabViewPagerAdapter adapter, Fragment fragment, int title, Bundle arguments) {
        fragment.setArguments(arguments);
        adapter.addItem(new FragmentHolder(fragment, getString(title), getString(title)));
    }

    @SuppressWarnings("unchecked")
    private List<SendSMSEntity> receivers() {
        List<SendSMSEntity> list = new ArrayList<>();
        Serializable data = getIntent().getSerializableExtra("sendScanDataList");
        if (data instanceof List) {
            list.addAll((List<SendSMSEntity>) data);
        }
        String phone = getIntent().getStringExtra("EXTRA_DATA");
        if (!TextUtils.isEmpty(phone)) {
            SendSMSEntity entity = new SendSMSEntity();
            entity.setPhone(phone);
            list.add(entity);
        }
        return list;
    }
}
