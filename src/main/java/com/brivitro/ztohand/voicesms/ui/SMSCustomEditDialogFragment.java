/*
 * Shows saved common entries as a bottom-anchored flow of chips: times when the type is 2,
 * addresses otherwise. Tapping a chip reports it to the listener and closes. The add button opens
 * an input dialog whose non-empty text is reported as a new entry. Long-pressing asks for
 * confirmation, then deletes the entry through the API and removes it locally. Entries arrive as a
 * JSON list in the arguments. The EventBus registration made in onViewCreated is dropped in
 * onDestroyView, and in between events 6 and 7 prepend entries.
 */
package com.brivitro.ztohand.voicesms.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.ViewHelper;
import com.brivitro.base.ui.widget.ZTODialog;
import com.brivitro.base.ui.widget.ZTOInputDialog;
import com.brivitro.base.utils.CommonInputFilter;
import com.brivitro.base.utils.StringUtil;
import com.brivitro.config.R;
import com.brivitro.toolbox.util.DensityUtils;
import com.brivitro.toolbox.util.JsonUtil;
import com.brivitro.ztohand.api.entity.request.SpeechConstantInfo;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.ui.layout_manager.FlowLayoutManager;
import com.brivitro.ztohand.ui.layout_manager.SpaceItemDecoration;
import com.brivitro.ztohand.utils.DisplayTextUtil;
import com.brivitro.ztohand.utils.InputLengthFilter;
import com.brivitro.ztohand.voicesms.adapter.FilterCustomAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * 添加或删除批量 常用 时间：内容 、地址：内容
 */
