// Stand-in for the host program's TypedProgramNodeModel: a program node's data model, linked back
// to its node.
package gui.polyscope.contribution;

import com.ur.polyscope.persistence.TypedOptionsSection;

import gui.program.ContributableProgramNode;

import java.util.LinkedHashMap;

public class TypedProgramNodeModel extends TypedOptionsSection implements Cloneable {

    private ContributableProgramNode target;

    public void setTarget(ContributableProgramNode target) {
        this.target = target;
    }

    public ContributableProgramNode getTarget() {
        return target;
    }

    /**
     * The copy has its own entries, with the same values.
     */
    @Override
    @SuppressWarnings("unchecked")
    public TypedProgramNodeModel clone() {
        try {
            TypedProgramNodeModel copy = (TypedProgramNodeModel) super.clone();
            copy.primitives = (LinkedHashMap<String, String>) primitives.clone();
            copy.typed = (LinkedHashMap<String, Object>) typed.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
