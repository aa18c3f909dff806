package com.milavan.sdk.cnvoiceinput.weexcomponent;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.milavan.sdk.cnvoiceinput.voiceanimation.AnimationFrameLayout;
import com.milavan.sdk.cnvoiceinput.voiceanimation.VoiceInputView;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * "cnc-voice-input": the voice input overlay. A tap starts or stops listening; the page is told
 * "recognize" ({text, isFinal}) for what is heard, and "cancel" or "next" for the buttons.
 */
public class VoiceInputComponent extends WXComponent<VoiceInputView> {

    public VoiceInputComponent(WXSDKInstance instance, WXDomObject dom, WXVContainer parent, boolean isLazy) {
        super(instance, dom, parent, isLazy);
    }

    @Override
    protected VoiceInputView initComponentHostView(@NonNull Context context) {
        final VoiceInputView view = new VoiceInputView(context);
        view.setRecognizingCallback(new AnimationFrameLayout.RecognizingResultCallback() {
            @Override
            public void onRecognizingResult(String text, boolean isFinal) {
                Map<String, Object> params = new HashMap<>();
                params.put("text", text);
                params.put("isFinal", isFinal);
                fireEvent("recognize", params);
                if (isFinal) {
                    view.updateFinishedTip(text, view.getListenState());
                }
            }
        });
        view.setVoiceInputListener(new AnimationFrameLayout.VoiceInputListener() {
            @Override
            public void onStartListen() {
                view.updateCommonTip(AnimationFrameLayout.STATE_LISTENING);
                view.listening();
            }

            @Override
            public void onStopListen() {
                view.updateCommonTip(AnimationFrameLayout.STATE_IDLE);
            }
        });
        view.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.cancelVoiceIfNeeded();
                fireEvent("cancel", new HashMap<String, Object>());
            }
        });
        view.setNextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.cancelVoiceIfNeeded();
                fireEvent("next", new HashMap<String, Object>());
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!view.cancelVoiceIfNeeded()) {
                    view.autoStartListen();
                }
            }
        });
        return view;
    }

    @WXComponentProp(name = "tip")
    public void setTip(String tip) {
        getHostView().updateTip(tip, getHostView().getResources().getString(com.milavan.sdk.cnvoiceinput.R.string.voice_next));
    }
}
