package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.Method;

/**
 * Stand-in for React Native: creates the native view of a JS component and applies its props
 * through the manager's {@link ReactProp} setters.
 */
public abstract class ViewManager<T extends View> {

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    public void updateProperties(T view, ReadableMap props) {
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop != null && props.hasKey(prop.name())) {
                Class<?> type = method.getParameterTypes()[1];
                Object value;
                if (props.isNull(prop.name())) {
                    value = null;
                } else if (type == ReadableMap.class) {
                    value = props.getMap(prop.name());
                } else if (type == boolean.class) {
                    value = props.getBoolean(prop.name());
                } else if (type == int.class) {
                    value = props.getInt(prop.name());
                } else if (type == double.class) {
                    value = props.getDouble(prop.name());
                } else {
                    value = props.getString(prop.name());
                }
                try {
                    method.invoke(this, view, value);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Error while updating prop " + prop.name(), e);
                }
            }
        }
    }
}
