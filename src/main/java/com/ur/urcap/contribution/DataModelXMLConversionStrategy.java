package com.ur.urcap.contribution;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.TypedOptionsSection;

/**
 * Reads the primitive entries of a data model back from the data nodes below the reader's node.
 */
public class DataModelXMLConversionStrategy {

    public static final String DATA_NODE = "data";
    public static final String DATA_KEY = "key";
    public static final String DATA_VALUE = "value";

    /**
     * Other child nodes are skipped. A data node without a value attribute was written for an
     * empty value.
     */
    public UnmarshalledDataModel readData(PersistReader reader) {
        TypedOptionsSection section = new TypedOptionsSection();
        while (reader.hasMoreNodes()) {
            reader.moveToChildNode();
            if (reader.isNode(DATA_NODE)) {
                String value = reader.getStringAttribute(DATA_VALUE);
                section.setString(reader.getStringAttribute(DATA_KEY), (value == null) ? "" : value);
            }
            reader.moveToParentNode();
        }
        return new UnmarshalledDataModel(section);
    }
}
