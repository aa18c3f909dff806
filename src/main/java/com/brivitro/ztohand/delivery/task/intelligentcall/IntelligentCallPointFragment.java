package com.brivitro.ztohand.delivery.task.intelligentcall;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brivitro.zto_hand_data_center.db.User;
import com.brivitro.zto_hand_data_center.manager.ManagerContainer;
import com.brivitro.zto_hand_data_center.manager.UserManager;
import com.brivitro.ztohand.delivery.task.api.data.DeliveryTaskBean;
import com.evrovel.zto.sys.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 智能外呼的点呼页（IntelligentCallTabFragment 的一页）：从常用地址里选告诉收件人的地址，
 * 呼叫时把它作为每票的外呼地址，由页签对所选运单发起外呼（外呼人为在线的业务员）
 */
public class IntelligentCallPointFragment extends Fragment {

    public interface OnSelectListener {
        void onSelect(String code, String address);
    }

    private OnSelectListener listener;
    private TextView tvWords;
    private String words;

    public static IntelligentCallPointFragment a() {
        return new IntelligentCallPointFragment();
    }

    public void a(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intelligent_call_page, container, false);
        tvWords = view.findViewById(R.id.tvWords);
        tvWords.setHint(getString(wordsHint()));
        tvWords.setText(words);
        tvWords.setOnClickListener(v -> chooseWords());
        view.findViewById(R.id.tvCall).setOnClickListener(v -> call());
        return view;
    }

    protected int wordsHint() {
        return R.string.intelligent_call_choose_address;
    }

    /** 常用地址框；取件页换成常用原因 */
    protected void chooseWords() {
        IntelliAddressDialogFragment dialog = IntelliAddressDialogFragment.newInstance();
        dialog.setOnAddressSelectedListener(this::setWords);
        dialog.show(getChildFragmentManager(), "intelli_words");
    }

    final void setWords(String words) {
        this.words = words;
        tvWords.setText(words);
    }

    private void call() {
        IntelligentCallTabFragment tab = (IntelligentCallTabFragment) getParentFragment();
        if (TextUtils.isEmpty(words)) {
            tab.toast(tvWords.getHint().toString());
            return;
        }
        User user = ManagerContainer.get(UserManager.class).getOnLineUser();
        if (tab.deliveryTasks != null) {
            for (DeliveryTaskBean task : tab.deliveryTasks) {
                if (task != null) task.setHolidayCallAddress(words);
            }
        }
        if (listener != null) listener.onSelect(user.getEmpCode(), words);
        tab.submitIntelligentCall(tab.deliveryTasks, user.getEmpCode(), user.getEmpName(), user.getMobile(),
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
    }
}
