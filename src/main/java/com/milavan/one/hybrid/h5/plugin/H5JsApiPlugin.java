/*
 * An H5 container plugin that routes JS API events to hybrid modules by action name.
 * addActionHandler stores each module under "className.methodName", and onPrepare registers every
 * stored action with the event filter. handleEvent hands a matching event to its module and
 * returns that module's result, or false when no module matches.
 */
package com.milavan.one.hybrid.h5.plugin;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;
import com.milavan.one.hybrid.common.base.BaseCNCHybridModule;

import java.util.HashMap;
import java.util.Map;

public class H5JsApiPlugin extends H5SimplePlugin {
    private Map<String, BaseCNCHybridModule> actionModules = new HashMap<>();

    @Override
    public void onRelease() {

    }

    /**
     * Only actions already stored when this runs are registered, so handlers must be added before
     * the plugin is prepared.
     */
    @Override
    public void onPrepare(H5EventFilter filter){
        for(String action : actionModules.keySet()){
            filter.addAction(action);
        }
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext){
        String action = event.getAction();
        if(actionModules.containsKey(action)){
            BaseCNCHybridModule actionModule = actionModules.get(action);
            if(actionModule != null){
                return actionModule.handleH5Event(event, bridgeContext);
            }
        }
        return false;
    }

    public <T extends BaseCNCHybridModule> void addActionHandler(String className, String methodName, T actionHandler){
        String action = className + "." + methodName;
        // A second handler for the same action replaces the first.
        actionModules.put(action, actionHandler);
    }

    public static String getH5Action(H5Event event){
        return event.getAction();
    }

    /**
     * Splits at the first dot, so "A.b.c" gives class "A"; an action with no dot makes
     * substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    public static String getH5ActionClass(H5Event event){
        String action = event.getAction();
        return action.substring(0, action.indexOf("."));
    }

    /**
     * For "A.b.c" this returns "b.c"; with no dot, indexOf gives -1 and the whole action is
     * returned.
     */
    public static String getH5ActionMethod(H5Event event){
        String action = event.getAction();
        return action.substring(action.indexOf(".") + 1);
    }
}
