package com.brivitro.ztohand.voicesms;

import static com.brivitro.ztohand.delivery.DeliveryTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import android.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.ztohand.api.ApiManager;
import com.brivitro.ztohand.api.entity.request.SpeechConstantInfo;
import com.brivitro.ztohand.api.entity.response.SpeechConstantResponse;
import com.brivitro.ztohand.api.entity.response.SpeechTemplateResponse;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.request.NoticeRequest;
import com.brivitro.ztohand.smssend.api.entity.request.Receivers;
import com.brivitro.ztohand.voicesms.contract.RecordContract;
import com.brivitro.ztohand.voicesms.contract.SpeechContract;
import com.brivitro.ztohand.voicesms.presenter.RecordRefreshPresenter;
import com.brivitro.ztohand.voicesms.presenter.SpeechPresenterImpl;
import com.brivitro.ztohand.voicesms.presenter.SpeechRecordPresenter;
import com.brivitro.ztohand.voicesms.ui.SMSCustomEditDialogFragment;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The voice-message pieces through their own entries (no first-commit screen opens them): the template
 * fill-in presenter over the courier's common times and addresses, the voice template and sent-record
 * lists, and the common-item dialog, all against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class VoiceSmsTest {

    /** The last arguments of each view method called. */
    private final Map<String, Object[]> calls = new LinkedHashMap<>();

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.put(method.getName(), args == null ? new Object[0] : args);
            return method.getReturnType() == boolean.class ? false : null;
        });
    }

    private Object[] await(String method) {
        waitFor(() -> {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            return calls.containsKey(method);
        });
        return calls.remove(method);
    }

    private static List<String> contents(List<SpeechConstantInfo> constants) {
        List<String> contents = new ArrayList<>();
        for (SpeechConstantInfo info : constants) {
            contents.add(info.getContent() + (info.isChecked() ? "*" : ""));
        }
        return contents;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fillsTheTemplateFromChosenTimeAndAddress() {
        SpeechTemplateResponse template = new SpeechTemplateResponse();
        template.setId("V002");
        template.setTitle("语音预约派送");
        template.setContent("您的快递${BillCode}将于${Time}送达${Address}");
        SpeechPresenterImpl presenter = new SpeechPresenterImpl(RuntimeEnvironment.getApplication(), view(SpeechContract.SpeechView.class), template);
        presenter.loadConstants();
        // times and addresses only, not the common phones
        List<String> shown = contents((List<SpeechConstantInfo>) await("showConstants")[0]);
        assertTrue(shown.containsAll(Arrays.asList("明天上午", "东门快递柜")) && !shown.contains("13800000001"));
        boolean[] found = {false};
        presenter.selectConstant(new SpeechConstantInfo(2, "明天上午"), b -> found[0] = b);
        presenter.selectConstant(new SpeechConstantInfo(1, "东门快递柜"), b -> { });
        assertTrue(found[0]);
        assertEquals(Arrays.asList("明天上午*", "东门快递柜*"), contents((List<SpeechConstantInfo>) calls.get("showSelected")[0]));
        presenter.submit();
        assertEquals("您的快递${BillCode}将于明天上午送达东门快递柜", calls.get("showMessage")[1]);

        // a new address is kept by the server; the same one again is refused
        calls.clear();
        presenter.addMapping("1", "西门驿站");
        List<SpeechConstantInfo> constants = (List<SpeechConstantInfo>) await("showConstants")[0];
        assertTrue(contents(constants).contains("西门驿站"));
        presenter.addMapping("1", "西门驿站");
        assertEquals("该常用项已存在", await("toast")[0]);
        // a presenter made later finds the choices kept for this template already selected
        calls.clear();
        new SpeechPresenterImpl(RuntimeEnvironment.getApplication(), view(SpeechContract.SpeechView.class), template).loadConstants();
        assertEquals(Arrays.asList("明天上午*", "东门快递柜*"), contents((List<SpeechConstantInfo>) await("showSelected")[0]));
        ApiManager.getInstance().deleteConstantInfoById(constants.get(contents(constants).indexOf("西门驿站")).getId());
    }

    @Test
    public void listsVoiceTemplatesAPageAtATime() {
        RecordRefreshPresenter presenter = new RecordRefreshPresenter(view(RecordContract.RecordView.class));
        presenter.loadFirstPage();
        List<?> first = (List<?>) await("showRefreshData")[0];
        assertEquals("语音到件通知", ((SpeechTemplateResponse) first.get(0)).getTitle());
        assertEquals(true, await("loadComplete")[0]);
        presenter.loadMore();
        assertTrue(((List<?>) await("showLoadMoreData")[0]).isEmpty());
    }

    @Test
    public void listsTheVoiceMessagesSentFilteredByKeyword() {
        NoticeRequest request = new NoticeRequest();
        request.setContent("您的快递${BillCode}已到");
        request.setTransmitMode(1);
        List<Receivers> receivers = new ArrayList<>();
        for (String mobile : new String[]{"13900000761", "13900000762"}) {
            Receivers receiver = new Receivers();
            receiver.setMobile(mobile);
            receiver.setBillCode("7300000000" + mobile.substring(9));
            receivers.add(receiver);
        }
        request.setReceiverParam(receivers);
        SmsApi.getInstance().sendNotice(request, null);
        DeliveryTestSupport.awaitAnswers();

        SpeechRecordPresenter presenter = new SpeechRecordPresenter(view(RecordContract.RecordView.class), new Bundle());
        presenter.loadFirstPage();
        assertTrue(((List<?>) await("showRefreshData")[0]).size() >= 2);
        presenter.setKeyword("1390000076");
        assertEquals(2, ((List<?>) await("showRefreshData")[0]).size());
        presenter.setKeyword("0762");
        assertEquals(1, ((List<?>) await("showRefreshData")[0]).size());
        presenter.setDateRange("2000-01-01", "2000-01-02");
        assertTrue(((List<?>) await("showRefreshData")[0]).isEmpty());
        await("showEmptyView");
    }

    @Test
    public void dialogListsCommonTimesAndDeletesOneOnLongPress() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SpeechConstantResponse[] answer = {null};
        ApiManager.getInstance().querySpeechConstant(new NetCallback<Response<SpeechConstantResponse>>() {
            @Override
            public void onSuccess(Response<SpeechConstantResponse> response) {
                answer[0] = response.getResult();
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        waitFor(() -> answer[0] != null);
        List<SpeechConstantInfo> times = new ArrayList<>();
        for (SpeechConstantInfo info : answer[0].getConstantList()) {
            if (info.getType() == 2) {
                times.add(info);
            }
        }
        SMSCustomEditDialogFragment dialog = SMSCustomEditDialogFragment.newInstance(2,
                com.brivitro.toolbox.util.JsonUtil.toJson(times), "明天上午");
        SpeechConstantInfo[] chosen = {null};
        dialog.setListener((isAdd, position, info) -> chosen[0] = info);
        dialog.show(host.getSupportFragmentManager(), "custom");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.getDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1152, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1152);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(second.getHeight() > 0 && second.isSelected());

        // long press on "今天下午3点", confirm: the server no longer has it
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        DeliveryTestSupport.awaitAnswers();
        assertEquals(1, list.getAdapter().getItemCount());
        answer[0] = null;
        ApiManager.getInstance().querySpeechConstant(new NetCallback<Response<SpeechConstantResponse>>() {
            @Override
            public void onSuccess(Response<SpeechConstantResponse> response) {
                answer[0] = response.getResult();
            }

            @Override
            public void onFail(int code, String message) {
            }
        });
        waitFor(() -> answer[0] != null);
        for (SpeechConstantInfo info : answer[0].getConstantList()) {
            assertTrue(!"今天下午3点".equals(info.getContent()));
        }

        // tapping the remaining item hands it to the listener and closes the dialog
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("明天上午", chosen[0].getContent());

        // "添加": the typed address goes to the listener as a new item (the list is not changed here)
        SMSCustomEditDialogFragment addresses = SMSCustomEditDialogFragment.newInstance(1, "[]", null);
        addresses.setListener((isAdd, position, info) -> chosen[0] = info);
        addresses.show(host.getSupportFragmentManager(), "address");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View add = addresses.getDialog().findViewById(R.id.tvAdd);
        assertTrue(add.getLayoutParams().width > 0 && add.getLayoutParams().height > 0);
        add.performClick();
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup frame = (ViewGroup) ((ViewGroup) input.findViewById(android.R.id.custom)).getChildAt(0);
        ((EditText) frame.getChildAt(0)).setText("西门驿站");
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("西门驿站", chosen[0].getContent());
        assertEquals(1, chosen[0].getType());
        assertTrue(!addresses.isAdded());
        ApiManager.getInstance().addSpeechConstant(2, "今天下午3点", null);
    }
}
