/*
 * Adapts a SwingProgramNodeService to the host's ProgramNodeServiceAdapter interface. Setup must
 * run first: setSwingProgramNodeServiceAndView stores the service and API provider, builds a
 * configuration for the service's URCap class, lets the service configure it once through a proxy,
 * and then stores the view provider. After that the getters answer from the configuration and its
 * debugging model, and getTitle asks the service using the system locale. createNode delegates
 * node creation to the service while the view provider is flagged as being inside a contribution
 * constructor.
 */
package com.ur.urcap.contribution.program;

import com.ur.polyscope.urcaps.nodeservices.URCapClassResolver;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.proxy.SwitchableProxy;
import com.ur.urcap.proxy.SwitchableProxyCapable;

import java.util.Locale;

public class SwingProgramNodeServiceAdapter implements ProgramNodeServiceAdapter {

    private SwingProgramNodeService programNodeService;
    private ProgramAPIProvider programAPIProvider;
    private SwingProgramNodeViewProvider programNodeViewProvider;
    private ProgramNodeContributionConfigurationImpl configuration;
    private ContributionConfiguration configurationProxy;


    public void setSwingProgramNodeServiceAndView(final SwingProgramNodeService programNodeService,
            final SwingProgramNodeViewProvider programNodeViewProvider,
            final ProgramAPIProvider programAPIProvider,
            final ProgramNodeContributionConfigurationProvider configurationProvider) {
        this.programNodeService = programNodeService;
        this.programAPIProvider = programAPIProvider;
        // The configuration must exist before callConfigureContribution runs, because that method
        // wraps this field in a proxy.
        this.configuration = configurationProvider.get(URCapClassResolver.getURCapClass(programNodeService));
        callConfigureContribution(programNodeService);
        this.programNodeViewProvider = programNodeViewProvider;
    }

    private void callConfigureContribution(final SwingProgramNodeService programNodeService) {
        // The finally block runs even when configureContribution throws, so the proxy is always
        // switched to ignore once this call ends.
        try {
            // The service receives this proxy rather than the configuration itself, so the proxy
            // can be switched to ignore once configuration ends.
            configurationProxy = SwitchableProxy.createForwardingProxy(this.configuration);
            programNodeService.configureContribution(configurationProxy);
        } finally {
            // The URCap API should no longer be used.
            SwitchableProxy.switchToIgnore((SwitchableProxyCapable) configurationProxy);
        }
    }

    @Override
    public String getId() {
        return programNodeService.getId();
    }

    @Override
    public double getSortingId() {
        return configuration.getDisplayOrderId();
    }

    @Override
    public boolean isDeprecated() {
        return configuration.isDeprecated();
    }

    @Override
    public boolean isChildrenAllowed() {
        return configuration.isChildrenAllowed();
    }

    @Override
    public boolean isUserInsertable() {
        return configuration.isUserInsertable();
    }

    @Override
    public boolean canPauseOnNode() {
        // Reads the raw debugging model, not the proxy that was given to the service.
        return configuration.getProgramDebuggingSupportModel().canPauseOnNode();
    }

    @Override
    public boolean canPauseOnChildNodes() {
        return configuration.getProgramDebuggingSupportModel().canPauseOnChildNodes();
    }

    @Override
    public boolean canStartFromNode() {
        return configuration.getProgramDebuggingSupportModel().canStartFromNode();
    }

    @Override
    public boolean canStartFromChildNode() {
        return configuration.getProgramDebuggingSupportModel().canStartFromChildNode();
    }

    @Override
    public String getTitle() {
        // The locale is looked up on every call, so the title follows the current system setting.
        Locale locale = programAPIProvider.getSystemAPI().getSystemSettings().getLocalization().getLocale();
        return programNodeService.getTitle(locale);
    }

    @Override
    public ProgramNodeContribution createNode(final URCapAPI api, final DataModel dataModel, boolean isCloningOrLoading) {
        try {
            final SwingProgramNodeView view = programNodeViewProvider.getSwingProgramNodeView();
            // Set only after the view is fetched and cleared in finally, so it is true only while
            // the service's createNode runs, even when that call throws or returns null.
            programNodeViewProvider.setInContributionConstructor(true);

            ProgramNodeContribution contribution = programNodeService.createNode(
                    programAPIProvider, view, dataModel, createContext(isCloningOrLoading));
            if (contribution == null) {
                // A null contribution is reported as a NullPointerException whose message starts
                // with the service's simple class name.
                throw new NullPointerException(programNodeService.getClass().getSimpleName() + ".createNode() returned null.");
            } else {
                return contribution;
            }
        } finally {
            programNodeViewProvider.setInContributionConstructor(false);
        }
    }

    private static ProgramNodeCreationContextImpl createContext(boolean isCloningOrLoading) {
        // True maps to LOAD and false to NEW, so cloning and loading share the LOAD type.
        return new ProgramNodeCreationContextImpl(
                isCloningOrLoading ? CreationContext.NodeCreationType.LOAD : CreationContext.NodeCreationType.NEW);
    }

    @Override
    public Class getURCapClass() {
        // Resolved again from the service on each call, by the same resolver that was used to
        // build the configuration.
        return URCapClassResolver.getURCapClass(programNodeService);
    }

}
