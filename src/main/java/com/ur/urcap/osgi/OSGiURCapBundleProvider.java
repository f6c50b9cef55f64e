/*
 * Serves the URCap contributions held in a ContributionSet to the rest of the application, split
 * into installation and program contributions, and builds placeholder nodes when saved data refers
 * to a contribution that is not available. The contribution set, the installation factory and the
 * missing-program provider all arrive through injected setters; the constructor only creates a
 * fresh set for the injected one to replace. Every getter goes through populateContributions,
 * which fills a map from factory id to program node factory on first use, so lookups by node id
 * see the same contributions as the lists. Manifest headers of a class's bundle are copied into
 * URCapInformation.
 */
package com.ur.urcap.osgi;

import com.ur.polyscope.persistence.TypedOptionsSection;
import com.ur.polyscope.urcaps.contributions.ContributionSet;
import com.ur.polyscope.urcaps.contributions.URCap;
import com.ur.polyscope.urcaps.contributions.URCapInformation;
import com.ur.urcap.contribution.installation.MissingURCapInstallationNode;
import com.ur.urcap.contribution.installation.URCapInstallation;
import com.ur.urcap.contribution.installation.URCapInstallationFactory;
import com.ur.urcap.contribution.installation.URCapInstallationProvider;
import com.ur.urcap.contribution.program.MissingProgramContribution;
import com.ur.urcap.contribution.program.ProgramContribution;
import com.ur.urcap.contribution.program.ProgramNodeFactory;
import com.ur.urcap.contribution.program.URCapProgram;
import com.ur.urcap.contribution.program.URCapProgramProvider;
import com.ur.urcap.domain.function.URCapInformationProvider;
import com.ur.util.CollectionUtils;
import com.ur.util.Predicate;
import com.ur.view.polyscope.module.programs.ProgramModule;

import gui.polyscope.contribution.Contribution;
import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

public class OSGiURCapBundleProvider implements URCapProgramProvider, URCapInstallationProvider, URCapInformationProvider {

    /**
     * Replaced by setURCapProviders; the factory map is derived from whichever set is current when
     * the map is first built.
     */
    private ContributionSet urcapContributions;

    /**
     * Keeps a URCap only if it is an installation and also reports an installation contribution,
     * so an installation URCap without one is left out of getInstallationContributions.
     */
    private static class InstallationContributions implements Predicate<URCap> {

        @Override
        public boolean test(URCap urcap) {
            if ((urcap instanceof URCapInstallation) && (((URCapInstallation) urcap).hasInstallationContribution())) {
                return true;
            }
            return false;
        }
    }

    /**
     * Keeps every URCapProgram, with or without a program contribution; the null checks for that
     * happen in updateContributableProgramNodeFactories.
     */
    private static class ProgramFactoryContributions implements Predicate<URCap> {

        @Override
        public boolean test(URCap urcap) {
                return (urcap instanceof URCapProgram);
        }
    }

    /**
     * Keyed by factory id; an empty map counts as not yet built, which is what makes
     * populateContributions rebuild it.
     */
    private final HashMap<String, ProgramModule.ContributableProgramNodeFactory> contributableProgramNodeFactories =
            new HashMap<>();
    private Provider<MissingProgramContribution> missingProgramContributionProvider;
    private URCapInstallationFactory urcapInstallationFactory;

    /**
     * The bundle context is not kept.
     */
    public OSGiURCapBundleProvider(BundleContext context) {
        urcapContributions = new ContributionSet();
        
    }

    @Inject
    public void setURCapProviders(ContributionSet contributionSet) {
        urcapContributions = contributionSet;
    }

    @Inject
    public void setURCapInstallationFactory(URCapInstallationFactory urcapInstallationFactory) {
        this.urcapInstallationFactory = urcapInstallationFactory;
    }

    @Inject
    public void setMissingProgramContributionProvider(Provider<MissingProgramContribution> missingProgramContributionProvider) {
        this.missingProgramContributionProvider = missingProgramContributionProvider;
    }

    @Override
    public List<URCapInstallation> getInstallationContributions() {
        List<URCapInstallation> installations = new ArrayList<>();
        // The filter keeps only URCapInstallation instances, so the cast cannot fail.
        for (URCap each : CollectionUtils.filter(populateContributions(), new InstallationContributions())) {
            installations.add((URCapInstallation) each);
        }

        return installations;
    }

