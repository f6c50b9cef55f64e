package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.contributions.URCapInformation;

/**
 * Keeps the installation data of a URCap that is not installed, so that it is saved again with the
 * installation. It has no installation contribution of its own.
 */
public class MissingURCapInstallationNode implements URCapInstallation {

    /**
     * Handed in by the host with the missing URCap's data; the node keeps it.
     */
    public interface Callback {
    }

    private String id;
    private URCapInformation urCapInformation;
    private TypedOptionsSection installationModel;
    private Callback callback;

    public void setId(String id) {
        this.id = id;
    }

    public void setURCapInformation(URCapInformation urCapInformation) {
        this.urCapInformation = urCapInformation;
    }

    public void setInstallationModel(TypedOptionsSection installationModel) {
        this.installationModel = installationModel;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public URCapInformation getURCapInformation() {
        return urCapInformation;
    }

    @Override
    public TypedOptionsSection getInstallationModel() {
        return installationModel;
    }

    @Override
    public boolean hasInstallationContribution() {
        return false;
    }
}
