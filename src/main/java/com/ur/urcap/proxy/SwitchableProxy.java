/*
 * Wraps an object in a dynamic proxy that first forwards every interface call to it. The proxy can
 * later be switched so that calls to void methods are dropped, while calls that return a value
 * still reach the object. The switch is one-way, since no method turns forwarding back on.
 */
package com.ur.urcap.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Util to create a SwitchableProxy.
 */
public class SwitchableProxy {

    private SwitchableProxy() {
    }

    /**
     * The proxy implements only the interfaces declared directly on the object's class, because
     * Class.getInterfaces leaves out those of superclasses. It is defined in the object's own
     * class loader.
     */
    public static <T extends SwitchableProxyCapable> T createForwardingProxy(final T realObject) {
        InvocationHandler handler = new SwitchableInvocationHandler(realObject);
        @SuppressWarnings({"unchecked"})
        T proxy = (T) Proxy.newProxyInstance(realObject.getClass().getClassLoader(),
                realObject.getClass().getInterfaces(),
                handler);

        return proxy;
    }

    /**
     * Proxy.getInvocationHandler throws IllegalArgumentException for an object that is not a proxy
     * instance.
     */
    public static void switchToIgnore(SwitchableProxyCapable proxy) {
        InvocationHandler handler = Proxy.getInvocationHandler(proxy);
        if (handler instanceof SwitchableInvocationHandler) {
            // The object is told first, while the handler still forwards; after the swap,
            // switchToIgnore is itself a void method and would be dropped.
            proxy.switchToIgnore();
            ((SwitchableInvocationHandler) handler).switchToIgnoreHandler();
        }
    }

    static class SwitchableInvocationHandler implements InvocationHandler {

        /**
         * Replaced once by switchToIgnoreHandler; each proxied call goes through whichever handler
         * is current.
         */
        private InvocationHandler handler;

        private final Object realObject;

        public SwitchableInvocationHandler(Object realObject) {
            this.realObject = realObject;
            this.handler = createForwardingHandler(realObject);
        }

        public void switchToIgnoreHandler() {
            this.handler = createIgnoreVoidMethodsHandler(realObject);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                return handler.invoke(proxy, method, args);
            } catch (InvocationTargetException e) {
                // Reflection wraps exceptions thrown by the real object; rethrowing the cause lets
                // callers see the original exception.
                throw e.getCause();
            }
        }

        private <T> InvocationHandler createForwardingHandler(final T realObject) {
            return new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    return method.invoke(realObject, args);
                }
            };
        }

        private <T> InvocationHandler createIgnoreVoidMethodsHandler(final T realObject) {
            return new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // Void methods return null without touching the real object; any method
                    // returning a value is still forwarded.
                    if (method.getReturnType().equals(void.class)) {
                        return null;
                    }
                    return method.invoke(realObject, args);
                }
            };
        }
    }
}
