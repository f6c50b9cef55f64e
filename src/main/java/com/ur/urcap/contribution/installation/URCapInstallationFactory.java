package com.ur.urcap.contribution.installation;

/**
 * Creates the installation nodes of URCaps.
 */
public class URCapInstallationFactory {

    public MissingURCapInstallationNode createMissingURCapInstallationNode() {
        return new MissingURCapInstallationNode();
    }
}
