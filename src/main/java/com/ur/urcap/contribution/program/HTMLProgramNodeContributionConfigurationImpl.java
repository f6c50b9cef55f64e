/*
 * Holds the configuration a program node service fills in: a display order id, a lookup of device
 * registration managers for the service's class, and debugging support. Each public API method
 * builds a join point and passes a closure to UncaughtExceptionAspect; the real work sits in the
 * matching static aroundBody method. getDeviceRegistrationManager also passes through
 * NotNullArgumentAspect for its @NotNull parameter. Callers receive debugging support only through
 * a switchable forwarding proxy, which switchToIgnore turns off. The service adapter reads the
 * unwrapped object through getProgramDebuggingSupportModel.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.polyscope.valueobjects.aspects.NotNullArgumentAspect;
import com.ur.polyscope.valueobjects.aspects.UncaughtExceptionAspect;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.ProgramNodeConfiguration;
import com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;
import com.ur.urcap.proxy.SwitchableProxy;
import com.ur.urcap.proxy.SwitchableProxyCapable;

import javax.inject.Provider;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class HTMLProgramNodeContributionConfigurationImpl implements ProgramNodeConfiguration, SwitchableProxyCapable {
   /**
    * Stays 0.0 until a finite value is set through setDisplayOrderId.
    */
   private double displayOrderId;
   private final URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider;
   private final ProgramDebuggingSupportImpl programDebuggingSupport;
   /**
    * Wraps the same object as programDebuggingSupport; only this wrapper is handed to callers.
    */
   private final ProgramDebuggingSupport programDebuggingSupportProxy;
   private final Class<?> serviceClass;
   /**
    * Join-point descriptors for the three public methods, filled in once by ajc$preClinit from the
    * static initializer.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   private static JoinPoint.StaticPart ajc$tjp_2;

   HTMLProgramNodeContributionConfigurationImpl(URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider, Provider<ProgramDebuggingSupportImpl> debuggingSupportProvider, Class<?> serviceClass) {
      this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
      // The provider is called once, so each configuration owns a single debugging-support object
      // for its whole life.
      this.programDebuggingSupport = debuggingSupportProvider.get();
      this.serviceClass = serviceClass;
      this.programDebuggingSupportProxy = SwitchableProxy.createForwardingProxy(this.programDebuggingSupport);
   }

   public void setDisplayOrderId(double displayOrderId) {
      JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.doubleObject(displayOrderId));
      // The range check and the assignment run in setDisplayOrderId_aroundBody0, reached through
      // the closure inside the uncaught-exception aspect.
      UncaughtExceptionAspect.aspectOf().aroundMethod(new HTMLProgramNodeContributionConfigurationImpl$AjcClosure1(new Object[]{this, Conversions.doubleObject(displayOrderId), thisJoinPoint}).linkClosureAndJoinPoint(69648));
   }

   public <T extends DeviceRegistrationManager> T getDeviceRegistrationManager(@NotNull Class<T> registrationManagerClass) {
      JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_1, this, this, registrationManagerClass);
      // The returned manager is cast to the requested type T without a check at run time.
      return (T) UncaughtExceptionAspect.aspectOf().aroundMethod(new HTMLProgramNodeContributionConfigurationImpl$AjcClosure5(new Object[]{this, registrationManagerClass, thisJoinPoint}).linkClosureAndJoinPoint(69648));
   }

   public ProgramDebuggingSupport getProgramDebuggingSupport() {
      JoinPoint thisJoinPoint = Factory.makeJP(ajc$tjp_2, this, this);
      return (ProgramDebuggingSupport)UncaughtExceptionAspect.aspectOf().aroundMethod(new HTMLProgramNodeContributionConfigurationImpl$AjcClosure7(new Object[]{this, thisJoinPoint}).linkClosureAndJoinPoint(69648));
   }

   /**
    * Package-private access to the object behind the proxy; the service adapter reads the pause
    * and start flags from here.
    */
   ProgramDebuggingSupportImpl getProgramDebuggingSupportModel() {
      return this.programDebuggingSupport;
   }

   public double getDisplayOrderId() {
      return this.displayOrderId;
   }

   public void switchToIgnore() {
      // Affects only the debugging-support proxy given out by getProgramDebuggingSupport.
      SwitchableProxy.switchToIgnore((SwitchableProxyCapable)this.programDebuggingSupportProxy);
   }

   // Method bodies invoked by the woven aspect closures
   static final void setDisplayOrderId_aroundBody0(HTMLProgramNodeContributionConfigurationImpl ajc$this, double displayOrderId, JoinPoint thisJoinPoint) {
      // For example, 2.5 is stored, while NaN or either infinity throws IllegalArgumentException
      // and leaves the previous value in place.
      if (!Double.isNaN(displayOrderId) && !Double.isInfinite(displayOrderId)) {
         ajc$this.displayOrderId = displayOrderId;
      } else {
         throw new IllegalArgumentException("Invalid display order id:" + displayOrderId);
      }
   }

   static final DeviceRegistrationManager getDeviceRegistrationManager_aroundBody2(HTMLProgramNodeContributionConfigurationImpl ajc$this, Class registrationManagerClass, JoinPoint thisJoinPoint) {
      // The lookup is keyed by both the requested manager class and the service class given to the
      // constructor.
      return ajc$this.deviceRegistrationManagerProvider.get(registrationManagerClass, ajc$this.serviceClass);
   }

   static final DeviceRegistrationManager getDeviceRegistrationManager_aroundBody4(HTMLProgramNodeContributionConfigurationImpl ajc$this, Class registrationManagerClass, JoinPoint thisJoinPoint) {
      // Wraps the lookup in body2 with the not-null-argument aspect, so the @NotNull parameter is
      // checked before the provider is asked.
      return (DeviceRegistrationManager)NotNullArgumentAspect.aspectOf().aroundAnnotatedMethod(new HTMLProgramNodeContributionConfigurationImpl$AjcClosure3(new Object[]{ajc$this, registrationManagerClass, thisJoinPoint}).linkClosureAndJoinPoint(69648));
   }

   static final ProgramDebuggingSupport getProgramDebuggingSupport_aroundBody6(HTMLProgramNodeContributionConfigurationImpl ajc$this, JoinPoint thisJoinPoint) {
      return ajc$this.programDebuggingSupportProxy;
   }

   /**
    * Creates the static join-point parts before any method of the class can run.
    */
   private static void ajc$preClinit() {
      Factory factory = new Factory("HTMLProgramNodeContributionConfigurationImpl.java", HTMLProgramNodeContributionConfigurationImpl.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setDisplayOrderId", "com.ur.urcap.contribution.program.HTMLProgramNodeContributionConfigurationImpl", "double", "displayOrderId", "", "void"), 34);
      ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getDeviceRegistrationManager", "com.ur.urcap.contribution.program.HTMLProgramNodeContributionConfigurationImpl", "java.lang.Class", "registrationManagerClass", "", "com.ur.urcap.api.domain.device.DeviceRegistrationManager"), 42);
      ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getProgramDebuggingSupport", "com.ur.urcap.contribution.program.HTMLProgramNodeContributionConfigurationImpl", "", "", "", "com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport"), 47);
   }

   static {
      ajc$preClinit();
   }
}
