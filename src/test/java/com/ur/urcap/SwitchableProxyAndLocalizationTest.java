/*
 * Tests that a switchable proxy over ProgramDebuggingSupportImpl passes calls on until it is
 * switched to ignore, after which void setters no longer reach the real object while calls that
 * return a value still do. Also checks that LocalizationImpl gives the locales and unit type of
 * the Settings it wraps, including a unit type changed after construction.
 */
package com.ur.urcap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ur.urcap.api.contribution.program.configuration.debugging.ProgramDebuggingSupport;
import com.ur.urcap.api.domain.system.localization.UnitType;
import com.ur.urcap.contribution.program.ProgramDebuggingSupportImpl;
import com.ur.urcap.proxy.SwitchableProxy;
import com.ur.urcap.proxy.SwitchableProxyCapable;
import com.ur.urcap.systemsettings.LocalizationImpl;
import com.ur.view.Settings;

import java.util.Locale;

import org.junit.Test;

public class SwitchableProxyAndLocalizationTest {

    @Test
    public void proxyForwardsUntilSwitchedThenDropsVoidCalls() {
        ProgramDebuggingSupportImpl support = new ProgramDebuggingSupportImpl();
        ProgramDebuggingSupport proxy = SwitchableProxy.createForwardingProxy(support);

        proxy.setAllowBreakpointOnNode(false);
        assertFalse(support.canPauseOnNode());

        // After the switch the two setters below are dropped, so support still reports false for
        // pausing on the node and for starting from a child node.
        SwitchableProxy.switchToIgnore((SwitchableProxyCapable) proxy);
        proxy.setAllowBreakpointOnNode(true);
        proxy.setAllowStartFromChildNodesInSubtree(true);
        assertFalse(support.canPauseOnNode());
        assertFalse(support.canStartFromChildNode());
        // Calls that return a value still reach the real object.
        assertEquals(support.toString(), proxy.toString());
    }

    @Test(expected = IllegalArgumentException.class)
    public void switchToIgnoreRefusesAnObjectThatIsNoProxy() {
        // An object not made by createForwardingProxy is refused with IllegalArgumentException.
        SwitchableProxy.switchToIgnore(new ProgramDebuggingSupportImpl());
    }

    @Test
    public void localizationGivesTheSettingsLocalesAndUnitType() {
        Settings settings = new Settings();
        settings.setLanguageLocale(Locale.GERMAN);
        settings.setLocaleForProgrammingLanguage(Locale.FRENCH);
        LocalizationImpl localization = new LocalizationImpl(settings);

        assertEquals(Locale.GERMAN, localization.getLocale());
        assertEquals(Locale.FRENCH, localization.getLocaleForProgrammingLanguage());
        // The unit type is changed after the localization exists, and each change shows at once;
        // the host's US unit type comes out as the API's IMPERIAL.
        settings.setUnitType(Settings.UnitType.METRIC);
        assertEquals(UnitType.METRIC, localization.getUnitType());
        settings.setUnitType(Settings.UnitType.US);
        assertEquals(UnitType.IMPERIAL, localization.getUnitType());
    }
}
