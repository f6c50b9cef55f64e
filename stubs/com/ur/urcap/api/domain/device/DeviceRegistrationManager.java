// Stand-in for the URCap API's DeviceRegistrationManager (only the type is used here).
package com.ur.urcap.api.domain.device;

public interface DeviceRegistrationManager {
}
