/*
 * Wraps one URCap's ProgramContribution, set once, so the provider can treat it as a URCap that
 * contributes program nodes.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.contributions.URCap;

/**
 * A URCap that contributes program nodes.
 */
public class URCapProgram implements URCap {

    private final ProgramContribution programContribution;

    public URCapProgram(ProgramContribution programContribution) {
        this.programContribution = programContribution;
    }

    public ProgramContribution getProgramContribution() {
        return programContribution;
    }
}
