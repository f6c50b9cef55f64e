package com.ur.urcap.systemsettings;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs getLocaleForProgrammingLanguage_aroundBody2 with the state that the woven public method gave.
 */
public class LocalizationImpl$AjcClosure3 extends AroundClosure {

    public LocalizationImpl$AjcClosure3(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        return LocalizationImpl.getLocaleForProgrammingLanguage_aroundBody2((LocalizationImpl) state[0], (JoinPoint) state[1]);
    }
}
