package com.milavan.sdk.common.weex.extend.component;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.MediaController;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.dom.WXDomObject;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXComponentProp;
import com.taobao.weex.ui.component.WXVContainer;

/**
 * "video": plays the video at src with the platform's controls; "playStatus" play or pause.
 */
public class VideoView extends WXComponent<android.widget.VideoView> {

    public VideoView(WXSDKInstance instance, WXDomObject dom, WXVContainer parent) {
        super(instance, dom, parent);
    }

    @Override
    protected android.widget.VideoView initComponentHostView(@NonNull Context context) {
        android.widget.VideoView video = new android.widget.VideoView(context);
        video.setMediaController(new MediaController(context));
        return video;
    }

    @WXComponentProp(name = "src")
    public void setSrc(String src) {
        getHostView().setVideoURI(Uri.parse(src));
    }

    @WXComponentProp(name = "playStatus")
    public void setPlayStatus(String status) {
        if ("play".equals(status)) {
            getHostView().start();
        } else if ("pause".equals(status)) {
            getHostView().pause();
        }
    }
}
