package com.brivitro.ztohand.smssend.tabpager.problemtemplate;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivitro.ztohand.smssend.api.entity.ProblemReasonTempListItem;
import com.brivitro.ztohand.smssend.api.entity.ProblemTemplateBean;
import com.brivitro.ztohand.smssend.api.entity.SendSMSEntity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.api.util.TemplateCodec;
import com.brivitro.ztohand.smssend.send.SendMsgActivity;
import com.brivitro.ztohand.smssend.tabpager.TemplateListFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题件模板：每个问题类型下的原因模板，点哪个就用哪个去发送
 */
public class ProblemTemplateFragment extends TemplateListFragment<ProblemReasonTempListItem> implements ProblemTemplateView {

    private ProblemTemplatePresenter presenter;
    private List<SendSMSEntity> sendList = new ArrayList<>();

    @Override
    protected BaseQuickAdapter<ProblemReasonTempListItem, BaseViewHolder> createAdapter() {
        presenter = new ProblemTemplatePresenterImpl(this);
        return new BaseQuickAdapter<ProblemReasonTempListItem, BaseViewHolder>(R.layout.item_sms_problem_group) {
            @Override
            protected void convert(BaseViewHolder helper, ProblemReasonTempListItem item) {
                helper.setText(R.id.tv_problem_type, item.getProblemTypeName());
                LinearLayout templates = helper.getView(R.id.ll_problem_templates);
                templates.removeAllViews();
                if (item.getTempList() == null) {
                    return;
                }
                for (final ProblemTemplateBean template : item.getTempList()) {
                    TextView row = new TextView(templates.getContext());
                    row.setText(template.getProblemReason() + "：" + TemplateCodec.decode(template.getProblemSmsTemp()));
                    row.setPadding(0, 16, 0, 16);
                    row.setOnClickListener(v -> presenter.selectTemplate(template));
                    templates.addView(row);
                }
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void readArguments(Bundle arguments) {
        Object list = arguments.getSerializable("sendScanDataList");
        if (list instanceof List) {
            sendList = (List<SendSMSEntity>) list;
        }
        presenter.readArguments(arguments);
    }

    @Override
    protected void loadData() {
        presenter.loadData();
    }

    @Override
    public void applyPersonalTemplate(PersonalTemplateEntity entity) {
        entity.setTemplateContent(TemplateCodec.decode(entity.getTemplateContent()));
        SendMsgActivity.start(obtainActivity(), sendList, entity, null);
        if (!sendList.isEmpty()) {
            obtainActivity().finish();
        }
    }
}
