/*
 * Dynamic proxy handler that implements an interface named at run time. Each call on the proxy is
 * routed to a method of the same name on this handler. setClsName loads the interface and builds
 * the proxy around this handler. invoke maps parameter types and arguments through
 * convertToLocalClass, runs the matching method through ReflectionUtil and returns that method's
 * result.
 */
package com.milavan.wireless.reflection;

import com.alibaba.fastjson.JSON;
import com.milavan.wireless.locus.util.LogUtil;
import com.milavan.wireless.locus.util.StringUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public abstract class BaseInvocationHandler implements InvocationHandler {

    private Object  proxyObject;
    private String  clsName;
    private Class<?> proxyClass;
    
    public BaseInvocationHandler(String clsName){
       setClsName(clsName);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        /**
         * 参数类型转换
         */
        Class<?>[] paramClazzs = dealRemoteClassToLocalClass(method.getParameterTypes());
        Object[] paramObjs = dealRemoteObjsToLocalObjs(args);
        
        // The method is looked up on this handler by name and by the converted parameter types, so
        // a subclass method must match both.
        ReflectionUtil.Result result = ReflectionUtil.exeMethod(this, method.getName(), paramObjs, paramClazzs);
        if (result.isSuccess()) {
            LogUtil.d(this.getClass().getSimpleName(), "exe handler method success:"
                    + method.getName());
            return result.getObjResult();
        } else {
            LogUtil.d(this.getClass().getSimpleName(), "exe handler method error:"
                    + method.getName());
        }
        // A failed lookup or call is only logged and yields null.
        return null;
    }
    
    /**
     * Hook for subclasses: a returned class replaces the given one, while the default null leaves
     * every type unchanged.
     */
    protected Class<?> convertToLocalClass(Class<?> remoteConfigVO){
        return null;
    }

    private Class<?>[] dealRemoteClassToLocalClass(Class<?>[] paramClazzs) {
        if (paramClazzs == null) {
            paramClazzs = new Class<?>[0];
        }
        for (int index = 0, size = paramClazzs.length; index < size; index++) {
            Class<?> clzz = convertToLocalClass(paramClazzs[index]);
            if (clzz != null) {
                paramClazzs[index] = clzz;
            }
        }
        return paramClazzs;
    }

    private Object[] dealRemoteObjsToLocalObjs(Object[] paramObjs) {
        if (paramObjs == null) {
            paramObjs = new Object[0];
        }
        for (int index = 0, size = paramObjs.length; index < size; index++) {
            Object paramObj = paramObjs[index];
            if (paramObj == null) {
                continue;
            }
            // The lookup uses the argument's runtime class, not the declared parameter type.
            Class<?> clz = convertToLocalClass(paramObj.getClass());
            if (clz != null) {
                // Converts by serializing with fastjson and parsing back into the local class, so
                // only the properties fastjson writes out survive the copy.
                String jsonStr = JSON.toJSONString(paramObj);
                paramObj = JSON.parseObject(jsonStr, clz);
                paramObjs[index] = paramObj;
            }
        }
        return paramObjs;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
        // A blank name leaves the class and the proxy as they were.
        if (StringUtils.isBlank(this.clsName)) {
            return;
        }
        ReflectionUtil.Result result = ReflectionUtil.getClassByName(this.clsName);
        if (result.isSuccess()) {
            proxyClass = result.getClsResult();
        }
        // The proxy is kept only when creation succeeds; otherwise getProxyObject keeps returning
        // its earlier value, which starts as null.
        result = ReflectionUtil.createInterfaceProxyInstance(getClsName(), this);
        if (result.isSuccess()) {
            proxyObject = result.getObjResult();
        }
    }

    public String getClsName() {
        return clsName;
    }

    public Class<?> getProxyClass() {
        return proxyClass;
    }

    public Object getProxyObject() {
        return proxyObject;
    }



}
