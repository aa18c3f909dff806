/*
 * Stand-in for the Weex engine (com.taobao.weex), an engine that cannot run here: it keeps the
 * registered modules and components and the instances the app makes; a module method runs when it
 * is called the way the JS bridge calls it (with its arguments and a JSCallback).
 */
package com.taobao.weex.dom;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** A component's node: its attributes and the events JS listens to on it. */
public class WXDomObject {
    private final Map<String, Object> attrs = new HashMap<String, Object>();
    private final Set<String> events = new HashSet<String>();

    public Map<String, Object> getAttrs() {
        return attrs;
    }

    public Set<String> getEvents() {
        return events;
    }
}
