/*
 * Collects the settings a program node contribution chooses while it is configured: whether it
 * accepts children, whether it is user insertable or deprecated, its display order, and its
 * debugging permissions. The constructor takes one ProgramDebuggingSupportImpl from the injected
 * provider and wraps it in a forwarding proxy. URCap code receives only that proxy, while host
 * code in this package reads the raw model through getProgramDebuggingSupportModel. Device
 * registration managers are looked up with the owning service class attached, and switchToIgnore
 * switches the debugging proxy to ignore.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.polyscope.valueobjects.validation.NotNull;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;
import com.ur.urcap.proxy.SwitchableProxy;
import com.ur.urcap.proxy.SwitchableProxyCapable;

import javax.inject.Provider;

/**
 * Implementation of {@link ContributionConfiguration}.
 */
public class ProgramNodeContributionConfigurationImpl implements ContributionConfiguration, SwitchableProxyCapable {

    private boolean childrenAllowed = false;
    private boolean userInsertable = true;
    private boolean deprecated = false;
    /**
     * If never set it stays 0.0, the Java default for a double field.
     */
    private double displayOrderId;
    private final URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider;
    private final ProgramDebuggingSupportImpl programDebuggingSupport;
    private final ProgramDebuggingSupport programDebuggingSupportProxy;
    /**
     * URCap class of the service being configured; it is passed along with every device
     * registration manager lookup.
     */
    private final Class<?> serviceClass;

    ProgramNodeContributionConfigurationImpl(
            final URCapDeviceRegistrationManagerProvider deviceRegistrationManagerProvider,
            final Provider<ProgramDebuggingSupportImpl> debuggingSupportProvider,
            final Class<?> serviceClass) {
        this.deviceRegistrationManagerProvider = deviceRegistrationManagerProvider;
        // Obtained once per configuration, and every later read and proxy call uses this same
        // instance.
        this.programDebuggingSupport = debuggingSupportProvider.get();
        this.serviceClass = serviceClass;

        programDebuggingSupportProxy = SwitchableProxy.createForwardingProxy(programDebuggingSupport);
    }

    @Override
    public void setChildrenAllowed(boolean childrenAllowed) {
        this.childrenAllowed = childrenAllowed;
    }

    @Override
    public void setUserInsertable(boolean userInsertable) {
        this.userInsertable = userInsertable;
    }

    @Override
    public void setDeprecated(boolean deprecated) {
        this.deprecated = deprecated;
    }

    @Override
    public void setDisplayOrderId(double displayOrderId) {
        // Rejects NaN and both infinities, so the stored sorting value is always finite; for
        // example 2.5 is stored while Double.NaN throws IllegalArgumentException.
        if (Double.isNaN(displayOrderId) || Double.isInfinite(displayOrderId)) {
            throw new IllegalArgumentException("Invalid display order id:" + displayOrderId);
        }
        this.displayOrderId = displayOrderId;
    }

    @Override
    public <T extends DeviceRegistrationManager> T getDeviceRegistrationManager(@NotNull Class<T> registrationManagerClass) {
        return deviceRegistrationManagerProvider.get(registrationManagerClass, serviceClass);
    }

    @Override
    public ProgramDebuggingSupport getProgramDebuggingSupport() {
        return programDebuggingSupportProxy;
    }

    /**
     * Package-private access to the raw model, so the flags can be read without going through the
     * proxy handed to URCap code.
     */
    ProgramDebuggingSupportImpl getProgramDebuggingSupportModel() {
        return programDebuggingSupport;
    }

    public boolean isChildrenAllowed() {
        return childrenAllowed;
    }

    public boolean isUserInsertable() {
        return userInsertable;
    }

    public boolean isDeprecated() {
        return deprecated;
    }

    public double getDisplayOrderId() {
        return displayOrderId;
    }

    @Override
    public void switchToIgnore() {
        SwitchableProxy.switchToIgnore((SwitchableProxyCapable) programDebuggingSupportProxy);
    }

}
