package com.milavan.sdk.im;

import static com.milavan.sdk.SdkTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.milavan.sdk.SdkTestSupport;
import com.milavan.wireless.im.IMServiceEngine;
import com.milavan.wireless.im.conversation.Conversation;
import com.milavan.wireless.im.rpc.ImRpc;
import com.milavan.wireless.im.rpc.RpcModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The IM engine's server calls as the SDK makes them (IMInitialization's RPC module over the
 * workflow): a call the server refuses reaches the engine once, as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ImRpcFailureTest {

    @Test
    public void aRefusedCallIsHandedOnOnceAsAFailure() throws Exception {
        SdkTestSupport.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkTestSupport.login(activity, "10086");
        Field field = IMServiceEngine.class.getDeclaredField("rpcModule");
        field.setAccessible(true);
        RpcModule module = (RpcModule) field.get(IMServiceEngine.getInstance());

        // the server knows no IM user 9999
        final List<List<Conversation>> answers = new ArrayList<>();
        new ImRpc(module, 9999).listConversations(answers::add);
        // the workflow hands on the failure and then its end in one go
        waitFor(() -> !answers.isEmpty());
        assertEquals(1, answers.size());
        assertNull(answers.get(0));
    }
}
