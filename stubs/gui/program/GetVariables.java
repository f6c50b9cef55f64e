// Stand-in for the host program's GetVariables.
package gui.program;

import com.ur.view.variables.core.Variable;

import java.util.Collection;

public interface GetVariables {

    Collection<Variable> getReferencedVariables();
}
