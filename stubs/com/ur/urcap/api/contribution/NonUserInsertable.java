// Stand-in for the URCap API's NonUserInsertable marker.
package com.ur.urcap.api.contribution;

public interface NonUserInsertable {
}
