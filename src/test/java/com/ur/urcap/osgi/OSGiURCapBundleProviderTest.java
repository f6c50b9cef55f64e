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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.apache.felix.framework.FrameworkFactory;
import org.junit.Test;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;

public class OSGiURCapBundleProviderTest {

    /** The class that the test bundle holds. */
    public static class BundledClass {
    }

    private final ContributionSet contributions = new ContributionSet();
    private final OSGiURCapBundleProvider provider = provider(null);

    private OSGiURCapBundleProvider provider(org.osgi.framework.BundleContext context) {
        OSGiURCapBundleProvider bundleProvider = new OSGiURCapBundleProvider(context);
        bundleProvider.setURCapProviders(contributions);
        bundleProvider.setURCapInstallationFactory(new URCapInstallationFactory());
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

        assertSame(factory, provider.getContributableProgramNodeFactory("demo.node"));
        assertNull(provider.getContributableProgramNodeFactory("unknown"));
    }

    @Test
    public void updateSkipsProgramsWithoutFactoriesAndKeepsTheLastFactoryOfAnId() {
        ProgramNodeFactory first = () -> "x";
        ProgramNodeFactory second = () -> "x";
        provider.updateContributableProgramNodeFactories(Arrays.<URCap>asList(new URCapProgram(null),
                new URCapProgram(new ProgramContribution(null)), installation(true), program(first), program(second)));
        assertSame(second, provider.getContributableProgramNodeFactory("x"));

        provider.updateContributableProgramNodeFactories(Collections.<URCap>emptyList());
        assertNull(provider.getContributableProgramNodeFactory("x"));
    }

    @Test
    public void readsTheURCapInformationFromTheHeadersOfTheClassesBundle() throws Exception {
        Map<String, String> config = new HashMap<>();
        config.put(Constants.FRAMEWORK_STORAGE, Files.createTempDirectory("felix").toString());
        config.put(Constants.FRAMEWORK_STORAGE_CLEAN, Constants.FRAMEWORK_STORAGE_CLEAN_ONFIRSTINIT);
        Framework framework = new FrameworkFactory().newFramework(config);
        framework.start();
        try {
            Bundle bundle = framework.getBundleContext().installBundle("memory:demo", bundleJar());
            Class<?> bundled = bundle.loadClass(BundledClass.class.getName());
            assertNotSame(BundledClass.class, bundled);

            URCapInformation information = provider(framework.getBundleContext()).getURCapInformation(bundled);
            assertEquals("Demo URCap", information.getName());
            assertEquals("Demo Vendor", information.getVendor());
            assertEquals("com.demo.urcap", information.getOwnerId());

            assertNull(provider.getURCapInformation(BundledClass.class).getName());
        } finally {
            framework.stop();
            framework.waitForStop(10000);
        }
    }

    private static InputStream bundleJar() throws Exception {
        Manifest manifest = new Manifest();
        Attributes headers = manifest.getMainAttributes();
        headers.put(Attributes.Name.MANIFEST_VERSION, "1.0");
        headers.putValue(Constants.BUNDLE_MANIFESTVERSION, "2");
        headers.putValue(Constants.BUNDLE_SYMBOLICNAME, "com.demo.urcap");
        headers.putValue(Constants.BUNDLE_NAME, "Demo URCap");
        headers.putValue(Constants.BUNDLE_VENDOR, "Demo Vendor");
        String path = BundledClass.class.getName().replace('.', '/') + ".class";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(bytes, manifest);
                InputStream classFile = BundledClass.class.getClassLoader().getResourceAsStream(path)) {
            jar.putNextEntry(new JarEntry(path));
            byte[] buffer = new byte[4096];
            for (int n; (n = classFile.read(buffer)) > 0; ) {
                jar.write(buffer, 0, n);
            }
        }
        return new ByteArrayInputStream(bytes.toByteArray());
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
        ContributableProgramNode node = provider.createMissingProgramContribution(model, "gone.node");
        assertTrue(node.getContribution() instanceof MissingProgramContribution);
        assertEquals("gone.node", node.getContribution().getId());
        assertSame(model, node.getContribution().getProgramNodeModel());
        assertSame(node, model.getTarget());
        assertNotSame(node.getContribution(), provider.createMissingProgramContribution(model, "gone.node").getContribution());
    }
}
