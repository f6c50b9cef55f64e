package com.ur.urcap.proxy;

/**
 * Allows to swap a proxy to ignore void methods.
 */
public interface SwitchableProxyCapable {

    /**
     * Called on the real object just before its proxy stops forwarding void methods.
     */
    public void switchToIgnore();
}
