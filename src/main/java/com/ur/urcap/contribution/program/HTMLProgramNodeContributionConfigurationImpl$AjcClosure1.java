/*
 * Lets the AspectJ runtime run the unwoven setDisplayOrderId body with slot 0 as the
 * configuration, slot 1 as the display order and slot 2 as the join point.
 */
package com.ur.urcap.contribution.program;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Runs setDisplayOrderId_aroundBody0 with the state that the woven public method gave.
 */
public class HTMLProgramNodeContributionConfigurationImpl$AjcClosure1 extends AroundClosure {

    public HTMLProgramNodeContributionConfigurationImpl$AjcClosure1(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        // Slot 1 arrives boxed, so Conversions.doubleValue turns it back into the double the body
        // takes.
        HTMLProgramNodeContributionConfigurationImpl.setDisplayOrderId_aroundBody0((HTMLProgramNodeContributionConfigurationImpl) state[0], Conversions.doubleValue(state[1]), (JoinPoint) state[2]);
        // The setter has no result, so the closure gives the runtime null.
        return null;
    }
}
