package com.brivitro.base.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.brivitro.base.app.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApp.class)
public class RouterUtilTest {

    @Test
    public void routesOfTheGeneratedTablesOpenByPath() {
        Bundle extras = new Bundle();
        extras.putString("from", "test");
        Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/account/manager", extras);
        assertEquals("com.brivitro.account.manager.AccountListActivity", intent.getComponent().getClassName());
        assertEquals("test", intent.getStringExtra("from"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RouterUtil.navigate(activity, "/account/manager");
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.brivitro.account.manager.AccountListActivity", started.getComponent().getClassName());
    }

    @Test(expected = NoRouteFoundException.class)
    public void anUnknownPathHasNoIntent() {
        RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/nowhere/page");
    }
}
