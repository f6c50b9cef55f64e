// Stand-in for the URCap API's SystemSettings.
package com.ur.urcap.api.domain.system;

import com.ur.urcap.api.domain.system.localization.Localization;

public interface SystemSettings {

    Localization getLocalization();
}
