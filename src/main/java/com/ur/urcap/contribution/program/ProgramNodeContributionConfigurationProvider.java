/*
 * Builds a fresh ProgramNodeContributionConfigurationImpl for a program node service by combining
 * two injected dependencies with the service's URCap class, which the caller supplies. The
 * debugging support provider is passed through unchanged, so the configuration's constructor, not
 * this class, obtains the debugging model.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Provides a new {@link ProgramNodeContributionConfigurationImpl} using the
 * {@link URCapDeviceRegistrationManagerProvider} and
 * {@link ProgramDebuggingSupportImpl} Provider.
 */
public class ProgramNodeContributionConfigurationProvider {

    private final URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider;
    private final Provider<ProgramDebuggingSupportImpl> debuggingSupportProvider;

    @Inject
    public ProgramNodeContributionConfigurationProvider(
            final URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider,
            final Provider<ProgramDebuggingSupportImpl> debuggingSupportProvider) {
        this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
        this.debuggingSupportProvider = debuggingSupportProvider;
    }

    /**
     * Returns a new instance on each call; nothing is cached.
     */
    public ProgramNodeContributionConfigurationImpl get(final Class<?> serviceClass) {
        return new ProgramNodeContributionConfigurationImpl(deviceRegistrationManagerProvider,
                debuggingSupportProvider, serviceClass);
    }

}
