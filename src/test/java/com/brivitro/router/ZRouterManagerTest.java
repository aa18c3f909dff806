package com.brivitro.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The URL router: an injected page opens with the URL's query as extras and the callback methods,
 * an injected handler gets the query as its request, an unknown path or a refused open reports so.
 */
@RunWith(RobolectricTestRunner.class)
public class ZRouterManagerTest {

    static RouterRequest handled;

    public static class EchoHandler implements ZTPRouterProtocol {
        @Override
        public void onHandler(Context context, RouterRequest request) {
            handled = request;
        }
    }

    private final List<String> events = new ArrayList<>();

    private final RouterCallback callback = new RouterCallback() {
        @Override
        public boolean beforeOpen(String path) {
            events.add("before " + path);
            return path.contains("blocked");
        }

        @Override
        public void afterOpen(String path) {
            events.add("after " + path);
        }

        @Override
        public void notFound(String path) {
            events.add("notFound " + path);
        }
    };

    @Before
    public void setUp() {
        ZRouterManager.getInstance().init(RuntimeEnvironment.getApplication());
        ZRouterManager.getInstance().injectActivity("zto://pages/detail", Activity.class);
        ZRouterManager.getInstance().injectHandler("zto://tasks/echo", EchoHandler.class);
    }

    @Test
    public void pagesAndHandlersOpenByUrl() {
        assertTrue(ZRouterManager.getInstance().open("zto://pages/detail?billCode=73001&from=h5", callback, "onDone"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals("73001", intent.getStringExtra("billCode"));
        assertEquals("h5", intent.getStringExtra("from"));
        assertEquals("onDone", intent.getStringArrayExtra("ROUTER_CALL_BACK_METHODS_KEY")[0]);

        assertTrue(ZRouterManager.getInstance().open("zto://tasks/echo?n=2", callback));
        assertEquals("tasks", handled.host);
        assertEquals("2", handled.params.get("n"));
        assertEquals("[before zto://pages/detail?billCode=73001&from=h5, after zto://pages/detail, "
                + "before zto://tasks/echo?n=2, after zto://tasks/echo]", events.toString());
    }

    @Test
    public void unknownOrRefusedPathsOpenNothing() {
        assertFalse(ZRouterManager.getInstance().open("zto://pages/missing", callback));
        assertFalse(ZRouterManager.getInstance().open("zto://pages/detail?blocked=1", callback));
        assertEquals("[before zto://pages/missing, notFound zto://pages/missing, before zto://pages/detail?blocked=1]", events.toString());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
