package com.evrovel.zto.s;

import com.security.inner.enhance.x;

import org.json.JSONObject;

class ZTOUploadIDCardActivity$5$1$1 implements Runnable
{

    final ZTOUploadIDCardActivity$5$1 parent;

    final JSONObject jsonObject;

    /**
     * Stores the reply together with its callback so that run can handle both later.
     */
    ZTOUploadIDCardActivity$5$1$1(ZTOUploadIDCardActivity$5$1 parent, JSONObject jsonObject)
    {
        this.parent = parent;
        this.jsonObject = jsonObject;
    }

    @Override
    public void run()
    {
        x.v(50331717, this);
    }
}
