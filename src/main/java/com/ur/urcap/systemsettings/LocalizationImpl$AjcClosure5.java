package com.ur.urcap.systemsettings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs getUnitType_aroundBody4 with the state that the woven public method gave.
 */
public class LocalizationImpl$AjcClosure5 extends AroundClosure {

    public LocalizationImpl$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        return LocalizationImpl.getUnitType_aroundBody4((LocalizationImpl) state[0], (JoinPoint) state[1]);
    }
}
