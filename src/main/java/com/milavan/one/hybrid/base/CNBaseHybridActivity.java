/*
 * Base activity for hybrid pages. It takes the page url and its query parameters from the intent's
 * data Uri, then builds a CNHybridController that gets the lifecycle callbacks, activity results
 * and the back key. onCreate sets the subclass layout, shows loading, parses the intent and then
 * creates the controller, but it does not render anything. renderPage loads mPageUrl with the
 * collected parameters, and every render or view callback hides loading.
 */
package com.milavan.one.hybrid.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.milavan.android.log.CNLog;
import com.milavan.phoenix.ParameterMaps;
import com.milavan.ui.BaseActivity;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class CNBaseHybridActivity extends BaseActivity implements IRenderListener
{
    private final String TAG = "CNBaseHybridActivity";

    protected CNHybridController mHybridController;

    /**
     * Set to an empty string when the Uri has no url parameter; stays null when the intent carries
     * no Uri.
     */
    protected String mPageUrl;

    /**
     * Stays null when the intent has no data Uri; otherwise it is filled by parseParams and sent
     * to the page by renderPage.
     */
    protected Map<String,String> mParamMap;


    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResrouce());
        showLoading();
        parseIntent();
        // This must follow parseIntent, because the controller is built with mPageUrl as it stands
        // at this point.
        mHybridController = new CNHybridController(this,mPageUrl,this);
    }

    /**
     * 由子类继承，返回页面布局
     */
    protected abstract int getLayoutResrouce();

    /**
     * 解析传递的参数
     */
    protected void parseIntent()
    {
        // With no data Uri, both mPageUrl and mParamMap stay null, and renderPage then does
        // nothing because TextUtils.isEmpty(null) is true.
        Uri uri = getIntent().getData();
        if( uri != null ) {
            mPageUrl = uri.getQueryParameter("url");
            if( mPageUrl == null ) {
                mPageUrl = "";
            }
            parseParams();
        }
    }

    private void parseParams()
    {
        mParamMap = new HashMap<String, String>();
        Uri uri = getIntent().getData();
        Map<String, String> params = null;
        try {
            // If this throws, the error is logged, params stays null and mParamMap is left empty.
            params = ParameterMaps.encodedQueryParameters(getIntent().getData());
        }
        catch (Exception e){
            CNLog.e(TAG, "ParameterMaps encodedQueryParameters error:" + uri);
        }
        if( params != null ) {
            Set<String> keys = params.keySet();
            // The url key is handled in a special way. Its value is decoded and parsed as a Uri,
            // each of that Uri's own query parameters becomes a top-level entry, and the url entry
            // itself keeps its encoded value. An outer key and an inner key with the same name
            // overwrite each other, so the one processed last wins.
            for( String key : keys ) {
                if (key.equals("url")){
                    injectParam(params,key);
                    mParamMap.put(key,params.get(key));
                    continue;
                }
                // Other keys are stored decoded, for example "a+b%21" becomes "a b!".
                mParamMap.put( key, decode(params.get(key)) );
            }
        }
    }

    private void injectParam(Map<String, String> params, String key)
    {
        // mParamMap is already created by parseParams before this runs.
        if (mParamMap!=null){
            Map<String,String> urlParams=ParameterMaps.encodedQueryParameters(Uri.parse(decode(params.get(key))));
            Set<String> innerKeys = urlParams.keySet();
            for ( String insideKey : innerKeys ){
                mParamMap.put(insideKey,urlParams.get(insideKey));
            }
        }
    }

    /**
     * 含非法 % 转义的值保持原样
     */
    private static String decode(String value)
    {
        try {
            // The one-argument decode uses the platform default charset and turns '+' into a
            // space.
            return URLDecoder.decode(value);
        }
        catch (IllegalArgumentException e){
            return value;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if( mHybridController != null ) {
            mHybridController.onResume();
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if( mHybridController != null ) {
            mHybridController.onPause();
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        if( mHybridController != null ) {
            mHybridController.onStart();
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        if( mHybridController != null ) {
            mHybridController.onStop();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Loading is hidden before the controller is torn down, so an indicator left open by a
        // failed render is closed too.
        super.onDestroy();
        hideLoading();
        if( mHybridController != null ) {
            mHybridController.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if( mHybridController != null ) {
            mHybridController.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // 有页面时拦截 Android Back 事件 返回为 true，其余按键交给系统
        if( keyCode == KeyEvent.KEYCODE_BACK) {
            // 发通知给 Javascript
            if( mHybridController != null ) {
                // An empty map is the event payload. Nothing here finishes the activity, so the
                // back key never leaves the page while a controller exists.
                mHybridController.sendEvent("back", new HashMap<String, Object>());
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewCreated(CNHybridController controller, View view)
    {
        hideLoading();
    }

    @Override
    public void onRenderSuccess(CNHybridController controller)
    {
        hideLoading();
    }

    @Override
    public void onRenderException(CNHybridController controller, String url, String message)
    {
        hideLoading();
    }

    @Override
    public void onRefreshSuccess(CNHybridController controller)
    {
        hideLoading();
    }

    protected void renderPage()
    {
        // This needs a non-empty url and a controller. The map is copied into an Object-valued
        // map, so url=a.html with id=7 renders a.html with {id: "7"}.
        if(!TextUtils.isEmpty(mPageUrl) && mHybridController!=null){
            HashMap<String, Object> params = new HashMap<String, Object>();
            if (mParamMap!=null){
                params.putAll(mParamMap);
            }
            mHybridController.renderPage(mPageUrl, params);
        }
    }

    /**
     * Empty hook: subclasses override this and hideLoading to show a real indicator.
     */
    protected void showLoading()
    {
    }

    protected void hideLoading()
    {
    }
}
