// Stand-in for the URCap API's URCapAPI (only the type is used here).
package com.ur.urcap.api.domain;

public interface URCapAPI {
}
