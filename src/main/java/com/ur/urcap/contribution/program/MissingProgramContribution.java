package com.ur.urcap.contribution.program;

import com.ur.urcap.domain.variable.VariableFactoryImpl;

import javax.inject.Inject;

/**
 * Stands in the program tree for a node whose URCap is not installed.
 */
public class MissingProgramContribution extends BaseProgramContribution {

    @Inject
    public MissingProgramContribution(VariableFactoryImpl variableFactory) {
        super(variableFactory);
    }
}