    @Override
    public List<URCapProgram> getProgramContributions() {
        List<URCapProgram> urCapPrograms = new ArrayList<>();
        for (URCap each : CollectionUtils.filter(populateContributions(), new ProgramFactoryContributions())) {
            urCapPrograms.add((URCapProgram) each);
        }
        return urCapPrograms;
    }

    /**
     * Builds the factory map lazily from the current set, then returns that set's contributions.
     * If no contribution yields a factory, the map stays empty and the scan repeats on each call.
     */
    private Collection<URCap> populateContributions() {
        if (contributableProgramNodeFactories.isEmpty()) {
            updateContributableProgramNodeFactories(urcapContributions.getContributions());
        }
        return urcapContributions.getContributions();
    }

    /**
     * Rebuilds the id-to-factory map from scratch, so clearing first keeps ids from an earlier set
     * from lingering. URCap programs with a null contribution or a null factory collection are
     * skipped. When two factories share an id, the later one overwrites the earlier: for factories
     * A then B, both with id "x", a lookup of "x" gives B.
     */
    public void updateContributableProgramNodeFactories(Collection<URCap> contributions) {
        contributableProgramNodeFactories.clear();
        if (contributions.isEmpty()) {
           return;
        }
        for(URCap each : CollectionUtils.filter(contributions, new ProgramFactoryContributions())) {
            ProgramContribution contribution = ((URCapProgram) each).getProgramContribution();
            if(contribution == null) {
                continue;
            }
            Collection<ProgramNodeFactory> factories = contribution.getProgramNodeFactories();
            if(factories == null){
                continue;
            }
            for(ProgramNodeFactory factory : factories) {
                contributableProgramNodeFactories.put(factory.getId(),factory);
            }
        }
    }

    @Override
    public URCapInformation getURCapInformation(Class clazz) {
        // FrameworkUtil returns null for a class not loaded from a bundle, and
        // createURCapInformation then yields information with no headers.
        Bundle bundle = FrameworkUtil.getBundle(clazz);
        return createURCapInformation(bundle);
    }

    @Override
    public URCapInstallation createMissingUrcap(String id, URCapInformation urCapInformation,
            TypedOptionsSection section, MissingURCapInstallationNode.Callback callback) {
        // Needs the injected installation factory. The node stands in for the absent URCap and
        // carries the saved id, information, installation section and callback.
        MissingURCapInstallationNode urCapInstallationNode = urcapInstallationFactory.createMissingURCapInstallationNode();
        urCapInstallationNode.setId(id);
        urCapInstallationNode.setURCapInformation(urCapInformation);
        urCapInstallationNode.setInstallationModel(section);
        urCapInstallationNode.setCallback(callback);

        return urCapInstallationNode;
    }

    @Override
    public ContributableProgramNode createMissingProgramContribution(TypedProgramNodeModel model, String nodeId) {
        // Takes a contribution from the injected provider and gives it the saved node id and
        // model.
        Contribution contribution = missingProgramContributionProvider.get();
        contribution.setId(nodeId);
        contribution.setProgramNodeModel(model);

        ContributableProgramNode node = new ContributableProgramNode(contribution);
        // Links the model back to the node that wraps it, so model and node refer to each other.
        model.setTarget(node);

        return node;
    }

    @Override
    public ProgramModule.ContributableProgramNodeFactory getContributableProgramNodeFactory(String nodeId) {
        // Returns null for an unknown id. Like the getters, it builds the map first.
        populateContributions();
        return contributableProgramNodeFactories.get(nodeId);
    }

    /**
     * A null bundle gives an empty header map instead of an error.
     */
    public static URCapInformation createURCapInformation(Bundle bundle) {
        Dictionary<String, String> headers = null;
        if (bundle != null) {
            headers = bundle.getHeaders();
        }
        return new URCapInformation(dictionary2map(headers));
    }

    /**
     * Copies each key of the dictionary with its value. Both paths return a new HashMap, so
     * URCapInformation never receives null.
     */
    private static Map<String, String> dictionary2map(Dictionary<String, String> dictionary) {
        if (dictionary == null) {
            return new HashMap<>();
        }
        Map<String, String> result = new HashMap<>();
        Enumeration<String> keys = dictionary.keys();
        while(keys.hasMoreElements()) {
            String key = keys.nextElement();
            result.put(key, dictionary.get(key));
        }
        return result;
    }
}
