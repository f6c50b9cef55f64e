/*
 * Unpacks two slots, the configuration and the join point, calls
 * getProgramDebuggingSupport_aroundBody6 and returns the debugging support it gives to the AspectJ
 * runtime.
 */
package com.ur.urcap.contribution.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Runs getProgramDebuggingSupport_aroundBody6 with the state that the woven public method gave.
 */
public class HTMLProgramNodeContributionConfigurationImpl$AjcClosure7 extends AroundClosure {

    public HTMLProgramNodeContributionConfigurationImpl$AjcClosure7(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        return HTMLProgramNodeContributionConfigurationImpl.getProgramDebuggingSupport_aroundBody6((HTMLProgramNodeContributionConfigurationImpl) state[0], (JoinPoint) state[1]);
    }
}
