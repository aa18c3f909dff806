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

    /** every activity @Route of the generated tables gives an intent for its own class */
    @Test
    @SuppressWarnings("unchecked")
    public void everyActivityRouteOpensByItsPath() throws Exception {
        java.util.Map<String, Class<? extends com.alibaba.android.arouter.facade.template.IRouteGroup>> groups = new java.util.HashMap<>();
        ((com.alibaba.android.arouter.facade.template.IRouteRoot) Class
                .forName("com.alibaba.android.arouter.routes.ARouter$$Root$$app")
                .getDeclaredConstructor().newInstance()).loadInto(groups);
        int opened = 0;
        for (Class<? extends com.alibaba.android.arouter.facade.template.IRouteGroup> group : groups.values()) {
            java.util.Map<String, com.alibaba.android.arouter.facade.model.RouteMeta> routes = new java.util.HashMap<>();
            group.getDeclaredConstructor().newInstance().loadInto(routes);
            for (java.util.Map.Entry<String, com.alibaba.android.arouter.facade.model.RouteMeta> route : routes.entrySet()) {
                com.alibaba.android.arouter.facade.model.RouteMeta meta = route.getValue();
                if (meta.getType() != com.alibaba.android.arouter.facade.enums.RouteType.ACTIVITY) {
                    continue;
                }
                // the table's key is the path as written; ARouter's compiler lower-cases meta.getPath()
                Intent intent = RouterUtil.getIntent(RuntimeEnvironment.getApplication(), route.getKey());
                assertEquals(meta.getPath(), meta.getDestination().getName(), intent.getComponent().getClassName());
                opened++;
            }
        }
        org.junit.Assert.assertTrue(opened > 0);
    }

    @Test(expected = NoRouteFoundException.class)
    public void anUnknownPathHasNoIntent() {
        RouterUtil.getIntent(RuntimeEnvironment.getApplication(), "/nowhere/page");
    }
}
