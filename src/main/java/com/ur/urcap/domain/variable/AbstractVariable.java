/*
 * Keeps the host variable it wraps, set once by the constructor, and returns it from
 * getRealVariable.
 */
package com.ur.urcap.domain.variable;

import com.ur.view.variables.core.Variable;

/**
 * A URCap's view of a host variable.
 */
public abstract class AbstractVariable {

    private final Variable realVariable;

    protected AbstractVariable(Variable realVariable) {
        this.realVariable = realVariable;
    }

    public Variable getRealVariable() {
        return realVariable;
    }
}
