/*
 * Checks how the bundle provider answers contribution queries over a shared ContributionSet. A
 * provider built on a null bundle context serves most tests, and the header test builds a second
 * one on a live framework. Program factories are lambdas whose only answer is their id, and
 * installation nodes are stubs with a fixed answer to whether they hold a contribution.
 */
package com.ur.urcap.osgi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.contributions.ContributionSet;
import com.ur.polyscope.urcaps.contributions.URCap;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.urcap.contribution.installation.MissingURCapInstallationNode;
import com.ur.urcap.contribution.installation.URCapInstallationFactory;
import com.ur.urcap.contribution.program.MissingProgramContribution;
import com.ur.urcap.contribution.program.ProgramContribution;
import com.ur.urcap.contribution.program.ProgramNodeFactory;
import com.ur.urcap.contribution.program.URCapProgram;
import com.ur.urcap.domain.variable.VariableFactoryImpl;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.osgi.framework.launch.Framework;

public class OSGiURCapBundleProviderTest {

    private final ContributionSet contributions = new ContributionSet();
    /**
     * A null context is enough for tests that never read bundle headers; for a class on the plain
     * classpath it yields information with a null name.
     */
    private final OSGiURCapBundleProvider provider = provider(null);

    private OSGiURCapBundleProvider provider(org.osgi.framework.BundleContext context) {
        OSGiURCapBundleProvider bundleProvider = new OSGiURCapBundleProvider(context);
        bundleProvider.setURCapProviders(contributions);
        bundleProvider.setURCapInstallationFactory(new URCapInstallationFactory());
        // Called once per placeholder, which is why two requests for the same id give distinct
        // contributions.
        bundleProvider.setMissingProgramContributionProvider(() -> new MissingProgramContribution(new VariableFactoryImpl()));
        return bundleProvider;
    }

    private static URCapProgram program(ProgramNodeFactory... factories) {
        return new URCapProgram(new ProgramContribution(Arrays.asList(factories)));
    }

    private static MissingURCapInstallationNode installation(final boolean hasContribution) {
        return new MissingURCapInstallationNode() {
            @Override
            public boolean hasInstallationContribution() {
                return hasContribution;
            }
        };
    }

    @Test
    public void listsInstallationsWithAContributionAndThePrograms() {
        MissingURCapInstallationNode withContribution = installation(true);
        URCapProgram program = program(() -> "a");
        contributions.add(withContribution);
        contributions.add(installation(false));
        contributions.add(program);

        // Only the installation that holds a contribution is listed, and each call returns a new
        // program list, so clearing one leaves the next with its single entry.
        assertEquals(Collections.singletonList(withContribution), provider.getInstallationContributions());
        assertEquals(Collections.singletonList(program), provider.getProgramContributions());
        provider.getProgramContributions().clear();
        assertNotSame(provider.getProgramContributions(), provider.getProgramContributions());
        assertEquals(1, provider.getProgramContributions().size());
    }

    @Test
    public void findsAContributedFactoryByIdBeforeAnythingWasListed() {
        ProgramNodeFactory factory = () -> "demo.node";
        contributions.add(program(factory));

        // Lookup by id works without a prior call to list the contributions; an unknown id gives
        // null.
        assertSame(factory, provider.getContributableProgramNodeFactory("demo.node"));
        assertNull(provider.getContributableProgramNodeFactory("unknown"));
    }

    @Test
    public void updateSkipsProgramsWithoutFactoriesAndKeepsTheLastFactoryOfAnId() {
        ProgramNodeFactory first = () -> "x";
        ProgramNodeFactory second = () -> "x";
        // A program with no contribution, one whose factory list is null, and an installation are
        // all skipped; of two factories with id "x" the later one wins.
        provider.updateContributableProgramNodeFactories(Arrays.<URCap>asList(new URCapProgram(null),
                new URCapProgram(new ProgramContribution(null)), installation(true), program(first), program(second)));
        assertSame(second, provider.getContributableProgramNodeFactory("x"));

        // An update with an empty list drops the earlier entries, so "x" is no longer found.
        provider.updateContributableProgramNodeFactories(Collections.<URCap>emptyList());
        assertNull(provider.getContributableProgramNodeFactory("x"));
    }

    @Test
    public void readsTheURCapInformationFromTheHeadersOfTheClassesBundle() throws Exception {
        Framework framework = DemoBundle.startFramework();
        try {
            Class<?> bundled = DemoBundle.loadBundledClass(framework);
            // The bundle's copy is a different Class from the classpath one, so its information
            // can come only from the bundle headers.
            assertNotSame(DemoBundle.BundledClass.class, bundled);

            URCapInformation information = provider(framework.getBundleContext()).getURCapInformation(bundled);
            assertEquals("Demo URCap", information.getName());
            assertEquals("Demo Vendor", information.getVendor());
            assertEquals("com.demo.urcap", information.getOwnerId());

            assertNull(provider.getURCapInformation(DemoBundle.BundledClass.class).getName());
        } finally {
            framework.stop();
            // Waits up to 10 seconds for the framework to finish stopping before the test ends.
            framework.waitForStop(10000);
        }
    }

    @Test
    public void createsPlaceholdersForAMissingInstallationAndProgramNode() {
        URCapInformation information = new URCapInformation(new HashMap<String, String>());
        TypedOptionsSection section = new TypedOptionsSection();
        MissingURCapInstallationNode.Callback callback = new MissingURCapInstallationNode.Callback() {
        };
        MissingURCapInstallationNode installation =
                (MissingURCapInstallationNode) provider.createMissingUrcap("inst", information, section, callback);
        assertEquals("inst", installation.getId());
        assertSame(information, installation.getURCapInformation());
        assertSame(section, installation.getInstallationModel());
        assertSame(callback, installation.getCallback());

        TypedProgramNodeModel model = new TypedProgramNodeModel();
        // The program placeholder is wrapped in a node that becomes the model's target, and each
        // call builds a new contribution.
        ContributableProgramNode node = provider.createMissingProgramContribution(model, "gone.node");
        assertTrue(node.getContribution() instanceof MissingProgramContribution);
        assertEquals("gone.node", node.getContribution().getId());
        assertSame(model, node.getContribution().getProgramNodeModel());
        assertSame(node, model.getTarget());
        assertNotSame(node.getContribution(), provider.createMissingProgramContribution(model, "gone.node").getContribution());
    }
}
