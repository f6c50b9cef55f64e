// Stand-in for the host program's Contribution: a program node's contribution in the program tree.
package gui.polyscope.contribution;

import gui.program.ContributableProgramNode;

public interface Contribution extends Cloneable {

    void setId(String id);

    String getId();

    void setProgramNodeModel(TypedProgramNodeModel model);

    TypedProgramNodeModel getProgramNodeModel();

    boolean isChildrenAllowed();

    boolean isPlaceHolderRequired();

    ContributableProgramNode createNodeWithModelCloned();
}
