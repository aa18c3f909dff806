package com.brivitro.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import com.brivitro.base.app.BaseApp;
import com.brivitro.base.eventbus.Event;
import com.brivitro.base.eventbus.EventBusUtil;
import com.brivitro.base.ui.widget.ZTODialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class ZZTActivityTest {

    /** a screen as the app's screens are written: a layout, initView, events */
    public static class TitleScreen extends ZZTBusinessUnifiedTitleActivity {
        final List<Integer> events = new ArrayList<>();

        @Override
        public int getContentViewId() {
            return com.brivitro.ztobase.R.layout.layout_recycle_empty;
        }

        @Override
        public void initView(Bundle saveInstanceState) {
            initTitleBar("揽件详情");
        }

        @Override
        protected boolean isRegisterEventBus() {
            return true;
        }

        @Override
        public void onReceiveEvent(Event event) {
            events.add(event.getCode());
        }
    }

    private TitleScreen start() {
        ActivityController<TitleScreen> controller = Robolectric.buildActivity(TitleScreen.class);
        controller.get().setTheme(com.brivitro.ztobase.R.style.AppTheme);
        return controller.setup().get();
    }

    @Test
    public void titleBarToastsDialogsAndEventsThroughTheBaseScreen() {
        TitleScreen screen = start();
        TextView title = screen.findViewById(com.brivitro.ui.R.id.toolbar_title);
        assertEquals("揽件详情", title.getText().toString());

        List<String> clicks = new ArrayList<>();
        screen.setToolbarRight("编辑", v -> clicks.add("right"));
        assertEquals(View.VISIBLE, screen.getToolbarRight().getVisibility());
        screen.getToolbarRight().performClick();
        assertEquals("right", clicks.get(0));

        screen.toast("已保存");
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        screen.showAlertDialog("确认删除？", "取消", null, "删除", (ZTODialog dialog, int which) -> clicks.add("ok:" + which));
        android.app.AlertDialog shown = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ok:" + DialogInterface.BUTTON_POSITIVE, clicks.get(1));

        EventBusUtil.sendEvent(new Event<>(204));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(204), screen.events.get(0));
    }

    @Test
    public void oldStyleClickGetsTheDialogAndTheButton() {
        TitleScreen screen = start();
        List<String> clicks = new ArrayList<>();
        screen.showAlertDialog("非法单号", null, null, "确定", new MyDialog.Click() {
            @Override
            public void onClick(android.app.Dialog dialog, android.widget.Button button) {
                clicks.add(button.getText().toString());
                dialog.dismiss();
            }
        });
        android.app.AlertDialog shown = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确定", clicks.get(0));
        assertTrue(!shown.isShowing());
    }

    @Test
    public void alertDialogListenersInTheirThreeForms() {
        TitleScreen screen = start();
        List<String> clicks = new ArrayList<>();
        new com.brivitro.base.ui.widget.ZTOAlertDialog(screen).setMessage("确认返回？")
                .setNegativeCharSequence("取消")
                .setOnNegativeListener(view -> clicks.add("view:" + ((android.widget.Button) view).getText()))
                .setPositiveCharSequence("确定")
                .setOnPositiveListener(() -> clicks.add("positive"))
                .show();
        android.app.AlertDialog shown = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("view:取消", clicks.get(0));

        new com.brivitro.base.ui.widget.ZTOAlertDialog(screen).setMessage("删除？")
                .setNegativeCharSequence("取消").setOnNegativeListener(null)
                .setPositiveCharSequence("确定").setOnPositiveListener(() -> clicks.add("positive"))
                .show();
        shown = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, clicks.size());

        new com.brivitro.base.ui.widget.ZTOAlertDialog(screen).setMessage("去连接？")
                .setPositiveCharSequence("知道了")
                .setOnPositiveListener(new com.brivitro.base.ui.widget.ZTOAlertDialog.OnPositiveListener() {
                    @Override
                    public void onPositive() {
                        clicks.add("onPositive");
                    }
                }).show();
        shown = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onPositive", clicks.get(1));
    }

    @Test
    public void viewHelperConfirmationTellsWhichButton() {
        TitleScreen screen = start();
        List<Integer> which = new ArrayList<>();
        new ViewHelper(screen).showConfirmation("连接设备", "请先连接打印机", (vh, w) -> which.add(w), "去连接", "取消");
        android.app.AlertDialog shown = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(DialogInterface.BUTTON_POSITIVE), which.get(0));
        assertTrue(!shown.isShowing());
    }

    @Test
    public void closingTheScreenStopsItsEvents() {
        ActivityController<TitleScreen> controller = Robolectric.buildActivity(TitleScreen.class);
        controller.get().setTheme(com.brivitro.ztobase.R.style.AppTheme);
        TitleScreen screen = controller.setup().get();
        controller.pause().stop().destroy();
        EventBusUtil.sendEvent(new Event<>(205));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.events.isEmpty());
    }
}
