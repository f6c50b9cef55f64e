package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.contributions.URCap;
import com.ur.polyscope.urcaps.contributions.URCapInformation;

/**
 * A URCap's part of the installation: its identity and its installation data model.
 */
public interface URCapInstallation extends URCap {

    String getId();

    URCapInformation getURCapInformation();

    TypedOptionsSection getInstallationModel();

    boolean hasInstallationContribution();
}
