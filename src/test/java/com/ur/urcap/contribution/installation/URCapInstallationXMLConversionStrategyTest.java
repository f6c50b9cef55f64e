/*
 * Tests URCapInstallationXMLConversionStrategy by marshalling missing-URCap installations under an
 * Installation element and reading the XML text back. Installations are made through
 * OSGiURCapBundleProvider.createMissingUrcap from header maps, so name, vendor, owner id and
 * installation title round-trip along with the data model. The writers set is shared with the
 * strategy, so writers a test adds before marshalling decide how typed object values are written.
 * Reading is also checked against escaped text, unrelated nodes, a repeated id and an empty
 * installation.
 */
package com.ur.urcap.contribution.installation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.persistence.PersistReader;
import com.ur.polyscope.persistence.PersistWriter;
import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.persistence.XmlSerializable;
import com.ur.polyscope.urcaps.contributions.ContributionSet;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.polyscope.urcaps.domain.DataModelWriter;
import com.ur.urcap.contribution.DataModelXMLConversionStrategy;
import com.ur.urcap.osgi.OSGiURCapBundleProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class URCapInstallationXMLConversionStrategyTest {

    /**
     * A LinkedHashSet keeps the writers in the order they are added, which the writer test depends
     * on.
     */
    private final Set<DataModelWriter> writers = new LinkedHashSet<>();
    private final URCapInstallationXMLConversionStrategy strategy =
            new URCapInstallationXMLConversionStrategy(new DataModelXMLConversionStrategy(), writers);

    /**
     * The vendor holds XML special characters so escaping is exercised; the provider gets an empty
     * contribution set and the installation factory before createMissingUrcap is called, with no
     * callback.
     */
    private static URCapInstallation installation(String id, String name, TypedOptionsSection section) {
        Map<String, String> headers = new HashMap<>();
        headers.put(URCapInformation.NAME, name);
        headers.put(URCapInformation.VENDOR, "Vendor & \"Sons\" <ltd>");
        headers.put(URCapInformation.OWNER_ID, "owner." + id);
        headers.put(URCapInformation.INSTALLATION_CONTRIBUTION_TITLE, "Title of " + id);
        OSGiURCapBundleProvider provider = new OSGiURCapBundleProvider(null);
        provider.setURCapProviders(new ContributionSet());
        provider.setURCapInstallationFactory(new URCapInstallationFactory());
        return provider.createMissingUrcap(id, new URCapInformation(headers), section, null);
    }

    /**
     * Returns real XML text, so reading goes through parsing and not through shared objects.
     */
    private String marshal(URCapInstallation... installations) {
        PersistWriter writer = new PersistWriter("Installation");
        strategy.marshal(writer, Arrays.asList(installations));
        return writer.toXml();
    }

    @Test
    public void installationsRoundTripThroughXmlText() {
        TypedOptionsSection first = new TypedOptionsSection();
        first.setString("speed", "0.5");
        first.setString("label", "a < b & c");
        TypedOptionsSection second = new TypedOptionsSection();
        second.setString("empty", "");

        PersistReader reader = new PersistReader(marshal(installation("one", "First", first), installation("two", "Second", second)));
        // True while unread installations follow; once unmarshal has consumed them, the final
        // check gives false.
        assertTrue(strategy.canUnmarshalFrom(reader));
        Map<String, UnmarshalledURCapInstallationData> read = strategy.unmarshal(reader);

        assertEquals(2, read.size());
        UnmarshalledURCapInstallationData one = read.get("one");
        assertEquals("owner.one", one.getOwnerId());
        assertEquals("First", one.getName());
        assertEquals("Vendor & \"Sons\" <ltd>", one.getVendor());
        assertEquals("Title of one", one.getInstallationNodeServiceTitle());
        assertEquals("[speed=0.5, label=a < b & c]", entries(one.getUnmarshalledDataModel().getOptionsSection().getPrimitivesIterator()));
        assertEquals("Second", read.get("two").getName());
        // An empty value comes back as an empty string, since readData turns a missing value
        // attribute into "".
        assertEquals("[empty=]", entries(read.get("two").getUnmarshalledDataModel().getOptionsSection().getPrimitivesIterator()));
        assertFalse(strategy.canUnmarshalFrom(reader));
    }

    private static String entries(Iterator<?> iterator) {
        List<Object> list = new ArrayList<>();
        iterator.forEachRemaining(list::add);
        return list.toString();
    }

    /**
     * Accepts values whose toString starts with its prefix and writes a data node whose value
     * names that prefix, so the output shows which writer took each entry.
     */
    private static class Writer implements DataModelWriter {
        private final String accepted;

        Writer(String accepted) {
            this.accepted = accepted;
        }

        @Override
        public boolean canWrite(Object value) {
            return value.toString().startsWith(accepted);
        }

        @Override
        public void writeKeyValue(Object value, String key, PersistWriter writer) {
            writer.startNode(DataModelXMLConversionStrategy.DATA_NODE);
            writer.addAttribute("key", key);
            writer.addAttribute("value", accepted + " wrote " + value);
            writer.endNode();
        }
    }

    @Test
    public void typedEntriesWriteThemselvesOrGoToTheFirstWriterThatAcceptsThem() {
        writers.add(new Writer("no"));
        writers.add(new Writer("pose"));
        writers.add(new Writer("p"));
        TypedOptionsSection section = new TypedOptionsSection();
        section.setString("plain", "1");
        section.setObject("pose", "pose 1");
        section.setObject("unwritable", "other");
        section.setObject("self", new XmlSerializable() {
            @Override
            public void write(PersistWriter writer, String key) {
                writer.startNode("data");
                writer.addAttribute("key", key);
                writer.addAttribute("value", "itself");
                writer.endNode();
            }
        });

        PersistReader reader = new PersistReader(marshal(installation("one", "First", section)));
        assertEquals("[plain=1, pose=pose wrote pose 1, self=itself]",
                entries(strategy.unmarshal(reader).get("one").getUnmarshalledDataModel().getOptionsSection().getPrimitivesIterator()));
    }

    @Test
    public void otherNodesAreSkippedAndARepeatedIdKeepsTheLast() {
        // The Other node is skipped despite its id; the second Contributed for one replaces the
        // first, giving name Last and k=v, and two, with no name attribute, reads back a null
        // name.
        PersistReader reader = new PersistReader("<Installation><Other id=\"one\"/>"
                + "<Contributed id=\"one\" name=\"First\"/><Contributed id=\"one\" name=\"Last\"><data key=\"k\" value=\"v\"/></Contributed>"
                + "<Contributed id=\"two\"/></Installation>");
        Map<String, UnmarshalledURCapInstallationData> read = strategy.unmarshal(reader);

        assertEquals(2, read.size());
        assertEquals("Last", read.get("one").getName());
        assertEquals("[k=v]", entries(read.get("one").getUnmarshalledDataModel().getOptionsSection().getPrimitivesIterator()));
        assertNull(read.get("two").getName());
        // A null reader and an empty Installation both give false, and unmarshalling the empty one
        // gives an empty map.
        assertFalse(strategy.canUnmarshalFrom(null));
        assertFalse(strategy.canUnmarshalFrom(new PersistReader("<Installation/>")));
        assertEquals(Collections.emptyMap(), strategy.unmarshal(new PersistReader("<Installation/>")));
    }
}