public class SMSCustomEditDialogFragment extends DialogFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    /**
     * Argument keys for the type, the JSON entry list and the content of the currently selected
     * entry.
     */
    private static final String EXTRA_ARGS = "EXTRA_ARGS", EXTRA_ARGS1 = "EXTRA_ARGS1", EXTRA_DATA = "EXTRA_DATA";
    private ApiManager api = ApiManager.getInstance();

    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(com.brivitro.voip.R.id.tvDialogTitle)
    TextView tvDialogTitle;
    FilterCustomAdapter adapter;
    private List<SpeechConstantInfo> constantInfos = new ArrayList<>();
    private ViewHelper viewHelper;
    /**
     * Stays 2 (time) when no arguments are given; it picks the title, the kind of entry added and
     * which delete API is called.
     */
    private int type = 2;
    /**
     * Limit applied by InputLengthFilter; the hint text in showInputDialog spells out 15
     * separately, so changing this does not change the hint.
     */
    private static int maxLength = 15;
    /**
     * Stays null until setListener is called; while null, taps and confirmed input do nothing and
     * the dialog stays open.
     */
    OnSelectListener listener;

    public SMSCustomEditDialogFragment() {
    }

    /***
     * @param type 2:时间 其他:地址
     */
    public static SMSCustomEditDialogFragment newInstance(int type, String constantInfo, String select) {
        // Values go into the arguments bundle, which outlives fragment recreation, and are read
        // back in onViewCreated.
        SMSCustomEditDialogFragment dialogFragment = new SMSCustomEditDialogFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_ARGS, type);
        args.putString(EXTRA_ARGS1, constantInfo);
        args.putString(EXTRA_DATA, select);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Full width, 60% of the screen height, e.g. a 2000 px tall screen gives a 1200 px dialog.
        if (dialog != null)
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(getActivity()) * 0.6));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window setup happens here because requestFeature must run before the dialog's content is
        // set, which happens after onCreateView returns.
        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        wlp.windowAnimations = com.brivitro.voip.R.style.pop_down_to_up_anim;
        getDialog().getWindow().setAttributes(wlp);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Neither an outside touch nor back closes the dialog; only the close icon, a tap on a
        // chip or a confirmed add does.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(com.evrovel.zto.sys.R.layout.fragment_sms_custom_dialog, container);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBusUtil.register(this);
        if (getArguments() != null) {
            type = getArguments().getInt(EXTRA_ARGS, 2);
            String json = getArguments().getString(EXTRA_ARGS1);
            // Parsed entries are appended to the field list, which the adapter below then shows.
            constantInfos.addAll(JsonUtil.parseList(SpeechConstantInfo.class, json));
            tvDialogTitle.setText(type == 2 ? com.evrovel.zto.sys.R.string.custom_time : com.evrovel.zto.sys.R.string.custom_address);
            // Marks as checked every entry whose content equals the passed selection;
            // TextUtils.equals treats two nulls as equal.
            for (SpeechConstantInfo constantInfo : constantInfos) {
                if (TextUtils.equals(constantInfo.getContent(), getArguments().getString(EXTRA_DATA)))
                    constantInfo.setChecked(true);
            }
        }
        adapter = new FilterCustomAdapter(constantInfos);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        // Adds 5 dp of spacing between chips, converted to pixels for the current density.
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(getContext(), 5.0F)));
        recyclerView.setAdapter(adapter);
        viewHelper = new ViewHelper(getActivity());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectItem(position);
    }

    private void selectItem(int position) {
        // The adapter position is passed on unchanged as the listener's position, with isAdd
        // false.
        SpeechConstantInfo constantInfo = adapter.getItem(position);
        if (listener != null) {
            listener.onSelect(false, position, constantInfo);
            dismiss();
        }
    }

    @OnClick({com.evrovel.zto.sys.R.id.tvAdd, com.brivitro.voip.R.id.ivClose})
    public void doClick(View view) {
        switch (view.getId()) {
            case com.evrovel.zto.sys.R.id.tvAdd:
                showInputDialog();
                break;
            case com.brivitro.voip.R.id.ivClose:
                dismiss();
                break;
        }
    }

    private void showInputDialog() {
        // The kind is fixed when the input dialog opens: 2 for time, 1 for address, matching the
        // constructor below.
        boolean isTime = type == 2;
        ZTOInputDialog ztoInputDialog = new ZTOInputDialog(getActivity());
        ztoInputDialog.setCheckOkBtnStatus(true).setSingleLineInput().setShowCloseIcon(false).setPositiveColor(com.brivitro.voip.R.color.C_3C72E1)
                .addInputFilter(new InputLengthFilter(getContext(), maxLength, "不能超过" + maxLength + "个字"))
                .addInputFilter(new CommonInputFilter(DisplayTextUtil.getInputRule()))
                .setHint("最多只能输入15个字")
                .setTitle(isTime ? "添加常用时间" : "添加常用地址").setNegativeCharSequence("取消").setPositiveCharSequence("确定")
                .setOnPositiveListener(view -> {
                    // An empty input leaves both dialogs open so the user can keep typing.
                    if (StringUtil.isEmpty(ztoInputDialog.getInputContent())) {
                        return;
                    }

                    if (listener != null) {
                        // The new entry is only reported with position 0; this fragment does not
                        // insert it into its own list.
                        listener.onSelect(true, 0, new SpeechConstantInfo(isTime ? 2 : 1, ztoInputDialog.getInputContent().toString()));
                        ztoInputDialog.dismiss();
                        dismiss();
                    }

                }).show();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(Event event) {
        // 6、7 为新增常用项的事件，新增项插入到列表最前面
        switch (event.getCode()) {
            // Code 6 creates an address entry (kind 1) and code 7 a time entry (kind 2); scrolling
            // to 0 brings the new chip into view.
            case 6:
                adapter.addData(0, new SpeechConstantInfo(1, event.getData().toString()));
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                break;
            case 7:
                adapter.addData(0, new SpeechConstantInfo(2, event.getData().toString()));
                adapter.notifyDataSetChanged();
                recyclerView.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated so a recreated view is not subscribed
        // twice.
        EventBusUtil.unregister(this);
        unbinder.unbind();
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the backing list by the adapter's position, relying on the two staying
        // aligned.
        SpeechConstantInfo info = constantInfos.get(position);
        // Blank entries are ignored, but true is still returned so the long press is not also
        // handled as a tap.
        if (info == null || StringUtil.isEmpty(info.getContent()))
            return true;

        if (viewHelper != null)
            viewHelper.showAlertDialog(false, "", "是否确认删除\"" + info.getContent() + "\"?", "取消",
                    (ZTODialog.OnClickListener) null, "删除", (dialog1, which) -> {
                        // Types 1 and 2 are common constants and use the constant delete call; any
                        // other type goes to the phone delete call.
                        if (type == 2 || type == 1)
                            api.deleteConstantInfoById(info.getId());
                        else
                            api.deletePhoneInfoById(info.getId());
                        // Removes the entry at the position captured when the long press began,
                        // right after the API call and without looking at any result.
                        this.adapter.remove(position);
                        this.adapter.notifyDataSetChanged();
                    });

        // Consumes the long press so the item click listener does not also fire.
        return true;
    }

    /**
     * isAdd is true with position 0 for typed-in entries, and false with the tapped adapter
     * position for existing ones.
     */
    public interface OnSelectListener {
        void onSelect(boolean isAdd, int position, SpeechConstantInfo constantInfo);
    }
}
