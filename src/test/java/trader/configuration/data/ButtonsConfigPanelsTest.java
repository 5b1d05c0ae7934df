/*
 * Builds each buttons settings panel over a fresh configuration and loads it through a
 * ConfigPresenter. Each test finds the controls by their localized label or by position, changes
 * them, saves, and checks the configuration. load must run before the widgets are read, and save
 * must run before the configuration shows the user's changes.
 */
package trader.configuration.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.Test;

import feature.slb.SlbBlinkType;
import feature.slb.SlbConfig;

import ji18n.Language;

import portfolio.PortfolioConfig;

import trader.common.tag.DefaultLocationTag;

/** The buttons settings of the portfolio and securities lending windows show their configuration's options and store the user's choice. */
class ButtonsConfigPanelsTest {

    /**
     * Searches the component tree depth first and returns the first checkbox whose text equals the
     * label, or null if none is found; containers are searched through their children.
     */
    private static JCheckBox find(Component c, String text) {
        if (c instanceof JCheckBox && text.equals(((JCheckBox) c).getText()))
            return (JCheckBox) c;
        if (c instanceof Container) {
            for (Component child : ((Container) c).getComponents()) {
                JCheckBox found = find(child, text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    void portfolioOptionsAreLoadedAndSaved() throws Exception {
        PortfolioConfig config = new PortfolioConfig();
        config.setSecondPortfolioOption(true);
        PortfolioButtonsConfig panel = new PortfolioButtonsConfig(config);
        ConfigPresenter presenter = new ConfigPresenter(config);
        panel.load(presenter);
        // Labels are looked up through Language, so the search matches the text the panel actually
        // shows.
        JCheckBox second = find(panel, Language.getString(DefaultLocationTag.SECOND_PORTFOLIO_OPTION.key()));
        JCheckBox third = find(panel, Language.getString(DefaultLocationTag.THIRD_PORTFOLIO_OPTION.key()));
        assertNotNull(second);
        assertTrue(second.isSelected());
        // Flipping the widgets alone changes nothing in the configuration; the values are written
        // only by save below.
        second.setSelected(false);
        third.setSelected(true);
        panel.save(presenter);
        assertFalse(config.isSecondPortfolioOption());
        assertTrue(config.isThirdPortfolioOption());
    }

    @Test
    void slbBlinkIsLoadedAndSaved() throws Exception {
        // The configuration is left untouched here, and the checkbox is expected to be selected on
        // load, so blinking is on by default.
        SlbConfig config = new SlbConfig();
        SlbBlinkConfig panel = new SlbBlinkConfig(config);
        ConfigPresenter presenter = new ConfigPresenter(config);
        panel.load(presenter);
        JCheckBox blink = find(panel, Language.getString(DefaultLocationTag.SLB_BLINK.key()));
        assertTrue(blink.isSelected());
        blink.setSelected(false);
        panel.save(presenter);
        assertFalse(config.isSlbBlink());
    }

    @Test
    void aBlinkingTypeChosenIsSaved() throws Exception {
        SlbConfig config = new SlbConfig();
        // Starting from COLOR_ONLY makes picking BLINK a real change for save to write.
        config.setBlinkType(SlbBlinkType.COLOR_ONLY);
        SlbBlinkConfig panel = new SlbBlinkConfig(config);
        ConfigPresenter presenter = new ConfigPresenter(config);
        panel.load(presenter);
        // the type radios, one a type in the types' order, stand under the blink checkbox
        Container radios = (Container) panel.getComponent(1);
        ((JRadioButton) radios.getComponent(SlbBlinkType.BLINK.ordinal())).setSelected(true);
        // save reads which radio is selected and must turn it back into the matching SlbBlinkType.
        panel.save(presenter);
        assertEquals(SlbBlinkType.BLINK, config.getBlinkType());
    }
}
