/*
 * Holds the rules one consumer has received and answers lookups and match checks against them.
 * Rules arrive in three ways: updateCDs replaces the whole list, addCDStruction updates or inserts
 * one rule by key, and merge adds only keys not yet present. The list stays null until the first
 * rules arrive, and every reader treats null as no rules. A static condition map, shared by all
 * instances and filled through updateConsumerCondition, supplies the current values that
 * contain(key, values) checks each rule's conditions against. Key lookups scan the list in order,
 * so the first rule with a given key wins.
 */
package com.uc.webview.export.rule;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.Guard;

public class CDConsumer implements CdReceiver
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
    private static final String  TAG              = CDConsumer.class.getSimpleName();
    /**
     * Returned by toString while no rule list has been set.
     */
    public static final String   sNoData          = "no data!";
	private ArrayList<Rule>      cds;

	/**
	 * Maps a condition name to its accepted values and is shared by every CDConsumer. A later
	 * update for the same name replaces the earlier list.
	 */
	private static Map<String, ArrayList<String>>            consumerConditions = new HashMap();
    
	public static void updateConsumerCondition(String key, String values)
    {
        if (0 != 0)
        {
            Guard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        if (printLog)
        {
            Log.v(TAG, "updateConsumerCondition (" + key + ", " + values + ")");
        }
        // Both arguments must be non-null. An empty key or empty values returns early, so the
        // entry already stored for that key is kept.
        if (key.isEmpty() ||values.isEmpty()) 
		{
			return;
		}
        ArrayList<String> valuesList  = CdTextUtils.splitList(values);

		consumerConditions.put(key, valuesList);
    }

	public CDConsumer()
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		this.cds = null;
	}

	public ArrayList<Rule> getCds() {
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		return this.cds;
	}

	public Rule getCd(String key) {
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		if (printLog)
		{
			Log.v(TAG, "getCd (" + key + ")");
		}
		if (cds != null)
		{
			Iterator<Rule> it = cds.iterator(); 
			while (it.hasNext())
			{
				Rule rule = (Rule)it.next();
				// rule.key is dereferenced here, so every stored rule needs a non-null key. A null
				// lookup key simply finds nothing.
				if (rule.key.equals(key))
				{
					return rule;
				}
			}
		}
		return null;
	}
	public int size()
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Returns 0 both before any rules are set and for an empty list.
		return cds == null ? 0 : cds.size();    
	}
	public Rule get(int i)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// When a list exists, an index outside 0..size()-1 throws IndexOutOfBoundsException from
		// ArrayList.
		return cds == null ? null : cds.get(i);     
	}

	public String getKey(int i)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// Unlike get, an index at or past size() yields null instead of throwing. A negative index
		// still throws.
		return cds != null && i < size() ? cds.get(i).key : null; 
	}

	public ArrayList<String> getValue(String key)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
		// The comparison calls key.equals, so key must be non-null whenever rules are present.
		if (cds != null)
		{
			Iterator<Rule> it = cds.iterator(); 
			while (it.hasNext())
			{
				Rule rule = (Rule)it.next();
				if (key.equals(rule.key))
				{
					return rule.values;
				}
			}
		}
		return null; 
	}

	public void addCDStruction(Rule rule)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	    if (CDController.enablePrintLog())
        {
            Log.v(TAG, "addCDStruction (" + rule + ")");
        }
        // This is an update-or-insert by key. An existing rule keeps its identity and position in
        // the list, but its values and conditions are replaced with the incoming rule's, so
        // references handed out earlier see the new content.
        Rule cd = getCd(rule.key);
        if (cd != null)
        {
            cd.values.clear();
            cd.values.addAll(rule.values);
            // Conditions are copied entry by entry through addCondition rather than by assigning
            // the incoming map.
            cd.conditions.clear();
            Iterator<Map.Entry<String, ArrayList<String>>> conditions = rule.conditions.entrySet().iterator();
            while (conditions.hasNext())
            {
                Entry<String, ArrayList<String>> condition = (Entry) conditions.next();
                cd.addCondition(condition.getKey(), condition.getValue());
            }
        } else
        {
            if (cds == null)
            {
                cds = new ArrayList<Rule>();
            }
            cds.add(rule);
        }
	}

	public void updateCDs(ArrayList<Rule> rules)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	    if (CDController.enablePrintLog())
        {
            Log.v(TAG, "updateCDs (" + rules + ")");
        }
        // An empty list is ignored, so this method never resets the rules to null or empty. A
        // non-empty list is copied into a new ArrayList, so later changes to the caller's list do
        // not reach this consumer; the Rule objects themselves are still shared.
        if (rules.size() > 0)
        {
            cds = new ArrayList<Rule>(rules);
        }
	}

	public boolean contain(String key)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	    if (printLog)
        {
            Log.v(TAG, "contain (" + key + ")");
        }
        if (cds != null)
        {
            Iterator<Rule> it = cds.iterator(); 
            while (it.hasNext())
            {
                Rule rule = (Rule)it.next();
                if (key.equals(rule.key))
                {
                    return true;
                }
            }
        }
        return false;
	}
	public boolean containWithConditions(String jsonCommands)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
        if (printLog)
        {
            Log.v(TAG, "containWithConditions (" + jsonCommands + ")");
        }
        boolean result = false;
        // Only strings carrying the JSON_CMD header are considered. The extracted value is parsed
        // as JSON, and only the first rule it yields is matched; any further rules are ignored.
        if (cds != null && CdTextUtils.matchesHeaderName(CDController.PREFIX_JSON_CMD, jsonCommands))
        {
            String json = CdTextUtils.extractValue(jsonCommands);
            CdParser parser = new JsonCdParser(json);
            parser.parse();
            if (!parser.getCds().isEmpty())
            {
                // If the JSON fails to parse, JsonCdParser clears its list and the isEmpty check
                // leaves the result false.
                result = contain((Rule) parser.getCds().get(0));
            }
        }
        return result;
	}
	/**
	 * Read rules from consumer and compare to consumerConditions from static variable
	 */
	public boolean contain(String key, String values)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	    boolean result = false;
        if (CDController.enablePrintLog())
        {
            Log.v(TAG, "contain (" + key + ", " + values + ")");
            Log.v(TAG, "contain consumerConditions(" + consumerConditions + ")");
        }
        // The check has two stages. First, the requested values must pass Rule.matchValues against
        // the stored rule's values. Then a temporary rule is built with the requested key and
        // values, plus the current shared values for each condition the stored rule declares; the
        // stored rule's matches gives the result. A declared condition with no registered values
        // is left out of the temporary rule.
        if (contain(key))
        {
            Rule rule = getCd(key);
            ArrayList<String> valuesList  = CdTextUtils.splitList(values);
            if (Rule.matchValues(rule.values, valuesList))
            {
                Rule ruleTmp = new Rule();
                ruleTmp.setKey(key);
                ruleTmp.setValues(values);
                Iterator<Entry<String, ArrayList<String>>> conditions = rule.conditions.entrySet().iterator();
                while (conditions.hasNext())
                {
                    Entry<String, ArrayList<String>> condition = (Entry) conditions.next();
                    ArrayList<String> consumerConditionValues = consumerConditions.get(condition.getKey());
                    if (consumerConditionValues != null
                            && !consumerConditionValues.isEmpty())
                    {
                        ruleTmp.addCondition(condition.getKey(),
                                consumerConditionValues);
                    }
                }
                result = rule.matches(ruleTmp);
            }
        }
        return result;		
	}

	/**
	 * True when any stored rule's matches accepts the given rule. Unlike contain(String), this
	 * goes through Rule.matches, not key equality.
	 */
	public boolean contain(Rule rule)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	    if (printLog)
        {
            Log.v(TAG, "contain (" + rule + ")");
        }
        if (cds != null)
        {
            Iterator<Rule> it = cds.iterator(); 
            while (it.hasNext())
            {
                Rule rule1 = (Rule)it.next();
                if (rule1.matches(rule))
                {
                    return true;
                }
            }
        }
        return false;
	}

	public void merge(CDConsumer consumer)
	{
		if (this == null)
		{
			Guard.access$0();
		}
		Exist.started();
		Exist.started = Exist.enabled ? 1 : 0;
	    if (CDController.enablePrintLog() && printLog)
        {
            Log.v(TAG, "merge (" + consumer + ")");
        }
        // A source with no rules leaves this consumer untouched. If this consumer has no rules
        // yet, it takes a copy of the source list. Otherwise only rules whose key is absent here
        // are added, so existing rules win over the source's.
        if (consumer.getCds() == null)
        {
            return;
        }
        if (cds == null)
        {
            updateCDs(consumer.getCds());
        } else
        {
            Iterator<Rule> it = consumer.getCds().iterator();
            while (it.hasNext())
            {
                Rule rule = (Rule)it.next();
                if (!contain(rule.key))
                {
                    addCDStruction(rule);
                }
            }
        }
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
	    String result;
        // Each rule's toString is placed on its own line, and the result ends with a newline.
        if (cds == null)
        {
            result = sNoData;
        } else
        {
            result = "";
            Iterator<Rule> it = cds.iterator();
            while (it.hasNext())
            {
                Rule rule = (Rule) it.next();
                result += rule.toString() + "\n";
            }
        }
        return result;
	}
}
