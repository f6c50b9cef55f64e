// Stand-in for the host program's URCapDeviceRegistrationManagerProvider, handed in by the host.
package com.ur.polyscope.urcaps.device;

import com.ur.urcap.api.domain.device.DeviceRegistrationManager;

public interface URCapDeviceRegistrationManagerProvider {

    <T extends DeviceRegistrationManager> T get(Class<T> registrationManagerClass, Class<?> urcapClass);
}
