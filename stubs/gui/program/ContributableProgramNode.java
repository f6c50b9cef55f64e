// Stand-in for the host program's ContributableProgramNode: a program tree node that holds a
// contribution.
package gui.program;

import gui.polyscope.contribution.Contribution;

public class ContributableProgramNode {

    private final Contribution contribution;

    public ContributableProgramNode(Contribution contribution) {
        this.contribution = contribution;
    }

    public Contribution getContribution() {
        return contribution;
    }
}
