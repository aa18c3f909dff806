package com.evrovel.zto.s;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.security.inner.enhance.x;

class ZTOUploadIDCardActivity$5 implements Runnable
{
    private static final String encodedStrings = "L3VzZXJzL2N1cnJlbnQvY2VydC9pZGNhcmQ=~WlRPVXBsb2FkSURDYXJkQWN0aXZpdHk=~ZW1ibGVtX3BhZ2U=~aW5mb19wYWdl~5LiK5Lyg6Lqr5Lu96K+B5q2j6Z2i5aSn5bCP77ya~6K+35YWI5ouN5pGE6Lqr5Lu96K+B5L+h5oGv6aG1~6K+35YWI5ouN5pGE6Lqr5Lu96K+B5Zu95b696aG1~";

    final ZTOUploadIDCardActivity activity;

    final KProgressHUD hud;

    /**
     * Keeps the activity and progress HUD so that run and its nested callback can reach both;
     * neither field is reassigned.
     */
    ZTOUploadIDCardActivity$5(ZTOUploadIDCardActivity activity, KProgressHUD hud)
    {
        this.activity = activity;
        this.hud = hud;
    }

    @Override
    public void run()
    {
        x.v(50331720, this);
    }
}
