/*
 * Reads the file named by data and passes its content to the parent parser to parse. The parser
 * never collects rules of its own, so it only has an effect at the head of a chain with a parent
 * set.
 */
package com.uc.webview.export.rule;

import android.util.Log;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class FileCdParser extends CdParser 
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

    private static final boolean printLog         = CDController.enablePrintLog();
    private static final String TAG              = FileCdParser.class.getSimpleName();
	public FileCdParser()
	{
		super();
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
	}

	public FileCdParser(String data) 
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
            Log.v(TAG, "data: " + data + " parser: " + parent);
        }
        // A missing parent, an unreadable file or empty content all skip the parent, whose data
        // and rules then stay as they were.
        if (parent != null)
		{
			String content = CdTextUtils.readFile(data);
			if (content != null && !content.isEmpty())
			{
				parent.setData(content);
				parent.parse();
			}
		}
	}

}
