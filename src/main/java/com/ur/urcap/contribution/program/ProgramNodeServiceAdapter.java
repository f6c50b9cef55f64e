package com.ur.urcap.contribution.program;

import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;

/**
 * Adapts a URCap's program node service to the program tree. The adapter is the factory of the
 * service's nodes.
 */
public interface ProgramNodeServiceAdapter extends ProgramNodeFactory {

    double getSortingId();

    boolean isDeprecated();

    boolean isChildrenAllowed();

    boolean isUserInsertable();

    boolean canPauseOnNode();

    boolean canPauseOnChildNodes();

    boolean canStartFromNode();

    boolean canStartFromChildNode();

    String getTitle();

    ProgramNodeContribution createNode(URCapAPI api, DataModel dataModel, boolean isCloningOrLoading);

    Class getURCapClass();
}
