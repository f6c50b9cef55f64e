/*
 * Checks the adapters that wrap Swing and HTML program node services behind one
 * ProgramNodeServiceAdapter type. Stub services keep the configuration object they are handed and
 * set known values on it; a stub registration manager provider logs each requested manager class
 * and URCap class and answers with MANAGER, and the view provider logs each
 * setInContributionConstructor flag. Setting a service on an adapter runs its configuration once,
 * and the adapter's answers are captured then, so later writes through the kept configuration
 * change nothing. Further tests cover locale-driven titles, the view and creation type passed to
 * createNode, defaults for HTML services that cannot be configured, null nodes and invalid display
 * order ids.
 */
package com.ur.urcap.contribution.program;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ur.polyscope.urcaps.device.URCapDeviceRegistrationManagerProvider;
import com.ur.urcap.api.contribution.NonUserInsertable;
import com.ur.urcap.api.contribution.ProgramNodeConfiguration;
import com.ur.urcap.api.contribution.ProgramNodeContribution;
import com.ur.urcap.api.contribution.ProgramNodeService;
import com.ur.urcap.api.contribution.ProgramNodeServiceConfigurable;
import com.ur.urcap.api.contribution.program.ContributionConfiguration;
import com.ur.urcap.api.contribution.program.CreationContext;
import com.ur.urcap.api.contribution.program.ProgramAPIProvider;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeService;
import com.ur.urcap.api.contribution.program.swing.SwingProgramNodeView;
import com.ur.urcap.api.domain.URCapAPI;
import com.ur.urcap.api.domain.data.DataModel;
import com.ur.urcap.api.domain.device.DeviceRegistrationManager;
import com.ur.urcap.systemsettings.LocalizationImpl;
import com.ur.view.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class ProgramNodeServiceAdapterTest {

    /**
     * Shared node returned by the stub services; assertSame checks that adapters pass it through
     * unchanged.
     */
    private static final ProgramNodeContribution NODE = new ProgramNodeContribution() {
    };
    private static final DeviceRegistrationManager MANAGER = new DeviceRegistrationManager() {
    };

    /**
     * Flat log: each lookup appends the manager class and then the URCap class, so indexes 0 and 1
     * describe the first request.
     */
    private final List<Object> registrationRequests = new ArrayList<>();
    private final URCapDeviceRegistrationManagerProvider registrationManagers = new URCapDeviceRegistrationManagerProvider() {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends DeviceRegistrationManager> T get(Class<T> managerClass, Class<?> urcapClass) {
            registrationRequests.add(managerClass);
            registrationRequests.add(urcapClass);
            // Answers MANAGER whatever manager class is asked for.
            return (T) MANAGER;
        }
    };
    private final Settings settings = new Settings();
    /**
     * The only link from the adapter to settings, so changing the language on settings is what
     * changes the Swing adapter's title.
     */
    private final ProgramAPIProvider apiProvider = () -> () -> () -> new LocalizationImpl(settings);
    /**
     * Every flag the adapter sets on the view provider, in call order.
     */
    private final List<Object> viewCalls = new ArrayList<>();
    private final SwingProgramNodeView view = new SwingProgramNodeView() {
    };
    private final SwingProgramNodeViewProvider viewProvider = new SwingProgramNodeViewProvider() {
        @Override
        public SwingProgramNodeView getSwingProgramNodeView() {
            return view;
        }

        @Override
        public void setInContributionConstructor(boolean isInContributionConstructor) {
            viewCalls.add(isInContributionConstructor);
        }
    };

    /**
     * Sets every option on its configuration so each adapter getter can be checked against a known
     * value.
     */
    private class SwingService implements SwingProgramNodeService {
        ContributionConfiguration kept;
        int configureCalls;
        ProgramNodeContribution node = NODE;
        List<Object> created = new ArrayList<>();

        @Override
        public String getId() {
            return "swing.node";
        }

        @Override
        public void configureContribution(ContributionConfiguration configuration) {
            // Expected to reach exactly 1 right after the adapter is set up.
            configureCalls++;
            kept = configuration;
            configuration.setChildrenAllowed(true);
            configuration.setUserInsertable(false);
            configuration.setDeprecated(true);
            configuration.setDisplayOrderId(2.5);
            configuration.getProgramDebuggingSupport().setAllowBreakpointOnNode(false);
            configuration.getProgramDebuggingSupport().setAllowBreakpointOnChildNodesInSubtree(true);
            configuration.getProgramDebuggingSupport().setAllowStartFromNode(false);
            configuration.getProgramDebuggingSupport().setAllowStartFromChildNodesInSubtree(true);
        }

        @Override
        public String getTitle(Locale locale) {
            return "Title " + locale;
        }

        @Override
        public ProgramNodeContribution createNode(ProgramAPIProvider api, SwingProgramNodeView nodeView,
                DataModel model, CreationContext context) {
            // Records the constructor flag in force during the call, the view handed in and the
            // creation type.
            created.add(viewCalls.get(viewCalls.size() - 1));
            created.add(nodeView);
            created.add(context.getNodeCreationType());
            return node;
        }
    }

    private class HTMLService implements ProgramNodeService {
        ProgramNodeContribution node = NODE;

        @Override
        public String getId() {
            return "html.node";
        }

        @Override
        public boolean isDeprecated() {
            return true;
        }

        @Override
        public boolean isChildrenAllowed() {
            return true;
        }

        @Override
        public String getTitle() {
            return "HTML title";
        }

        @Override
        public ProgramNodeContribution createNode(URCapAPI api, DataModel dataModel) {
            return node;
        }
    }

    /**
     * The only HTML stub that can be configured; its assertion proves a device registration
     * manager can be looked up during configuration.
     */
    private class ConfigurableHTMLService extends HTMLService implements ProgramNodeServiceConfigurable {
        ProgramNodeConfiguration kept;

        @Override
        public void configureContribution(ProgramNodeConfiguration configuration) {
            kept = configuration;
            configuration.setDisplayOrderId(3);
            configuration.getProgramDebuggingSupport().setAllowBreakpointOnNode(false);
            configuration.getProgramDebuggingSupport().setAllowStartFromChildNodesInSubtree(true);
            assertSame(MANAGER, configuration.getDeviceRegistrationManager(DeviceRegistrationManager.class));
        }
    }

    /**
     * Carries only the marker interface, so configuration keeps its defaults and the adapter
     * reports it as not user-insertable.
     */
    private class NonInsertableHTMLService extends HTMLService implements NonUserInsertable {
    }

    /**
     * A fresh configuration provider on each call, all sharing the same recording registration
     * manager provider.
     */
    private ProgramNodeContributionConfigurationProvider swingConfigurations() {
        return new ProgramNodeContributionConfigurationProvider(registrationManagers, ProgramDebuggingSupportImpl::new);
    }

    private HTMLProgramNodeContributionConfigurationProvider htmlConfigurations() {
        return new HTMLProgramNodeContributionConfigurationProvider(registrationManagers, ProgramDebuggingSupportImpl::new);
    }

    private SwingProgramNodeServiceAdapter swingAdapter(SwingService service) {
        SwingProgramNodeServiceAdapter adapter = new SwingProgramNodeServiceAdapter();
        // Configuration runs during this call, which is why configureCalls is already 1 when the
        // test starts asserting.
        adapter.setSwingProgramNodeServiceAndView(service, viewProvider, apiProvider, swingConfigurations());
        return adapter;
    }

    private HTMLProgramNodeServiceAdapter htmlAdapter(HTMLService service) {
        HTMLProgramNodeServiceAdapter adapter = new HTMLProgramNodeServiceAdapter();
        adapter.setHTMLProgramNodeService(service, htmlConfigurations());
        return adapter;
    }

    @Test
    public void swingAdapterReportsWhatTheServiceConfiguredOnceAndCutsItOffAfterwards() {
        SwingService service = new SwingService();
        SwingProgramNodeServiceAdapter adapter = swingAdapter(service);

        // Each getter mirrors what configureContribution set: sorting id 2.5, deprecated, children
        // allowed, not insertable, and the four debugging flags.
        assertEquals(1, service.configureCalls);
        assertEquals("swing.node", adapter.getId());
        assertEquals(2.5, adapter.getSortingId(), 0);
        assertTrue(adapter.isDeprecated());
        assertTrue(adapter.isChildrenAllowed());
        assertFalse(adapter.isUserInsertable());
        assertFalse(adapter.canPauseOnNode());
        assertTrue(adapter.canPauseOnChildNodes());
        assertFalse(adapter.canStartFromNode());
        assertTrue(adapter.canStartFromChildNode());

        // Writes through the kept configuration after setup are ignored: the adapter still answers
        // children allowed, 2.5 and no pause on the node.
        service.kept.setChildrenAllowed(false);
        service.kept.setDisplayOrderId(9);
        service.kept.getProgramDebuggingSupport().setAllowBreakpointOnNode(true);
        assertTrue(adapter.isChildrenAllowed());
        assertEquals(2.5, adapter.getSortingId(), 0);
        assertFalse(adapter.canPauseOnNode());

        // The kept configuration still resolves managers after setup, and the lookup is made with
        // the service's own class as the URCap class.
        assertSame(MANAGER, service.kept.getDeviceRegistrationManager(DeviceRegistrationManager.class));
        assertEquals(DeviceRegistrationManager.class, registrationRequests.get(0));
        assertEquals(SwingService.class, registrationRequests.get(1));
        assertEquals(SwingService.class, adapter.getURCapClass());
    }

    @Test
    public void swingAdapterTitleFollowsTheLocaleAndCreateNodeUsesTheViewAndContext() {
        SwingService service = new SwingService();
        SwingProgramNodeServiceAdapter adapter = swingAdapter(service);

        // The title is built from the settings locale on each call: German gives "Title de",
        // Italian then "Title it".
        settings.setLanguageLocale(Locale.GERMAN);
        assertEquals("Title de", adapter.getTitle());
        settings.setLanguageLocale(Locale.ITALIAN);
        assertEquals("Title it", adapter.getTitle());

        // A false load flag gives creation type NEW and true gives LOAD; around each call the flag
        // goes true then false, so viewCalls ends [true, false, true, false].
        assertSame(NODE, adapter.createNode(null, null, false));
        assertSame(NODE, adapter.createNode(null, null, true));
        assertArrayEquals(new Object[] {true, view, CreationContext.NodeCreationType.NEW, true, view, CreationContext.NodeCreationType.LOAD},
                service.created.toArray());
        assertArrayEquals(new Object[] {true, false, true, false}, viewCalls.toArray());
    }

    @Test
    public void htmlAdapterReportsTheConfigurationAndTheServiceAnswers() {
        ConfigurableHTMLService service = new ConfigurableHTMLService();
        HTMLProgramNodeServiceAdapter adapter = htmlAdapter(service);

        assertEquals("html.node", adapter.getId());
        assertEquals("HTML title", adapter.getTitle());
        // Sorting id 3 and the two debugging flags come from configure; pause on child nodes stays
        // false and start from node stays true because configure left them alone.
        assertEquals(3, adapter.getSortingId(), 0);
        assertTrue(adapter.isDeprecated());
        assertTrue(adapter.isChildrenAllowed());
        assertTrue(adapter.isUserInsertable());
        assertFalse(adapter.canPauseOnNode());
        assertFalse(adapter.canPauseOnChildNodes());
        assertTrue(adapter.canStartFromNode());
        assertTrue(adapter.canStartFromChildNode());
        assertSame(NODE, adapter.createNode(null, null, false));
        // Index 1 holds the URCap class of the lookup made inside configure.
        assertEquals(ConfigurableHTMLService.class, registrationRequests.get(1));

        // As with Swing, the answers were fixed at setup, so these writes leave sorting id 3 and
        // the pause flag false.
        service.kept.setDisplayOrderId(7);
        service.kept.getProgramDebuggingSupport().setAllowBreakpointOnNode(true);
        assertEquals(3, adapter.getSortingId(), 0);
        assertFalse(adapter.canPauseOnNode());
    }

    @Test
    public void htmlServiceThatIsNotConfigurableKeepsTheDefaults() {
        HTMLProgramNodeServiceAdapter adapter = htmlAdapter(new NonInsertableHTMLService());

        // Defaults for an HTML service without configuration: sorting id 0, pause and start
        // allowed on the node itself but not on its children.
        assertEquals(0, adapter.getSortingId(), 0);
        assertTrue(adapter.canPauseOnNode());
        assertFalse(adapter.canPauseOnChildNodes());
        assertTrue(adapter.canStartFromNode());
        assertFalse(adapter.canStartFromChildNode());
        assertFalse(adapter.isUserInsertable());
    }

    @Test
    public void nullNodeFailsNamingTheServiceAndTheViewFlagIsClearedAgain() {
        SwingService swingService = new SwingService();
        swingService.node = null;
        HTMLService htmlService = new HTMLService();
        htmlService.node = null;
        ProgramNodeServiceAdapter[] adapters = {swingAdapter(swingService), htmlAdapter(htmlService)};
        String[] names = {"SwingService", "HTMLService"};

        // The message is the service's simple class name followed by ".createNode() returned
        // null.", for example "SwingService.createNode() returned null.".
        for (int i = 0; i < adapters.length; i++) {
            try {
                adapters[i].createNode(null, null, false);
                fail();
            } catch (NullPointerException e) {
                assertEquals(names[i] + ".createNode() returned null.", e.getMessage());
            }
        }
        // Only the Swing adapter touches the view flag, and it is cleared again even though
        // createNode threw.
        assertArrayEquals(new Object[] {true, false}, viewCalls.toArray());
    }

    @Test
    public void invalidDisplayOrderIdsAndANullManagerClassAreRefused() {
        // The configuration objects are taken straight from the providers, bypassing any service.
        ProgramNodeContributionConfigurationImpl swing = swingConfigurations().get(SwingService.class);
        HTMLProgramNodeContributionConfigurationImpl html = htmlConfigurations().get(HTMLService.class);
        // NaN and both infinities are each rejected with IllegalArgumentException, and the display
        // order id stays at 0 afterwards.
        for (double invalid : new double[] {Double.NaN, Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY}) {
            try {
                swing.setDisplayOrderId(invalid);
                fail();
            } catch (IllegalArgumentException expected) {
            }
            try {
                html.setDisplayOrderId(invalid);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
        assertEquals(0, swing.getDisplayOrderId(), 0);
        assertEquals(0, html.getDisplayOrderId(), 0);

        try {
            html.getDeviceRegistrationManager(null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // The null manager class is refused before the registration manager provider is ever
        // asked.
        assertTrue(registrationRequests.isEmpty());
    }
}
