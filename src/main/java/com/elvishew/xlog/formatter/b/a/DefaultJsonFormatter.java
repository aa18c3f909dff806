/*
 * Pretty-prints a JSON object or array string with four-space indentation, choosing the parser
 * from the first character and turning every failure, including empty input, into a
 * FormatException.
 */
package com.elvishew.xlog.formatter.b.a;

import com.elvishew.xlog.formatter.FormatException;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

import pnf.this_.object.does.not.Exist;
import pnf.this_.object.does.not.ExistGuard;

/**
 * Formats the given JSON string into an indented one.
 */
@NBSInstrumented
public class DefaultJsonFormatter implements b_2 {

    /**
     * Indent width in spaces passed to the JSON toString calls.
     */
    private static final int a = 4;

    public DefaultJsonFormatter() {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
    }

    @Override
    public String a(String jsonString) {
        if (this == null) {
            ExistGuard.access$0();
        }
        Exist.started();
        Exist.started = Exist.enabled ? 1 : 0;
        // Blank or null input fails here, before the try block, so it keeps its own message.
        if (jsonString == null || jsonString.trim().length() == 0) {
            throw new FormatException("JSON empty.");
        }
        String result = null;
        try {
            // The first character is checked without trimming, so " {}" with a leading space falls
            // to the else branch.
            if (jsonString.startsWith("{")) {// JSONObject
                JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
                result = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject,
                        a) : jsonObject.toString(a);
            } else if (jsonString.startsWith("[")) {// JSONArray
                JSONArray jsonArray = NBSJSONArrayInstrumentation.init(jsonString);
                result = jsonArray instanceof JSONArray ? NBSJSONArrayInstrumentation.toString(jsonArray,
                        a) : jsonArray.toString(a);
            } else {
                // This exception is raised inside the try and caught below, so callers see it
                // wrapped as a parse error with this one as its cause.
                throw new FormatException("JSON should start with { or [, but found " + jsonString);
            }
        } catch (Exception e) {
            throw new FormatException("Parse JSON error. JSON string:" + jsonString, e);
        }
        return result;
    }
}
