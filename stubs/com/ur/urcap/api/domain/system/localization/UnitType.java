// Stand-in for the URCap API's UnitType.
package com.ur.urcap.api.domain.system.localization;

public enum UnitType {
    METRIC, IMPERIAL
}
