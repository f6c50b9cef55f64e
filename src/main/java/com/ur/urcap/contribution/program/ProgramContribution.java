/*
 * Keeps the collection of factories it is given and returns that same collection, so later changes
 * to it show through the getter.
 */
package com.ur.urcap.contribution.program;

import java.util.Collection;

/**
 * The program node factories that one URCap contributes.
 */
public class ProgramContribution {

    private final Collection<ProgramNodeFactory> programNodeFactories;

    public ProgramContribution(Collection<ProgramNodeFactory> programNodeFactories) {
        this.programNodeFactories = programNodeFactories;
    }

    public Collection<ProgramNodeFactory> getProgramNodeFactories() {
        return programNodeFactories;
    }
}
