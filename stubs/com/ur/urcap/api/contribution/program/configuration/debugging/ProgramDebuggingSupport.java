// Stand-in for the URCap API's ProgramDebuggingSupport.
package com.ur.urcap.api.contribution.program.configuration.debugging;

public interface ProgramDebuggingSupport {

    void setAllowBreakpointOnNode(boolean isBreakpointAllowed);

    void setAllowBreakpointOnChildNodesInSubtree(boolean isBreakpointOnChildAllowed);

    void setAllowStartFromNode(boolean isStartFromNodeAllowed);

    void setAllowStartFromChildNodesInSubtree(boolean isStartFromChildNodeAllowed);
}
