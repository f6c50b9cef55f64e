// Stand-in for the URCap API's SystemAPI.
package com.ur.urcap.api.domain;

import com.ur.urcap.api.domain.system.SystemSettings;

public interface SystemAPI {

    SystemSettings getSystemSettings();
}
