package com.ur.urcap.contribution.program;

import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.List;

/**
 * Serves the program contributions of the URCaps, and placeholders for those that are missing.
 */
public interface URCapProgramProvider {

    List<URCapProgram> getProgramContributions();

    ContributableProgramNode createMissingProgramContribution(TypedProgramNodeModel model, String nodeId);

    ProgramModule.ContributableProgramNodeFactory getContributableProgramNodeFactory(String nodeId);
}
