/*
 * Converts URCap installation contributions to and from persisted nodes. marshal writes one
 * "Contributed" node per installation, carrying the URCap's identity as attributes. Each primitive
 * entry becomes a "data" child, and typed entries are written either by the value itself or by a
 * matching DataModelWriter. unmarshal walks the reader's child nodes and rebuilds the identity
 * attributes into UnmarshalledURCapInstallationData keyed by id. It hands the nested data to
 * DataModelXMLConversionStrategy. The attribute names used in tryToWriteURCap and readContributed
 * must stay identical for written data to read back.
 */
package com.ur.urcap.contribution.installation;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.persistence.XmlSerializable;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.urcap.contribution.DataModelXMLConversionStrategy;
import com.ur.urcap.contribution.UnmarshalledDataModel;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

class URCapInstallationXMLConversionStrategy {

    public static final String ID = "id";
    public static final String DATA_NODE = "data";
    public static final String DATA_KEY = "key";
    public static final String DATA_VALUE = "value";
    public static final String CONTRIBUTED_NODE = "Contributed";

    private DataModelXMLConversionStrategy dataModelConversionStrategy;
    private final Set<DataModelWriter> writers;

    public URCapInstallationXMLConversionStrategy(DataModelXMLConversionStrategy dataModelXMLConversionStrategy, Set<DataModelWriter> writers) {
        this.dataModelConversionStrategy = dataModelXMLConversionStrategy;
        this.writers = writers;
    }

    /**
     * Returns true only for a non-null reader with at least one node left; it does not check that
     * the node is a "Contributed" node.
     */
    public boolean canUnmarshalFrom(PersistReader reader) {
        if (reader != null && reader.hasMoreNodes()) {
            return true;
        } else {
            return false;
        }
    }

    public void marshal(PersistWriter writer, List<URCapInstallation> installations) {
        for (URCapInstallation each : installations) {
            tryToWriteURCap(each, writer);
        }
    }

    /**
     * Attributes are added right after startNode and before any child node is written, and
     * primitive data precedes typed data. Null or empty identity values are left out of the node
     * entirely by addAttribute.
     */
    private void tryToWriteURCap(URCapInstallation each, PersistWriter writer) {
        TypedOptionsSection optionsSection = each.getInstallationModel();
        String ownerId = each.getURCapInformation().getOwnerId();
        String vendor = each.getURCapInformation().getVendor();
        String installationNodeServiceTitle = each.getURCapInformation().getInstallationContributionTitle();
        String name = each.getURCapInformation().getName();
        writer.startNode(CONTRIBUTED_NODE);
        addAttribute(writer, "ownerId", ownerId);
        addAttribute(writer, ID, each.getId());
        addAttribute(writer, "installationContributionTitle", installationNodeServiceTitle);
        addAttribute(writer, "vendor", vendor);
        addAttribute(writer, "name", name);
        writePrimitiveData(optionsSection.getPrimitivesIterator(), writer);
        writeTypedData(optionsSection.getTypedIterator(), writer);
        writer.endNode();
    }

    public void writePrimitiveData(Iterator<Entry<String, String>> iterator, PersistWriter writer) {
        while (iterator.hasNext()) {
            Entry<String, String> entry = iterator.next();
            writeElement(writer, DATA_NODE, entry.getKey(), entry.getValue());
        }
    }

    /**
     * A value that implements XmlSerializable writes itself under its key. Otherwise the writers
     * are tried in the set's iteration order, and the break stops after the first one whose
     * canWrite accepts the value, so a value is written at most once. If no writer accepts the
     * value, the entry is silently not written.
     */
    public void writeTypedData(Iterator<Entry<String, Object>> iterator, PersistWriter writer) {
        while (iterator.hasNext()) {
            Entry<String, Object> next = iterator.next();
            final Object value = next.getValue();
            if (value instanceof XmlSerializable) {
                final XmlSerializable xmlSerializable = (XmlSerializable) value;
                xmlSerializable.write(writer, next.getKey());
            } else {
                for (DataModelWriter each : writers) {
                    if (each.canWrite(value)) {
                        each.writeKeyValue(value, next.getKey(), writer);
                        break;
                    }
                }
            }
        }
    }

    /**
     * For example, type "data" with the entry ("speed", "0.5") yields a data node with key="speed"
     * and value="0.5". An empty value omits the value attribute.
     */
    public void writeElement(PersistWriter writer, String type, String key, String value) {
        writer.startNode(type);
        addAttribute(writer, DATA_KEY, key);
        addAttribute(writer, DATA_VALUE, value);
        writer.endNode();
    }

    /**
     * Skips null and empty values so they produce no attribute at all rather than an empty one.
     */
    private void addAttribute(PersistWriter writer, String att, String value) {
        if (value == null || value.isEmpty()) {
            return;
        }
        writer.addAttribute(att, value);
    }

    /**
     * Each readContributed call enters one child and returns to the parent, which advances the
     * reader. If two nodes share an id, the later one replaces the earlier in the map.
     */
    public Map<String, UnmarshalledURCapInstallationData> unmarshal(PersistReader reader) {
        Map<String, UnmarshalledURCapInstallationData> idDataMap = new HashMap<String, UnmarshalledURCapInstallationData>();
        while (reader.hasMoreNodes()) {
            readContributed(reader, idDataMap);
        }
        return idDataMap;
    }

    private void readContributed(PersistReader reader, Map<String, UnmarshalledURCapInstallationData> idDataMap) {
        // The child move is always paired with the moveToParentNode below, even for nodes that are
        // not "Contributed", so unknown children are skipped without losing position.
        reader.moveToChildNode();
        if (reader.isNode(CONTRIBUTED_NODE)) {
            String ownerId = reader.getStringAttribute("ownerId");
            String id = reader.getStringAttribute(ID);
            String installationNodeServiceTitle = reader.getStringAttribute("installationContributionTitle");
            String vendor = reader.getStringAttribute("vendor");
            String name = reader.getStringAttribute("name");
            UnmarshalledURCapInstallationData unmarshalledUrCapInstallationData = new UnmarshalledURCapInstallationData(ownerId, name, vendor, installationNodeServiceTitle);
            // The entry is stored before the data is read. The setter then replaces the empty
            // default model on the same object the map already holds.
            idDataMap.put(id, unmarshalledUrCapInstallationData);
            UnmarshalledDataModel unmarshalledDataModel = dataModelConversionStrategy.readData(reader);
            unmarshalledUrCapInstallationData.setUnmarshalledDataModel(unmarshalledDataModel);
        }
        reader.moveToParentNode();
    }
}
