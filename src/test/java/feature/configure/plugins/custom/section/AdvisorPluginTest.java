/*
 * Registers saved settings under an advisor name, then applies them through AdvisorPlugin in both
 * its instance and static forms. It checks that the UI and trader settings objects in force become
 * those of the saved settings, compared by identity. It also checks that the profile records the
 * advisor's name. Each test gets a fresh client context.
 */
package feature.configure.plugins.custom.section;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import belvalio.Settings;

import jclient.ClientContext;
import jclient.FreshContextExtension;

import trader.common.tag.Tag;

/** An advisor's saved settings come into force by the advisor's name; the profile keeps the name. */
@ExtendWith(FreshContextExtension.class)
class AdvisorPluginTest {

    @Test
    void advisorSettingsAreAppliedAndTheAdvisorIsKeptInTheProfile() {
        ClientContext context = ClientContext.getInstance();
        Settings saved = new Settings();
        // The saved settings are registered under the advisor's name, which is the only link the
        // plugin uses to find them.
        context.getAdvisorSettings().put("FATEST1", saved);
        AdvisorPlugin plugin = new AdvisorPlugin(null);

        plugin.applyAdvisorSettings(new Tag("FATEST1"));
        // Identity checks: the saved objects themselves, not copies, must become the settings in
        // force.
        assertSame(saved.getUISettings(), context.getSettings().getUISettings());
        assertSame(saved.getTraderSettings(), context.getSettings().getTraderSettings());

        AdvisorPlugin.applyAdvisorSettingsTo(context, new Tag("FATEST1"));
        // The static form also writes the advisor's name to the profile under the key "Advisor".
        assertEquals("FATEST1", context.getProfile().get("Advisor"));
    }
}
