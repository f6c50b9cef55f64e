// Stand-in for the URCap API's DataModel (only the type is used here).
package com.ur.urcap.api.domain.data;

public interface DataModel {
}
