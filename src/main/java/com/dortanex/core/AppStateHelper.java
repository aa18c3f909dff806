/*
 * Polls on a background handler thread whether the app's own process is in the foreground, and
 * reports each result to a listener. getInstance creates one shared instance, which owns a
 * ThreadHandler and passes itself to it as the callback. startCheck stores the context on that
 * thread and queues the first check. Each check then requeues itself every 3 seconds until
 * stopCheck removes the pending message. checkBackground compares the polled state with
 * mAppBackground, logs any change, and posts the state and a changed flag through mMainHandler.
 */
package com.dortanex.core;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.log.CRLog;
import com.common.tool.ThreadHandler;

import java.util.Iterator;
import java.util.List;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

class AppStateHelper implements Handler.Callback
{
    /**
     * bBackground is the stored state when the callback runs; bStateChanged is true only for the
     * poll that flipped it.
     */
    interface AppStateListener
    {
        void notifyAppState(boolean bBackground, boolean bStateChanged);
    }

    private static final String TAG = "AppStateHelper";
    /**
     * Delay in milliseconds between the end of one poll's scheduling and the next check message.
     */
    private static final int CHECK_BACKGROUND_INTERVAL = 3000; //3s

    /**
     * The only message value handleMessage acts on; any other value returns false.
     */
    private static final int MSG_CHECK_BACKGROUND = 0x3EB;

    static
    {
        if (0 != 0)
        {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }
    
    /**
     * Created lazily in getInstance under the class lock, then returned outside it.
     */
    private static AppStateHelper mInstanse = null;
    
    AppStateListener mListener = null;
    Context mContext = null;

    private ThreadHandler mCheckHandler = null;
    /**
     * Handler() binds to the looper of the thread that constructs the instance, so listener
     * callbacks run there; a thread without a looper makes the constructor throw.
     */
    private Handler mMainHandler = new Handler();
    /**
     * Last polled state, starting at false (foreground), so the first poll that finds the app in
     * the background reports a change.
     */
    boolean mAppBackground = false;
     
    private AppStateHelper()
    {
        if (this == null)
        {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        mCheckHandler = ThreadHandler.createHandler(TAG, this);
    }
    
    static AppStateHelper getInstance()
    {
        if (0 != 0)
        {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        synchronized (AppStateHelper.class)
        {
            // The whole test runs inside the lock, so concurrent first calls still build only one
            // instance.
            if ( mInstanse == null )
            {
                mInstanse = new AppStateHelper();
            }
        }
        return mInstanse;
    }
    
    public void startCheck(Context context)
    {
        if (this == null)
        {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Posted before the check message on the same queue, so mContext is set on the check
        // thread before the first poll reads it.
        mCheckHandler.post(new Runnable(){

            @Override
            public void run()
            {
                mContext = context;
            }
            
        });
        // Drops any pending check so that repeated startCheck calls keep a single polling chain
        // instead of starting parallel ones.
        mCheckHandler.removeMessages(MSG_CHECK_BACKGROUND);
        mCheckHandler.sendEmptyMessage(MSG_CHECK_BACKGROUND);
    }
    
    public void stopCheck()
    {
        if (this == null)
        {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Only removes the queued check; the context and listener stay set, so a later startCheck
        // resumes polling.
        mCheckHandler.removeMessages(MSG_CHECK_BACKGROUND);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        if (this == null)
        {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        int messageId = msg.what;
        boolean ret = true;
        switch (messageId)
        {
        case MSG_CHECK_BACKGROUND:
            checkBackground();
            break;
        default:
            // Returning false lets the Handler's own message handling take over for unknown
            // messages.
            ret = false;
            break;
        }
        return ret;
    }

    public void setStateListener(AppStateListener listener)
    {
        if (this == null)
        {
            Guard.fail();
        }
        Exist.started();
        mListener = listener;
    }

    private void checkBackground()
    {
        if (this == null)
        {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Removing first keeps at most one pending check, and requeuing before polling keeps the 3
        // s chain going however this poll turns out.
        mCheckHandler.removeMessages(MSG_CHECK_BACKGROUND);
        mCheckHandler.sendEmptyMessageDelayed(MSG_CHECK_BACKGROUND, CHECK_BACKGROUND_INTERVAL);
        
        final boolean bState = isAppBackground();
        boolean bChanged = false;
        if ( mAppBackground != bState )
        {
            mAppBackground = bState;

            CRLog.i(TAG, "app enter " + ((bState)?"background":"forground"));

            bChanged = true;
        }

        // A final copy so the posted runnable can capture this poll's change flag.
        final boolean bStateChanged = bChanged;
        mMainHandler.post(new Runnable(){

            @Override
            public void run() 
            {
                // Reads mAppBackground when the runnable runs, not the local bState.
                if ( mListener != null )
                {
                    mListener.notifyAppState(mAppBackground, bStateChanged);
                }
            }
        });
    }

    private boolean isAppBackground()
    {
        if (this == null)
        {
            Guard.fail();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        boolean ret = false;
        try
        {
            // Any exception here, for example from a null mContext, leaves the result at false,
            // which reports foreground.
            ActivityManager am = (ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningAppProcessInfo> running = am.getRunningAppProcesses();
            if ( running != null)
            {
                String packageName = mContext.getPackageName(); 
                Iterator<RunningAppProcessInfo> it = running.iterator();
                try
                {
                    // Only a process whose name equals the package name counts. If several match,
                    // the last one decides; if none match, the result stays false.
                    while ( it.hasNext() )
                    {
                        RunningAppProcessInfo pi = it.next();
                        if ( pi.processName.equals(packageName))
                        {
                            // Every importance other than IMPORTANCE_FOREGROUND counts as
                            // background, for example a visible but not foreground process.
                            ret = (pi.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
                        }
                    }
                }
                catch(Exception e)
                {
                    // keep the state found so far
                }
            }
        }
        catch(Exception ue)
        {
            ret = false;
        }
        
        return ret;
    }
}
