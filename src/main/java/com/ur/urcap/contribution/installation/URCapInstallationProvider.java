package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.contributions.URCapInformation;

import java.util.List;

/**
 * Serves the installation contributions of the URCaps, and placeholders for those that are
 * missing.
 */
public interface URCapInstallationProvider {

    List<URCapInstallation> getInstallationContributions();

    URCapInstallation createMissingUrcap(String id, URCapInformation urCapInformation,
            TypedOptionsSection section, MissingURCapInstallationNode.Callback callback);
}
