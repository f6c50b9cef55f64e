/*
 * Holds a typed options section read back from XML; the no-argument constructor starts from a new,
 * empty section.
 */
package com.ur.urcap.contribution;

import com.ur.polyscope.persistence.TypedOptionsSection;

/**
 * A data model read back from XML.
 */
public class UnmarshalledDataModel {

    private final TypedOptionsSection optionsSection;

    public UnmarshalledDataModel() {
        this(new TypedOptionsSection());
    }

    public UnmarshalledDataModel(TypedOptionsSection optionsSection) {
        this.optionsSection = optionsSection;
    }

    public TypedOptionsSection getOptionsSection() {
        return optionsSection;
    }
}
