package com.brivitro.ztohand.smssend;

import static com.brivitro.ztohand.smssend.SmsReplyTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.Response;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.base.route.RouterUtil;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.smssend.addtemplate.EditSystemTemplateActivity;
import com.brivitro.ztohand.smssend.api.SmsApi;
import com.brivitro.ztohand.smssend.api.entity.response.PersonalTemplateEntity;
import com.brivitro.ztohand.smssend.template.SMSTemplateSelectionActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Template selection as the calling screen opens it (route with the called number): a system
 * template with blanks goes to the fill-in page; filled, it is kept as one of the courier's own
 * templates with the blanks replaced; a blank left empty is refused.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SmsTemplateTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    /** Opens the selection page on the system templates and picks "预约派送" (time and address blanks). */
    private static EditSystemTemplateActivity fillInPage() {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_DATA", "13900000051");
        bundle.putInt("current_page_index", 2);
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/sendmsg/template/selection", bundle);
        SMSTemplateSelectionActivity selection = Robolectric.buildActivity(SMSTemplateSelectionActivity.class, intent).setup().get();
        ViewPager pager = selection.findViewById(R.id.pager_template);
        RecyclerView[] list = new RecyclerView[1];
        await(() -> {
            list[0] = findTemplates(pager, "预约派送");
            return list[0] != null;
        });
        list[0].measure(0, 0);
        list[0].layout(0, 0, 1080, 1920);
        for (int i = 0; i < list[0].getAdapter().getItemCount(); i++) {
            android.view.View item = list[0].findViewHolderForAdapterPosition(i).itemView;
            if (containsText(item, "预约派送")) {
                item.performClick();
                break;
            }
        }
        Intent next = Shadows.shadowOf(selection).getNextStartedActivity();
        assertEquals(EditSystemTemplateActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(EditSystemTemplateActivity.class, next).setup().get();
    }

    private static RecyclerView findTemplates(android.view.ViewGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            android.view.View child = group.getChildAt(i);
            if (child instanceof RecyclerView && containsText(child, title)) {
                return (RecyclerView) child;
            }
            if (child instanceof android.view.ViewGroup) {
                RecyclerView found = findTemplates((android.view.ViewGroup) child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText().toString().contains(text);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<PersonalTemplateEntity> myTemplates() {
        List<PersonalTemplateEntity> templates = new ArrayList<>();
        boolean[] done = {false};
        SmsApi.getInstance().requestPersonalTemplates(new NetCallback<Response<ArrayList<PersonalTemplateEntity>>>() {
            @Override
            public void onSuccess(Response<ArrayList<PersonalTemplateEntity>> response) {
                templates.addAll(response.getResult());
                done[0] = true;
            }
        });
        await(() -> done[0]);
        return templates;
    }

    @Test
    public void filledSystemTemplateIsKeptAsMine() {
        EditSystemTemplateActivity fill = fillInPage();
        ((EditText) fill.findViewById(R.id.et_time)).setText("下午三点");
        ((EditText) fill.findViewById(R.id.et_address)).setText("东门快递柜");
        fill.findViewById(R.id.tv_save).performClick();
        await(fill::isFinishing);

        PersonalTemplateEntity kept = null;
        for (PersonalTemplateEntity template : myTemplates()) {
            if ("预约派送".equals(template.getName())) {
                kept = template;
            }
        }
        assertTrue(kept != null);
        assertTrue(kept.getTemplateContent().contains("下午三点") && kept.getTemplateContent().contains("东门快递柜"));
    }

    @Test
    public void emptyBlankIsRefused() {
        int before = myTemplates().size();
        EditSystemTemplateActivity fill = fillInPage();
        ((EditText) fill.findViewById(R.id.et_address)).setText("东门快递柜");
        fill.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入领取时间", ShadowToast.getTextOfLatestToast());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fill.isFinishing());
        assertEquals(before, myTemplates().size());
    }
}
