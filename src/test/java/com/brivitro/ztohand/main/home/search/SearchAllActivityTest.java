package com.brivitro.ztohand.main.home.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivitro.ztohand.delivery.DeliveryTestSupport;
import com.brivitro.ztohand.main.MainActivity;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home tab's search field opens the search screen (route /main/home/search); a bill code shows
 * its status row and its receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAllActivityTest {

    @Before
    public void login() {
        DeliveryTestSupport.login();
    }

    @After
    public void logout() {
        DeliveryTestSupport.logout();
    }

    @Test
    public void homeSearchFindsTheDeliveryOfABillCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.findViewById(R.id.search_tv).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchAllActivity.class.getName(), opened.getComponent().getClassName());

        SearchAllActivity search = Robolectric.buildActivity(SearchAllActivity.class, opened).setup().get();
        search.search("731234567890", 1);
        TextView status = search.findViewById(R.id.status_tv);
        DeliveryTestSupport.waitFor(() -> "派件".contentEquals(status.getText()));
        assertEquals("731234567890", ((TextView) search.findViewById(R.id.billCode_tv)).getText().toString());
        DeliveryTestSupport.waitFor(() -> search.findViewById(R.id.frame_top).getVisibility() == View.VISIBLE
                && search.findViewById(R.id.waybill) != null);
        assertEquals(View.VISIBLE, search.findViewById(R.id.status_rl).getVisibility());
    }
}
