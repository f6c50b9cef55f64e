/*
 * Unpacks slot 0 as the configuration, slot 1 as the Class argument and slot 2 as the join point,
 * calls getDeviceRegistrationManager_aroundBody4 and returns its result to the AspectJ runtime.
 */
package com.ur.urcap.contribution.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs getDeviceRegistrationManager_aroundBody4 with the state that the woven public method gave.
 */
public class HTMLProgramNodeContributionConfigurationImpl$AjcClosure5 extends AroundClosure {

    public HTMLProgramNodeContributionConfigurationImpl$AjcClosure5(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        return HTMLProgramNodeContributionConfigurationImpl.getDeviceRegistrationManager_aroundBody4((HTMLProgramNodeContributionConfigurationImpl) state[0], (Class) state[1], (JoinPoint) state[2]);
    }
}
