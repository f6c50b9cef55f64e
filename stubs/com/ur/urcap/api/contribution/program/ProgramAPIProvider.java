// Stand-in for the URCap API's ProgramAPIProvider.
package com.ur.urcap.api.contribution.program;

import com.ur.urcap.api.domain.SystemAPI;

public interface ProgramAPIProvider {

    SystemAPI getSystemAPI();
}
