package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;

/**
 * Gives the view of a Swing program node, and is told while the service's createNode runs.
 */
public interface SwingProgramNodeViewProvider {

    SwingProgramNodeView getSwingProgramNodeView();

    void setInContributionConstructor(boolean isInContributionConstructor);
}
