/*
 * Holds a key, a list of values and named condition lists, and decides whether another Rule
 * satisfies this one. The receiver's values and condition lists act as patterns: each entry
 * accepts a value by exact equality or as a regular expression, and the argument's entries are the
 * ones tested.
 */
package com.uc.webview.export.rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rule {

    String key;
    ArrayList<String> values;

    Map<String, ArrayList<String>> conditions;


    public Rule() {
        values = new ArrayList<String>(4);
        conditions = new HashMap<String, ArrayList<String>>();
    }

    public final void setKey(String key) {
        this.key = CdTextUtils.trimDelimiters(key);
    }

    public final void setValues(String values) {
        this.values.clear();
        this.values.addAll(CdTextUtils.splitList(values));
    }

    public final void addCondition(String name, ArrayList<String> values) {
        conditions.put(name, values);
    }

    // Every entry of value must equal or match (as a regex) some entry of key.
    public static boolean matchValues(ArrayList<String> key, ArrayList<String> value) {
        // result starts false, so an empty value list or an empty key list never matches. A key
        // entry that is not a valid regex makes String.matches throw PatternSyntaxException.
        boolean result = false;
        for (String v : value) {
            for (String k : key) {
                if (k.equals(v)) {
                    result = true;
                    break;
                } else if (v.matches(k)) {
                    result = true;
                    break;
                } else {
                    result = false;
                }
            }
            if (!result) {
                break;
            }
        }
        return result;
    }

    public final boolean matches(Rule rule) {
        boolean result = false;
        if (!key.equals(rule.key)) {
        } else if (!matchValues(values, rule.values)) {
        } else if (rule.conditions.isEmpty()) {
            result = true;
        } else {
            // Every condition of the argument needs a same-named condition here whose values
            // accept it; conditions present only here are ignored. Example: this has
            // os=[android.*] and rule has os=[android9], so the rule matches.
            for (Map.Entry<String, ArrayList<String>> candidate : rule.conditions.entrySet()) {
                result = false;
                for (Map.Entry<String, ArrayList<String>> condition : conditions.entrySet()) {
                    if (condition.getKey().equals(candidate.getKey())
                            && matchValues(condition.getValue(), candidate.getValue())) {
                        result = true;
                        break;
                    }
                }

                if (!result)
                    break;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        return "key: " + key + " value: " + values + " conditons: " + conditions;
    }
}
