// Stand-in for the URCap API's CreationContext.
package com.ur.urcap.api.contribution.program;

public interface CreationContext {

    enum NodeCreationType {
        NEW, LOAD
    }

    NodeCreationType getNodeCreationType();
}
