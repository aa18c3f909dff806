package com.brivitro.ztohand.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.evrovel.zto.sys.R;
import com.brivitro.ztohand.ui.widget.marqueeview.MarqueeView;

/**
 * ButterKnife binding of HomeFragment: the views it binds and its click handlers.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    private View viewimgBtnAnswer;
    private View viewrelDelivery;
    private View viewqianshou_number;
    private View viewivRedPacket;
    private View viewtoolbarLeftImv;
    private View viewrelTicket;
    private View viewtvCalled;
    private View viewgif_image;
    private View viewrelPickup;
    private View viewR_id______________lanjian_number;
    private View viewsearch_tv;
    private View viewiv_voice;
    private View viewenter_route_id;
    private View viewclose_epidemic_id;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.enterRoute = Utils.findRequiredViewAsType(source, R.id.enter_route_id, "field 'enterRoute'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
        target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gif_image, "field 'gifImageView'", ImageView.class);
        target.marqueeNotice = Utils.findRequiredViewAsType(source, R.id.marqueeNotice, "field 'marqueeNotice'", MarqueeView.class);
        target.toolbarLeftImv = Utils.findRequiredViewAsType(source, R.id.toolbarLeftImv, "field 'toolbarLeftImv'", ImageView.class);
        target.shoujian_number = Utils.findRequiredViewAsType(source, R.id.shoujian_number, "field 'shoujian_number'", TextView.class);
        target.paijian_number = Utils.findRequiredViewAsType(source, R.id.paijian_number, "field 'paijian_number'", TextView.class);
        target.lanjian_number = Utils.findRequiredViewAsType(source, R.id.lanjian_number, "field 'lanjian_number'", TextView.class);
        target.qianshou_number = Utils.findRequiredViewAsType(source, R.id.qianshou_number, "field 'qianshou_number'", TextView.class);
        target.tvTicket = Utils.findRequiredViewAsType(source, R.id.tvTicket, "field 'tvTicket'", TextView.class);
        target.tvCalled = Utils.findRequiredViewAsType(source, R.id.tvCalled, "field 'tvCalled'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, com.brivitro.ui.R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.imgAvatar, "field 'imgAvatar'", ImageView.class);
        target.epidemicNotice = Utils.findRequiredViewAsType(source, R.id.epidemic_notice, "field 'epidemicNotice'", MarqueeView.class);
        target.imgBtnAnswer = Utils.findRequiredViewAsType(source, R.id.imgBtnAnswer, "field 'imgBtnAnswer'", ImageButton.class);
        target.ivRedPacket = Utils.findRequiredViewAsType(source, R.id.ivRedPacket, "field 'ivRedPacket'", ImageView.class);
        target.epidemicLayout = Utils.findRequiredViewAsType(source, R.id.epidemic_hint_layout, "field 'epidemicLayout'", RelativeLayout.class);
        target.ponit = Utils.findRequiredViewAsType(source, R.id.ponit, "field 'ponit'", ImageView.class);
        target.topHalfBg = Utils.findRequiredViewAsType(source, R.id.top_half_bg, "field 'topHalfBg'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.brivitro.sso.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View viewimgBtnAnswerFound = Utils.findRequiredView(source, R.id.imgBtnAnswer, "method 'onClick'");
        viewimgBtnAnswer = viewimgBtnAnswerFound;
        viewimgBtnAnswerFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewrelDeliveryFound = Utils.findRequiredView(source, R.id.relDelivery, "method 'onClick'");
        viewrelDelivery = viewrelDeliveryFound;
        viewrelDeliveryFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewqianshou_numberFound = Utils.findRequiredView(source, R.id.qianshou_number, "method 'onClick'");
        viewqianshou_number = viewqianshou_numberFound;
        viewqianshou_numberFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewivRedPacketFound = Utils.findRequiredView(source, R.id.ivRedPacket, "method 'onClick'");
        viewivRedPacket = viewivRedPacketFound;
        viewivRedPacketFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewtoolbarLeftImvFound = Utils.findRequiredView(source, R.id.toolbarLeftImv, "method 'onClick'");
        viewtoolbarLeftImv = viewtoolbarLeftImvFound;
        viewtoolbarLeftImvFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewrelTicketFound = Utils.findRequiredView(source, R.id.relTicket, "method 'onClick'");
        viewrelTicket = viewrelTicketFound;
        viewrelTicketFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewtvCalledFound = Utils.findRequiredView(source, R.id.tvCalled, "method 'onClick'");
        viewtvCalled = viewtvCalledFound;
        viewtvCalledFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewgif_imageFound = Utils.findRequiredView(source, R.id.gif_image, "method 'onClick'");
        viewgif_image = viewgif_imageFound;
        viewgif_imageFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewrelPickupFound = Utils.findRequiredView(source, R.id.relPickup, "method 'onClick'");
        viewrelPickup = viewrelPickupFound;
        viewrelPickupFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewR_id______________lanjian_numberFound = Utils.findRequiredView(source, R.id             .lanjian_number, "method 'onClick'");
        viewR_id______________lanjian_number = viewR_id______________lanjian_numberFound;
        viewR_id______________lanjian_numberFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewsearch_tvFound = Utils.findRequiredView(source, R.id.search_tv, "method 'onClick'");
        viewsearch_tv = viewsearch_tvFound;
        viewsearch_tvFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewiv_voiceFound = Utils.findRequiredView(source, R.id.iv_voice, "method 'onClick'");
        viewiv_voice = viewiv_voiceFound;
        viewiv_voiceFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewenter_route_idFound = Utils.findRequiredView(source, R.id.enter_route_id, "method 'onClick'");
        viewenter_route_id = viewenter_route_idFound;
        viewenter_route_idFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View viewclose_epidemic_idFound = Utils.findRequiredView(source, R.id.close_epidemic_id, "method 'onClick'");
        viewclose_epidemic_id = viewclose_epidemic_idFound;
        viewclose_epidemic_idFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.enterRoute = null;
        target.tvUserName = null;
        target.gifImageView = null;
        target.marqueeNotice = null;
        target.toolbarLeftImv = null;
        target.shoujian_number = null;
        target.paijian_number = null;
        target.lanjian_number = null;
        target.qianshou_number = null;
        target.tvTicket = null;
        target.tvCalled = null;
        target.scrollView = null;
        target.swipeRefreshLayout = null;
        target.tvWeather = null;
        target.imgAvatar = null;
        target.epidemicNotice = null;
        target.imgBtnAnswer = null;
        target.ivRedPacket = null;
        target.epidemicLayout = null;
        target.ponit = null;
        target.topHalfBg = null;
        target.recyclerView = null;
        viewimgBtnAnswer.setOnClickListener(null);
        viewimgBtnAnswer = null;
        viewrelDelivery.setOnClickListener(null);
        viewrelDelivery = null;
        viewqianshou_number.setOnClickListener(null);
        viewqianshou_number = null;
        viewivRedPacket.setOnClickListener(null);
        viewivRedPacket = null;
        viewtoolbarLeftImv.setOnClickListener(null);
        viewtoolbarLeftImv = null;
        viewrelTicket.setOnClickListener(null);
        viewrelTicket = null;
        viewtvCalled.setOnClickListener(null);
        viewtvCalled = null;
        viewgif_image.setOnClickListener(null);
        viewgif_image = null;
        viewrelPickup.setOnClickListener(null);
        viewrelPickup = null;
        viewR_id______________lanjian_number.setOnClickListener(null);
        viewR_id______________lanjian_number = null;
        viewsearch_tv.setOnClickListener(null);
        viewsearch_tv = null;
        viewiv_voice.setOnClickListener(null);
        viewiv_voice = null;
        viewenter_route_id.setOnClickListener(null);
        viewenter_route_id = null;
        viewclose_epidemic_id.setOnClickListener(null);
        viewclose_epidemic_id = null;
    }
}
