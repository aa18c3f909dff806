package com.brivitro.ztohand.smssend.tabpager.mytemplate;

import android.os.Bundle;
import android.view.View;

import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.ztohand.smssend.addtemplate.AddTemplateActivity;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.tabpager.TemplateListFragment;
import com.brivitro.ztohand.smssend.template.SMSTemplateAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrovel.zto.sys.R;

/**
 * 我的模板：点模板去发送；设为默认、编辑、删除
 */
public class MyTemplateFragment extends TemplateListFragment<PersonalTemplateEntity> implements MyTemplateView {

    private MyTemplatePresenter presenter;

    @Override
    protected BaseQuickAdapter<PersonalTemplateEntity, BaseViewHolder> createAdapter() {
        presenter = new MyTemplatePresenterImpl(this);
        SMSTemplateAdapter templateAdapter = new SMSTemplateAdapter(getContext());
        templateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                presenter.selectTemplate(templateAdapter.getItem(position));
            }
        });
        templateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                final PersonalTemplateEntity entity = templateAdapter.getItem(position);
                if (view.getId() == R.id.cbDefaultTemplate) {
                    presenter.updateTemplateAt(entity, position);
                } else if (view.getId() == R.id.tvEdit) {
                    AddTemplateActivity.start(getActivity(), entity);
                } else if (view.getId() == R.id.tvDelete) {
                    showAlertDialog(getString(R.string.sms_delete_template, entity.getName()), getString(R.string.cancel), null,
                            getString(R.string.delete), (ZTODialog dialog, int which) -> presenter.deleteTemplate(entity));
                }
            }
        });
        return templateAdapter;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        presenter.readArguments(arguments);
    }

    @Override
    protected void loadData() {
        presenter.loadData();
    }
}
