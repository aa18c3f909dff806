package com.brivitro.ztohand.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brivitro.base.app.BaseApp;
import com.brivitro.ztohand.common.GatewayConnection;
import com.brivitro.ztohand.customer.entity.CustomerEditRequest;
import com.evrovel.zto.sys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The receiver screen the pickup record opens: a prefilled receiver is edited and, kept as a
 * frequent customer, saved on the server and handed back to the record screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class SenderActivityTest {

    @Before
    public void connect() {
        GatewayConnection.connect();
    }

    @After
    public void disconnect() {
        GatewayConnection.disconnect();
    }

    @Test
    public void editedReceiverIsSavedAndHandedBack() {
        CustomerEditRequest receiver = new CustomerEditRequest();
        receiver.setName("李四");
        receiver.setPhone("13900002222");
        receiver.setProfullname("浙江省");
        receiver.setCityfullname("杭州市");
        receiver.setCountyfullname("西湖区");
        receiver.setCustomerAddress("文一路1号");
        Intent intent = new Intent().putExtra("type", SenderActivity.TYPE_RECEIVER).putExtra("data", receiver);
        SenderActivity activity = Robolectric.buildActivity(SenderActivity.class, intent).setup().get();

        EditText street = activity.findViewById(R.id.etStreet);
        assertEquals("文一路1号", street.getText().toString());
        street.setText("文一路2号");
        ((CheckBox) activity.findViewById(R.id.cbFrequentlyCustomer)).setChecked(true);
        activity.findViewById(R.id.tijiao_tv).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        GatewayConnection.await(activity::isFinishing);
        assertEquals(1100, shadow.getResultCode());
        CustomerEditRequest saved = (CustomerEditRequest) shadow.getResultIntent().getSerializableExtra("data");
        assertEquals("文一路2号", saved.getCustomerAddress());
        assertEquals("insert", saved.getTypeOfThing());
        assertNotNull("the server's id comes back with the saved receiver", saved.getId());
    }
}
