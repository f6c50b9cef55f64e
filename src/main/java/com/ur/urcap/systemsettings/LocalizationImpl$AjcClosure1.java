package com.ur.urcap.systemsettings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs getLocale_aroundBody0 with the state that the woven public method gave.
 */
public class LocalizationImpl$AjcClosure1 extends AroundClosure {

    public LocalizationImpl$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        return LocalizationImpl.getLocale_aroundBody0((LocalizationImpl) state[0], (JoinPoint) state[1]);
    }
}
