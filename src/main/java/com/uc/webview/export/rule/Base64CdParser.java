/*
 * Handles a Base64-wrapped rule file. parse reads the file named by data, Base64-decodes its
 * content, takes the "cms_webviewsdk" string from the decoded JSON and hands that string to the
 * parent parser as its data. The parent does the actual rule parsing. This parser adds no rules of
 * its own, so getCds on it falls through to the parent's rules. A parent must be set before parse
 * is called.
 */
package com.uc.webview.export.rule;

import android.util.Base64;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@NBSInstrumented
public class Base64CdParser extends CdParser 
{
    static
    {
        if (0 != 0)
        {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
    }

    private static final boolean printLog             = CDController.enablePrintLog();
    private static final String TAG              = Base64CdParser.class.getSimpleName();

	public Base64CdParser()
	{
		super();
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
	}
	
	public Base64CdParser(String data)
	{
		super(data);
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
	}
	/**
	 * Reads the file, Base64-decodes its content and returns the
	 * "cms_webviewsdk" entry of the JSON inside, or null.
	 */
	private static String decodeBase64(String fileString)
	{
		if (0 != 0)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String fileContent = CdTextUtils.readFile(fileString);
		String data = null;
		if (fileContent == null)
		{
			return null;
		}
		try 
		{
			// NO_WRAP decoding is used. A JSONException, or a ClassCastException when the entry is
			// not a string, leaves data null, so the caller treats it the same as an unreadable
			// file.
			byte[] buffer = Base64.decode(fileContent, Base64.NO_WRAP);
			JSONObject json = NBSJSONObjectInstrumentation.init(new String(buffer));
			data = (String)json.get("cms_webviewsdk");
		} 
		catch (JSONException e) 
		{
		    if (CDController.enablePrintLog())
            {
                e.printStackTrace();
            }
		} 
		catch (ClassCastException e)
		{
		    if (CDController.enablePrintLog()) 
            {
                e.printStackTrace();
            }
		}
		return data;
	}

	@Override
	public final void parse() 
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	    if (CDController.enablePrintLog())
        {
            Log.v(TAG, "data: " + data + " parser: " + parent);
        }
        // Without a parent the decoded text has nowhere to go, so parse does nothing. A null or
        // empty result also skips the parent, which keeps its earlier data and rules.
        if (parent != null)
		{
			String content = decodeBase64(data);
			if (content != null && !content.isEmpty())
			{
				parent.setData(content);
				parent.parse();
			}
		}
	}

}
