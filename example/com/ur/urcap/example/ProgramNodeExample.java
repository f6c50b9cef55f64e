/*
 * Plays the host's side for one Swing program node service, then looks up a program node factory
 * by the single command-line id. It builds English, metric localization, an API provider that
 * leads to that localization, and a view provider. It then wraps DemoNodeService in a
 * SwingProgramNodeServiceAdapter, which becomes the one factory of a URCapProgram inside a
 * ContributionSet given to an OSGiURCapBundleProvider. The provider lists the contributed factory
 * ids; if the lookup finds a factory, its settings and a new node are printed, otherwise the
 * provider builds a placeholder from the MissingProgramContribution supplier set before the
 * lookups.
 */
package com.ur.urcap.example;

import com.ur.polyscope.urcaps.contributions.ContributionSet;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.system.localization.Localization;
import com.ur.urcap.contribution.program.MissingProgramContribution;
import com.ur.urcap.contribution.program.ProgramContribution;
import com.ur.urcap.contribution.program.ProgramDebuggingSupportImpl;
import com.ur.urcap.contribution.program.ProgramNodeContributionConfigurationProvider;
import com.ur.urcap.contribution.program.ProgramNodeFactory;
import com.ur.urcap.contribution.program.ProgramNodeServiceAdapter;
import com.ur.urcap.contribution.program.SwingProgramNodeServiceAdapter;
import com.ur.urcap.contribution.program.SwingProgramNodeViewProvider;
import com.ur.urcap.contribution.program.URCapProgram;
import com.ur.urcap.domain.variable.VariableFactoryImpl;
import com.ur.urcap.osgi.OSGiURCapBundleProvider;
import com.ur.urcap.systemsettings.LocalizationImpl;
import com.ur.view.Settings;

import gui.polyscope.contribution.TypedProgramNodeModel;
import gui.program.ContributableProgramNode;

import java.util.Collections;
import java.util.Locale;

/**
 * Does the host program's part for one Swing program node service of a URCap, then looks up the
 * program node factory for the id given as the argument.
 */
public class ProgramNodeExample {

    /** The URCap's part: a program node service with id demo.node. */
    static class DemoNodeService implements SwingProgramNodeService {

        @Override
        public String getId() {
            return "demo.node";
        }

        /**
         * Allows child nodes, puts the node at display order 1.5 and allows breakpoints on nodes
         * in its subtree; main later prints what the adapter reports for children, sorting id and
         * pausing.
         */
        @Override
        public void configureContribution(ContributionConfiguration configuration) {
            configuration.setChildrenAllowed(true);
            configuration.setDisplayOrderId(1.5);
            configuration.getProgramDebuggingSupport().setAllowBreakpointOnChildNodesInSubtree(true);
        }

        @Override
        public String getTitle(Locale locale) {
            // getDisplayLanguage(locale) names the language in that language itself, so
            // Locale.ENGLISH gives "Demo node (English)" and Locale.GERMAN gives "Demo node
            // (Deutsch)".
            return "Demo node (" + locale.getDisplayLanguage(locale) + ")";
        }

        @Override
        public ProgramNodeContribution createNode(ProgramAPIProvider apiProvider, SwingProgramNodeView view,
                DataModel model, CreationContext context) {
            // The contribution overrides only toString and puts the context's creation type into
            // it, so a printed node shows how it was created.
            return new ProgramNodeContribution() {
                @Override
                public String toString() {
                    return "demo node contribution, created " + context.getNodeCreationType();
                }
            };
        }
    }

    public static void main(String[] args) {
        // Anything but exactly one argument prints the usage line and returns before any host
        // object is built.
        if (args.length != 1) {
            System.out.println("usage: ProgramNodeExample <program node id>");
            return;
        }
        Settings settings = new Settings();
        settings.setLanguageLocale(Locale.ENGLISH);
        settings.setUnitType(Settings.UnitType.METRIC);
        final Localization localization = new LocalizationImpl(settings);
        // Three nested lambdas, each implementing a one-method interface whose method returns the
        // next level, with the innermost returning the localization built above.
        ProgramAPIProvider apiProvider = () -> () -> () -> localization;
        // Returns a new, empty anonymous view on each call and ignores the in-constructor flag.
        SwingProgramNodeViewProvider viewProvider = new SwingProgramNodeViewProvider() {
            @Override
            public SwingProgramNodeView getSwingProgramNodeView() {
                return new SwingProgramNodeView() {
                };
            }

            @Override
            public void setInContributionConstructor(boolean isInContributionConstructor) {
            }
        };

        SwingProgramNodeServiceAdapter adapter = new SwingProgramNodeServiceAdapter();
        // The demo service asks for no device registration manager, so the host hands in none.
        adapter.setSwingProgramNodeServiceAndView(new DemoNodeService(), viewProvider, apiProvider,
                new ProgramNodeContributionConfigurationProvider(null, ProgramDebuggingSupportImpl::new));
        ContributionSet contributions = new ContributionSet();
        contributions.add(new URCapProgram(new ProgramContribution(Collections.<ProgramNodeFactory>singletonList(adapter))));

        OSGiURCapBundleProvider provider = new OSGiURCapBundleProvider(null);
        provider.setURCapProviders(contributions);
        provider.setMissingProgramContributionProvider(() -> new MissingProgramContribution(new VariableFactoryImpl()));

        for (URCapProgram program : provider.getProgramContributions()) {
            for (ProgramNodeFactory factory : program.getProgramContribution().getProgramNodeFactories()) {
                System.out.println("contributed program node: " + factory.getId());
            }
        }
        // The cast expects the found factory to be a ProgramNodeServiceAdapter; another factory
        // type throws ClassCastException here, while a null result passes the cast and takes the
        // else branch.
        ProgramNodeServiceAdapter found = (ProgramNodeServiceAdapter) provider.getContributableProgramNodeFactory(args[0]);
        if (found != null) {
            System.out.println("title: " + found.getTitle());
            System.out.println("sorting id: " + found.getSortingId());
            System.out.println("children allowed: " + found.isChildrenAllowed() + ", user insertable: " + found.isUserInsertable()
                    + ", deprecated: " + found.isDeprecated());
            System.out.println("pause on node: " + found.canPauseOnNode() + ", on child nodes: " + found.canPauseOnChildNodes()
                    + ", start from node: " + found.canStartFromNode() + ", from child node: " + found.canStartFromChildNode());
            System.out.println("created: " + found.createNode(null, null, false));
        } else {
            // No factory matched, so the provider builds a placeholder over a new empty
            // TypedProgramNodeModel for the asked id; the cast below expects the contribution that
            // the supplier makes.
            ContributableProgramNode node = provider.createMissingProgramContribution(new TypedProgramNodeModel(), args[0]);
            System.out.println("no factory for " + args[0] + "; placeholder node " + node.getContribution().getId()
                    + ": " + ((MissingProgramContribution) node.getContribution()).getTreeTitle());
        }
    }
}
