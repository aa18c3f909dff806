package com.brivitro.ztohand.ui.scanner.intelligentcall;

import static com.milavan.sdk.SdkTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.zbus.ZBus;
import com.brivitro.scanner.CameraPreview;
import com.brivitro.voip.home.VoipHomeActivity;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.delivery.task.intelligentcall.IntelligentCallTabFragment;
import com.evrovel.zto.sys.R;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/**
 * 一键呼 on the dial pad: the courier scans bills, each becomes the courier's delivery task (a bill
 * that is no task is refused), and 完成 hands the tasks to the AI call, which submits them.
 */
@RunWith(RobolectricTestRunner.class)
// the call SDK's media library is native: the host's no-op System.loadLibrary stands in for it
@Config(application = BaseApp.class, instrumentedPackages = "com.dortanex.core", qualifiers = "w360dp-h780dp")
public class IntelligentCallScanTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void scannedTasksReachTheAiCall() {
        Application app = RuntimeEnvironment.getApplication();
        ZBus.asyncCallData(app, "zvoip/action/startVoip", null, new HashMap<String, Object>());
        VoipHomeActivity home = Robolectric.buildActivity(VoipHomeActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().visible().get();
        tap(withText(home.getWindow().getDecorView(), "一键呼"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IntelligentCallScanActivity.class.getName(), started.getComponent().getClassName());
        IntelligentCallScanActivity page = Robolectric.buildActivity(IntelligentCallScanActivity.class, started).setup().visible().get();

        CameraPreview camera = page.findViewById(R.id.scanCamera);
        DeliveryTestSupport.showToCamera(camera, "751000000001");
        DeliveryTestSupport.waitFor(() -> page.mPresenter.getDataList().size() == 1);
        DeliveryTestSupport.showToCamera(camera, "751000000002");
        DeliveryTestSupport.waitFor(() -> page.mPresenter.getDataList().size() == 2);
        DeliveryTestSupport.showToCamera(camera, "751000000099");
        DeliveryTestSupport.awaitAnswers();
        assertEquals("运单不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(2, page.mPresenter.getDataList().size());

        page.onOptionsItemSelected(new RoboMenuItem(R.id.finish)); // 完成 in the toolbar menu
        DeliveryTestSupport.awaitAnswers();
        DialogFragment scene = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("intelligent_call_scene");
        View sceneView = scene.getDialog().getWindow().getDecorView();
        assertEquals("呼叫2单", ((TextView) sceneView.findViewById(R.id.tvConfirm)).getText().toString());
        tap(sceneView.findViewById(R.id.layoutPoint));
        DeliveryTestSupport.awaitAnswers();
        IntelligentCallTabFragment tab = (IntelligentCallTabFragment) page.getSupportFragmentManager()
                .findFragmentByTag(IntelligentCallTabFragment.class.getSimpleName());
        View tabView = tab.getDialog().getWindow().getDecorView();
        tap(tabView.findViewById(R.id.tvWords));
        DeliveryTestSupport.awaitAnswers();
        Fragment words = tab.getChildFragmentManager().findFragmentById(R.id.layoutContent)
                .getChildFragmentManager().findFragmentByTag("intelli_words");
        RecyclerView list = ((DialogFragment) words).getDialog().findViewById(R.id.rvIntelliAddress);
        DeliveryTestSupport.waitFor(() -> list.getChildCount() > 1);
        tap(list.getChildAt(1));
        tap(tabView.findViewById(R.id.tvCall));
        DeliveryTestSupport.awaitAnswers();
        assertEquals("已提交2票外呼", ShadowToast.getTextOfLatestToast());
        assertEquals("放快递柜", page.mPresenter.getDataList().get(0).getHolidayCallAddress());
    }
}
