/*
 * Parses a JSON object into rules, one per top-level key. If a key's value is an object, the
 * rule's values come from its "value" string, and optional per-condition value lists come from its
 * "conditions" object. Any other value is read directly as the values string. A JSON or cast error
 * discards every rule gathered so far, so the result is either all rules or none.
 */
package com.uc.webview.export.rule;

import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

@NBSInstrumented
public class JsonCdParser extends CdParser 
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

    private static final boolean printLog       = CDController.enablePrintLog();

    private static final String TAG             = JsonCdParser.class.getSimpleName();
	
	public JsonCdParser()
	{
		super();
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
	}
	
	public JsonCdParser(String data)
	{
		super(data);
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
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
            Log.v(TAG, "data: " + data);
        }
	    if (data == null)
        {
            return;
        }
		try 
		{
			JSONObject json = NBSJSONObjectInstrumentation.init(data);
            Iterator<String> iterator = json.keys();
			while(iterator.hasNext())
			{
				Rule rule = new Rule();
				// The rule is added before its fields are filled, so if a later step throws it is
				// already in the list; the catch blocks then clear the whole list.
				addCd(rule);
				String key = iterator.next(); 
				rule.setKey(key);
                if (json.get(key) instanceof JSONObject)
				{
					JSONObject jsonTmp = (JSONObject) json.get(key);
					// getString throws JSONException when "value" is missing, and that discards
					// all rules.
					String values = jsonTmp.getString("value");
					rule.setValues(values);
					if (jsonTmp.has("conditions")) 
					{
						// A "conditions" entry that is not an object causes a ClassCastException,
						// which also clears all rules. Each condition's string is split into a
						// list by splitList, as in {"k":{"value":"a","conditions":{"c":"x,y"}}}.
						JSONObject jsonConditions = (JSONObject)jsonTmp.get("conditions");
						Iterator<String> keys = jsonConditions.keys();
						while (keys.hasNext())
						{
							String keyConditions = (String)keys.next();
							String str = jsonConditions.getString(keyConditions);
							ArrayList<String> list = CdTextUtils.splitList(str);
							rule.conditions.put(keyConditions, list);
						}
					}
					continue;
				} 
                // This handles the plain form: {"k":"a,b"} gives a rule with key k and values set
                // from the string "a,b".
                rule.setValues(json.getString(key));
			}
		}
        catch (JSONException e) 
        {
            if (CDController.enablePrintLog())
            {
                e.printStackTrace();
            }
            clearCds();
        }
        catch (ClassCastException e)
        {
            if (CDController.enablePrintLog()) 
            {
                e.printStackTrace();
            }
            clearCds();
        }
	}
}
