package com.evrovel.zto.s;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.idl.face.platform.LivenessTypeEnum;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.security.inner.enhance.x;

import java.util.ArrayList;
import java.util.HashMap;

// Method bodies run through the protection runtime, keyed by method id.
@NBSInstrumented
public class ZTOFaceWelcomeActivity extends Activity
{
    private static final String encodedStrings = "RXll~SGVhZERvd24=~SGVhZExlZnQ=~SGVhZFJpZ2h0~SGVhZFVw~TW91dGg=~WlRPRmFjZVdlbGNvbWVBY3Rpdml0eSNvbkNyZWF0ZQ==~YW5kcm9pZC5wZXJtaXNzaW9uLkNBTUVSQQ==~YmVzdA==~YmVzdEltYWdl~aWRsLWxpY2Vuc2UuZmFjZS1hbmRyb2lk~aW1hZ2Vz~bGl2ZV9leWU=~bGl2ZV9tb3V0aA==~bm9uY2U=~cGl0Y2hfZG93bg==~cGl0Y2hfdXA=~c2lnbg==~dGltZXN0YW1w~eWF3X2xlZnQ=~eWF3X3JpZ2h0~enp0LWZhY2UtYW5kcm9pZA==~";

    public NBSTraceUnit _nbs_trace;

    private final String TAG = "ZTOFaceWelcomeActivity";

    /**
     * Created once per instance and private, so nested classes can reach it only through a static
     * accessor such as access$000.
     */
    private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener()
    {
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
            x.v(50331697, this, dialog, which);
        }
    };

    /**
     * The result is cast, so the handler for this id must return a DialogInterface.OnClickListener
     * or null, else a ClassCastException is thrown.
     */
    static DialogInterface.OnClickListener access$000(ZTOFaceWelcomeActivity activity)
    {
        return (DialogInterface.OnClickListener) x.l(50331698, activity);
    }

    private void faceLicense(HashMap params)
    {
        x.v(50331699, this, params);
    }

    /**
     * Unchecked cast: the raw result is taken as a list of LivenessTypeEnum without checking its
     * elements.
     */
    private ArrayList<LivenessTypeEnum> getLivenessList()
    {
        return (ArrayList) x.l(50331700, this);
    }

    private void initLib()
    {
        x.v(50331701, this);
    }

    private void setFaceConfig()
    {
        x.v(50331702, this);
    }

    void finishActivity()
    {
        x.v(50331703, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        x.v(50331704, this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        x.v(50331705, this);
    }

    /**
     * Each lifecycle method hands its own arguments, in declared order, under its own id; the ids
     * in this class run 50331697 to 50331712 without gaps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        x.v(50331706, this, savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        x.v(50331707, this, savedInstanceState);
    }

    @Override
    protected void onPostResume()
    {
        x.v(50331708, this);
    }

    @Override
    protected void onRestart()
    {
        x.v(50331709, this);
    }

    @Override
    protected void onResume()
    {
        x.v(50331710, this);
    }

    @Override
    protected void onStart()
    {
        x.v(50331711, this);
    }

    @Override
    protected void onStop()
    {
        x.v(50331712, this);
    }
}
