/*
 * Builds a proxy for any listener interface and appends each of its calls to one shared list;
 * every call returns null.
 */
package io.dcloud.ads.poly.adapter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Records every callback that a listener of the host's receives, as "name" or "name[args]".
 */
public final class Events implements InvocationHandler {
    public final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <T> T listener(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        // toString, equals and hashCode go to the handler itself, so printing or comparing a proxy
        // is not logged as a callback.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // The proxy passes null args for a method with no parameters, so only its name is logged.
        // Other calls append their arguments as Arrays.toString prints them, e.g.
        // onShowError[-5006, ad already shown].
        calls.add(args == null ? method.getName() : method.getName() + Arrays.toString(args));
        return null;
    }
}
