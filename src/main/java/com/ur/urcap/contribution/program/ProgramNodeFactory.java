package com.ur.urcap.contribution.program;

import com.ur.view.polyscope.module.programs.ProgramModule;

/**
 * A factory of program nodes that a URCap contributes, found by its id.
 */
public interface ProgramNodeFactory extends ProgramModule.ContributableProgramNodeFactory {

    String getId();
}
