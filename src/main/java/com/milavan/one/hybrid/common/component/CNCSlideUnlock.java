package com.milavan.one.hybrid.common.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.SeekBar;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * "cnc-sliding-unlock": slide to confirm. Let go before the end and the slider goes back; reach the
 * end and the page is told "unlock".
 */
public class CNCSlideUnlock extends WXComponent<SeekBar> {

    public CNCSlideUnlock(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected SeekBar initComponentHostView(@NonNull Context context) {
        SeekBar slider = new SeekBar(context);
        slider.setMax(100);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (seekBar.getProgress() >= seekBar.getMax()) {
                    Map<String, Object> params = new HashMap<>();
                    fireEvent("unlock", params);
                }
                seekBar.setProgress(0);
            }
        });
        return slider;
    }
}
