/*
 * Holds four debugging permission flags for a program node: whether execution may pause on the
 * node or on nodes in its subtree, and whether it may start from the node or from a child node.
 * The URCap-facing setters write the flags and the plain getters let the host read them back. By
 * default pausing and starting are allowed on the node itself but not on its children.
 */
package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport;
import com.ur.urcap.proxy.SwitchableProxyCapable;

/**
 * Implementation of {@link ProgramDebuggingSupport}.
 */
public class ProgramDebuggingSupportImpl implements ProgramDebuggingSupport, SwitchableProxyCapable {
    private boolean canPauseOnNode = true;
    private boolean canPauseOnChildNodes = false;
    private boolean canStartFromNode = true;
    private boolean canStartFromChildNode = false;

    public boolean canPauseOnNode() {
        return canPauseOnNode;
    }

    public boolean canPauseOnChildNodes() {
        return canPauseOnChildNodes;
    }

    public boolean canStartFromNode() {
        return canStartFromNode;
    }

    public boolean canStartFromChildNode() {
        return canStartFromChildNode;
    }

    @Override
    public void setAllowBreakpointOnNode(boolean isBreakpointAllowed) {
        canPauseOnNode = isBreakpointAllowed;
    }

    @Override
    public void setAllowBreakpointOnChildNodesInSubtree(boolean isBreakpointOnChildAllowed) {
        canPauseOnChildNodes = isBreakpointOnChildAllowed;
    }

    @Override
    public void setAllowStartFromNode(boolean isStartFromNodeAllowed) {
        canStartFromNode = isStartFromNodeAllowed;
    }

    @Override
    public void setAllowStartFromChildNodesInSubtree(boolean isStartFromChildNodeAllowed) {
        canStartFromChildNode = isStartFromChildNodeAllowed;
    }

    /**
     * Empty body; the owning configuration switches this model's proxy to ignore instead.
     */
    @Override
    public void switchToIgnore() {
    }

}
