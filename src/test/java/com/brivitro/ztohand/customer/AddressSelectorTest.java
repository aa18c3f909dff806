package com.brivitro.ztohand.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.moduleexport.dto.SelectAddressResult;
import com.brivitro.base.route.RouterUtil;
import com.evrovel.zto.sys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The region selector the address fields open ("/selector/province"): province, city and district
 * are picked level by level, back goes up one level, and the choice comes back as the screens read it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class AddressSelectorTest {

    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    @Test
    public void provinceCityAndDistrictComeBackToTheCaller() {
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/selector/province");
        AddressSelectorActivity activity = Robolectric.buildActivity(AddressSelectorActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.lv_address_regions);
        TextView selected = activity.findViewById(R.id.tv_address_selected);

        pick(list, "浙江省");
        pick(list, "杭州市");
        assertEquals("浙江省-杭州市", selected.getText().toString());
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("浙江省", selected.getText().toString());
        pick(list, "杭州市");
        pick(list, "西湖区");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        SelectAddressResult result = (SelectAddressResult) Shadows.shadowOf(activity).getResultIntent()
                .getSerializableExtra(RouterUtil.EXTRA_RESULT);
        assertEquals("浙江省", result.getProvince());
        assertEquals("杭州市", result.getCity());
        assertEquals("330106", result.getAreaCode());
    }
}
