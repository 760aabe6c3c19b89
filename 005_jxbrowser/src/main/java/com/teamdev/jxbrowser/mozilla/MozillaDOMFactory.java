/*
 * Wraps a DOM document in a dynamic proxy whose calls each run on the engine thread through
 * XPCOM.invokeAndWait. Every DOM-typed result is wrapped the same way, so nodes reached from the
 * document stay on that thread too. Proxied arguments are unwrapped before the engine sees them.
 * Object methods run directly on the caller's thread.
 */
package com.teamdev.jxbrowser.mozilla;

import com.teamdev.jxbrowser.dom.DOMFactory;
import com.teamdev.jxbrowser.gecko.xpcom.XPCOM;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.w3c.dom.Document;

/**
 * Makes a browser's document usable from any thread: every call on the document, and on the DOM
 * objects it returns, runs on the engine thread.
 */
public class MozillaDOMFactory implements DOMFactory {

    public MozillaDOMFactory(MozillaBrowser browser) {
    }

    public Document createDocument(Document document) {
        return (Document) wrap(document);
    }

    private static Object wrap(Object target) {
        // Null and objects already proxied by this class come back unchanged, so a node is never
        // wrapped twice.
        if (target == null || Proxy.isProxyClass(target.getClass()) && Proxy.getInvocationHandler(target) instanceof EngineThreadHandler) {
            return target;
        }
        List<Class<?>> domInterfaces = new ArrayList<Class<?>>();
        // Walks the class and its superclasses, collecting each directly implemented org.w3c.dom
        // interface once. A result such as a String or Integer finds none and is returned as is
        // below.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (i.getName().startsWith("org.w3c.dom.") && !domInterfaces.contains(i)) {
                    domInterfaces.add(i);
                }
            }
        }
        if (domInterfaces.isEmpty()) {
            return target;
        }
        // The collected interfaces must be visible from this class's loader, or newProxyInstance
        // throws IllegalArgumentException.
        return Proxy.newProxyInstance(MozillaDOMFactory.class.getClassLoader(), domInterfaces.toArray(new Class<?>[0]),
                new EngineThreadHandler(target));
    }

    private static Object unwrap(Object o) {
        // Hands the engine its own object for a proxied argument, such as the child passed to
        // appendChild.
        if (o != null && Proxy.isProxyClass(o.getClass()) && Proxy.getInvocationHandler(o) instanceof EngineThreadHandler) {
            return ((EngineThreadHandler) Proxy.getInvocationHandler(o)).target;
        }
        return o;
    }

    private static class EngineThreadHandler implements InvocationHandler {
        private final Object target;

        EngineThreadHandler(Object target) {
            this.target = target;
        }

        public Object invoke(Object proxy, final Method method, Object[] args) throws Throwable {
            // equals, hashCode and toString skip the engine thread. equals unwraps its argument,
            // so two proxies of one node compare by their targets.
            if (method.getDeclaringClass() == Object.class) {
                if (method.getName().equals("equals")) {
                    return target.equals(unwrap(args[0]));
                }
                return method.invoke(target, args);
            }
            // args is null for methods without parameters and is passed on as null.
            final Object[] targetArgs = args == null ? null : new Object[args.length];
            for (int i = 0; targetArgs != null && i < args.length; i++) {
                targetArgs[i] = unwrap(args[i]);
            }
            final AtomicReference<Object> result = new AtomicReference<Object>();
            final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
            XPCOM.invokeAndWait(new Runnable() {
                public void run() {
                    try {
                        result.set(method.invoke(target, targetArgs));
                    } catch (InvocationTargetException e) {
                        // The target's own exception, such as a DOMException, reaches the caller
                        // unwrapped.
                        failure.set(e.getCause());
                    } catch (IllegalAccessException e) {
                        failure.set(e);
                    }
                }
            });
            if (failure.get() != null) {
                throw failure.get();
            }
            // Results are wrapped again, so a returned Element or NodeList also runs its calls on
            // the engine thread.
            return wrap(result.get());
        }
    }
}
