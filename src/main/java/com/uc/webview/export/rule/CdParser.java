/*
 * Base of a chain of parsers. Each parser holds its input in data, may pass transformed input to a
 * parent parser, and collects rules in its own list. Subclasses must override parse. getCds walks
 * from a parser through its parents, so the head of a chain reports the rules found by whichever
 * stage actually parsed them.
 */
package com.uc.webview.export.rule;

import java.util.ArrayList;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class CdParser
{
	protected ArrayList<Rule> cds;
	protected String data;
	protected CdParser parent;

	public CdParser()
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		cds = new ArrayList<Rule>(12);
	}

	public CdParser(String data)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		cds = new ArrayList<Rule>(12);
		this.data = data;
	}

	public final void setData(String data)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		this.data = data;
	}

	public final void setParent(CdParser parent)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		this.parent = parent;
	}

	public void parse()
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// The base parse always throws, so every concrete parser must override it.
		throw new RuntimeException("CDParser.parser abstract function called: must be overriden!");
	}

	public final ArrayList<Rule> getCds()
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		CdParser p = this;
		// The walk stops at the first non-empty list, or at the end of the chain, where that last
		// parser's empty list is returned. For example, an RSA stage with no rules whose parent
		// JSON stage holds 3 rules returns the JSON stage's 3. The live list is returned, not a
		// copy.
		while (p.cds.isEmpty() && p.parent != null)
		{
			p = p.parent;
		}
		return p.cds;
	}

	protected final boolean addCd(Rule rule)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return cds.add(rule);
	}

	protected final void clearCds()
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		cds.clear();
	}

	@Override
	public String toString()
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		String str = "";
		for (Rule rule : cds)
		{
			str += "\n" + rule.toString();
		}
		return str;
	}
}
