package com.ur.urcap.domain.function;

import com.ur.polyscope.urcaps.contributions.URCapInformation;

/**
 * Gives the information of the URCap that a class belongs to.
 */
public interface URCapInformationProvider {

    URCapInformation getURCapInformation(Class clazz);
}
