// Stand-in for the host program's ProgramModule (only its factory type is used here).
package com.ur.view.polyscope.module.programs;

public class ProgramModule {

    public interface ContributableProgramNodeFactory {
    }
}
