package com.brivitro.ztohand.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivitro.base.app.BaseApp;
import com.brivitro.base.net.callback.NetCallback;
import com.brivitro.zto_hand_data_center.sp.ShareManager;
import com.brivitro.ztohand.common.bean.EpidemicItemBean;
import com.brivitro.ztohand.delivery.DeliveryTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home page's epidemic line (after login): the first entry of the epidemic list is fetched (from the server
 * the setting names), kept for the home page and handed on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class EpidemicTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    @Test
    public void theFirstEntryIsFetchedAndKept() {
        EpidemicItemBean[] fetched = new EpidemicItemBean[1];
        EpidemicRepository.getInstance().fetchEpidemic(new NetCallback<EpidemicItemBean>() {
            @Override
            public void onSuccess(EpidemicItemBean data) {
                fetched[0] = data;
            }
        });
        DeliveryTestSupport.waitFor(() -> fetched[0] != null);
        assertEquals("本地疫况：今日无新增，收派件请佩戴口罩", fetched[0].getTitle());
        assertTrue(ShareManager.getInstance().getString("KEY_EPIDEMIC_INFO").contains(fetched[0].getUrl()));
    }
}
