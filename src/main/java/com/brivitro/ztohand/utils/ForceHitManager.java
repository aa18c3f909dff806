package com.brivitro.ztohand.utils;

import com.brivitro.base.ui.IBaseView;
import com.brivitro.ztohand.api.entity.response.ForceHitResponse;

/**
 * Keeps one manager bound to the view it was created with.
 */
public class ForceHitManager {

    private IBaseView view;
    /**
     * Volatile so a write of the shared instance is seen by other threads.
     */
    private volatile static ForceHitManager instance;

    private static final String ENCODED_STRINGS = "~UzAw~UzAx~UzAy~UzAz~5qOA5p+l5Y2H57qn~56Gu5a6a~";

    /**
     * The view is held for the manager's whole life, so a long-lived instance keeps that view
     * referenced.
     */
    private ForceHitManager(IBaseView view) {
        this.view = view;
    }

    public static ForceHitManager getInstance(IBaseView view) {
        return (ForceHitManager) com.security.inner.enhance.x.l(83887068, view);
    }

    public static void release() {
        com.security.inner.enhance.x.v(83887069);
    }

    public void handleForceHit(ForceHitResponse response) {
        com.security.inner.enhance.x.v(83887070, this, response);
    }

    public void hideDialog() {
        com.security.inner.enhance.x.v(83887071, this);
    }
}
