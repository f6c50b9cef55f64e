/*
 * Carries a node creation type fixed at construction and returns it unchanged from
 * getNodeCreationType, null included.
 */
package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.program.CreationContext;

/**
 * Implementation of {@link CreationContext}.
 */
public class ProgramNodeCreationContextImpl implements CreationContext {

    private final NodeCreationType nodeCreationType;

    public ProgramNodeCreationContextImpl(NodeCreationType nodeCreationType) {
        this.nodeCreationType = nodeCreationType;
    }

    @Override
    public NodeCreationType getNodeCreationType() {
        return nodeCreationType;
    }
}
