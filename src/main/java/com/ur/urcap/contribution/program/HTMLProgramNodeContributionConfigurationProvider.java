/*
 * Injectable factory that builds one configuration object per service class. It holds the shared
 * registration-manager provider and debugging-support provider and passes them to each
 * configuration.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;

import javax.inject.Inject;
import javax.inject.Provider;

public class HTMLProgramNodeContributionConfigurationProvider {
   private final URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider;
   private final Provider<ProgramDebuggingSupportImpl> debuggingSupportProvider;

   @Inject
   public HTMLProgramNodeContributionConfigurationProvider(URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider, Provider<ProgramDebuggingSupportImpl> debuggingSupportProvider) {
      this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
      this.debuggingSupportProvider = debuggingSupportProvider;
   }

   public HTMLProgramNodeContributionConfigurationImpl get(Class<?> serviceClass) {
      // Each call returns a new instance, and that instance's constructor asks the
      // debugging-support provider for a new object.
      return new HTMLProgramNodeContributionConfigurationImpl(this.deviceRegistrationManagerProvider, this.debuggingSupportProvider, serviceClass);
   }
}
