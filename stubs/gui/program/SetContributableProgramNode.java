// Stand-in for the host program's SetContributableProgramNode.
package gui.program;

public interface SetContributableProgramNode {

    void setNode(ContributableProgramNode node);
}
