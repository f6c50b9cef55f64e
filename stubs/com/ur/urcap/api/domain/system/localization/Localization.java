// Stand-in for the URCap API's Localization.
package com.ur.urcap.api.domain.system.localization;

import java.util.Locale;

public interface Localization {

    Locale getLocale();

    Locale getLocaleForProgrammingLanguage();

    UnitType getUnitType();
}
