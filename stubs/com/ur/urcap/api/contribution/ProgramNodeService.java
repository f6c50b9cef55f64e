// Stand-in for the URCap API's ProgramNodeService (HTML program node service).
package com.ur.urcap.api.contribution;

import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;

public interface ProgramNodeService {

    String getId();

    boolean isDeprecated();

    boolean isChildrenAllowed();

    String getTitle();

    ProgramNodeContribution createNode(URCapAPI api, DataModel dataModel);
}
