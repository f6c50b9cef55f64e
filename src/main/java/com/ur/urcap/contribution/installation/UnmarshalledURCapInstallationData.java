/*
 * Holds the URCap identity read from a persisted installation together with its unmarshalled data
 * model. The attribute constructor records the identity and starts with an empty model that
 * readContributed replaces. The TypedOptionsSection constructor leaves every identity field null
 * and builds the model from the section.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.urcap.contribution.UnmarshalledDataModel;

public class UnmarshalledURCapInstallationData {

    /**
     * Records which constructor built the object: true when identity attributes were supplied.
     */
    private final boolean hasCapInfo;
    private final String ownerId;
    private final String name;
    private final String vendor;
    private final String installationNodeServiceTitle;
    /**
     * Not final because readContributed sets the parsed model after construction.
     */
    private UnmarshalledDataModel unmarshalledDataModel;

    UnmarshalledURCapInstallationData(String ownerId, String name, String vendor, String installationNodeServiceTitle) {
        this.hasCapInfo = true;
        this.ownerId = ownerId;
        this.name = name;
        this.vendor = vendor;
        this.installationNodeServiceTitle = installationNodeServiceTitle;
        // Empty placeholder until setUnmarshalledDataModel supplies the parsed model.
        this.unmarshalledDataModel = new UnmarshalledDataModel();
    }

    /**
     * Used when only option data is available, so all getters for identity return null.
     */
    UnmarshalledURCapInstallationData(TypedOptionsSection optionsSection) {
        this.hasCapInfo = false;
        this.ownerId = null;
        this.name = null;
        this.vendor = null;
        this.installationNodeServiceTitle = null;
        this.unmarshalledDataModel = new UnmarshalledDataModel(optionsSection);
    }

    public void setUnmarshalledDataModel(UnmarshalledDataModel unmarshalledDataModel) {
        this.unmarshalledDataModel = unmarshalledDataModel;
    }

    public UnmarshalledDataModel getUnmarshalledDataModel() {
        return unmarshalledDataModel;
    }

    String getOwnerId() {
        return ownerId;
    }

    String getName() {
        return name;
    }

    String getVendor() {
        return vendor;
    }

    String getInstallationNodeServiceTitle() {
        return installationNodeServiceTitle;
    }
}
