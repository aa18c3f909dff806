package com.brivitro.ztohand.query.agent;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Site query: a name finds the site's code; an unknown one is refused with the server's message. */
@RunWith(RobolectricTestRunner.class)
public class DotQueryActivityTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    @Test
    public void findsTheSiteOrSaysThereIsNone() {
        DotQueryActivity page = Robolectric.buildActivity(DotQueryActivity.class).setup().get();
        EditText keyword = page.findViewById(R.id.et_dot_keyword);
        TextView result = page.findViewById(R.id.tv_dot_result);

        keyword.setText("张江");
        page.findViewById(R.id.btn_dot_query).performClick();
        DeliveryTestSupport.waitFor(() -> result.getText().length() > 0);
        assertEquals("02101 上海张江网点", result.getText().toString());

        keyword.setText("北京");
        page.findViewById(R.id.btn_dot_query).performClick();
        DeliveryTestSupport.waitFor(() -> "未查到网点".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", result.getText().toString());
    }
}
