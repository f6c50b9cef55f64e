/*
 * Wraps each given host variable in a new anonymous AbstractVariable that adds nothing.
 */
package com.ur.urcap.domain.variable;

import com.ur.view.variables.core.Variable;

/**
 * Wraps host variables for URCaps.
 */
public class VariableFactoryImpl {

    public AbstractVariable createVariable(Variable variable) {
        return new AbstractVariable(variable) {
        };
    }
}
