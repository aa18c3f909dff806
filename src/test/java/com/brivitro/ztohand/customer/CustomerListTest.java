package com.brivitro.ztohand.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.customer.api.CustomerApi;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.brivitro.ztohand.customer.entity.CustomerTag;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Customers: a customer saved as the sender screen saves it is listed by the customer list and
 * handed back when picked; tags are saved and a phone already stored is found.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class CustomerListTest {

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    private static Object[] save(CustomerEditRequest request) {
        Object[] answer = new Object[2];
        CustomerApi.saveCustomer(request, (success, msg) -> {
            answer[0] = success;
            answer[1] = msg;
        });
        GatewayConnection.await(() -> answer[0] != null);
        return answer;
    }

    @Test
    public void savedCustomerIsListedAndPickedAsSender() {
        CustomerEditRequest request = new CustomerEditRequest();
        request.setName("王小明");
        request.setPhone("13800001111");
        request.setProfullname("浙江省");
        request.setCityfullname("杭州市");
        request.setCountyfullname("西湖区");
        request.setCustomerAddress("文三路 100 号");
        assertEquals(Boolean.TRUE, save(request)[0]);
        assertNotNull("the stored customer's id is kept for later edits", request.getId());

        ActivityController<CustomerListActivity> controller = Robolectric.buildActivity(CustomerListActivity.class).setup();
        CustomerListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rv_customer_list);
        GatewayConnection.await(() -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        View row = list.getChildAt(list.getAdapter().getItemCount() - 1);
        row.findViewById(R.id.con_customer_item).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(CustomerListActivity.RESULT_CUSTOMER, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        CustomerEditRequest picked = (CustomerEditRequest) result.getSerializableExtra("data");
        assertEquals("王小明", picked.getName());
        assertEquals("杭州市", picked.getCityfullname());
        assertEquals(request.getId(), picked.getId());
    }

    @Test
    public void customerWithoutPhoneIsRefused() {
        CustomerEditRequest request = new CustomerEditRequest();
        request.setName("无电话");
        Object[] answer = save(request);
        assertEquals(Boolean.FALSE, answer[0]);
        assertEquals("姓名和电话不能为空", answer[1]);
        assertNull(request.getId());
    }

    @Test
    public void taggedCustomerIsFoundByPhone() {
        CustomerTag tag = new CustomerTag();
        tag.setName("李四");
        tag.setPhone("13900002222");
        tag.setTag("大客户");
        Object[] saved = new Object[1];
        CustomerApi.saveTag(tag, (success, data, msg) -> saved[0] = success);
        GatewayConnection.await(() -> saved[0] != null);
        assertEquals(Boolean.TRUE, saved[0]);

        CustomerTag same = new CustomerTag();
        same.setPhone("13900002222");
        Object[] found = new Object[2];
        CustomerApi.checkTag(same, (success, data, msg) -> {
            found[0] = success;
            found[1] = data;
        });
        GatewayConnection.await(() -> found[0] != null);
        assertEquals("大客户", ((CustomerTag) found[1]).getTag());

        same.setPhone("13700000000");
        Object[] none = new Object[2];
        CustomerApi.checkTag(same, (success, data, msg) -> {
            none[0] = success;
            none[1] = data;
        });
        GatewayConnection.await(() -> none[0] != null);
        assertTrue((Boolean) none[0]);
        assertNull(none[1]);
    }
}
