/*
 * Checks that the status panel reacts to the IBIS grant held in the settings root. Clicking its
 * title label selects the feature only under CAN_USE, and a change to CAN_SEE rewrites its value
 * label with the secondary note. Each test detaches the panel's listeners, and the grant goes back
 * to PROHIBITED after each test.
 */
package feature.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.ClientContext;
import jclient.FreshContextExtension;

import jfix.AllowedFeatureStateEnum;
import jfix.Settings2;

/** The IBIS-B status panel's link turns its feature on only where the server grants the feature's use. */
@ExtendWith(FreshContextExtension.class)
class StatusPanelTest {
    /**
     * A feature key of its own keeps this test's selection apart from real features.
     */
    private final SelectionItem item = new SelectionItem("Status_Panel_Test_Feature");

    @AfterEach
    void revoke() {
        // Resets the grant after every test so a CAN_USE set here does not carry into the next
        // one.
        ClientContext.getInstance().getSettingsRoot().setIbisSettings(new Settings2(AllowedFeatureStateEnum.PROHIBITED, null));
    }

    @Test
    void linkTurnsTheFeatureOnOnlyWhenItsUseIsGranted() throws Exception {
        ClientContext.getInstance().getSettingsRoot().setIbisSettings(new Settings2(AllowedFeatureStateEnum.CAN_SEE, null));
        StatusPanel panel = new StatusPanel(new FeatureHost(item));
        JLabel link = StatusPanel.getTitleLabel(panel);
        click(link);
        // Under CAN_SEE the click must leave the feature unselected.
        assertFalse(ClientContext.getInstance().getSelectorManager().getSelection().isSelected(item), "a feature only shown was turned on");

        ClientContext.getInstance().getSettingsRoot().setIbisSettings(new Settings2(AllowedFeatureStateEnum.CAN_USE, null));
        // The same panel and label are clicked again, so the grant is read at click time, not when
        // the panel was built.
        click(link);
        assertTrue(ClientContext.getInstance().getSelectorManager().getSelection().isSelected(item));
        // Removes the panel's listeners so it no longer follows later settings changes.
        panel.removeListeners();
    }

    @Test
    void grantSeenOnlyShowsTheSecondaryNote() {
        StatusPanel panel = new StatusPanel(new FeatureHost(item));
        // The label is blanked first, so the note seen afterwards can only come from the grant
        // change that follows.
        StatusPanel.getValueLabel(panel).setText("");
        ClientContext.getInstance().getSettingsRoot().setIbisSettings(new Settings2(AllowedFeatureStateEnum.CAN_SEE, null));
        assertEquals(trader.common.tag.DefaultLocationTag.SECONDARY_NOTE.text(), StatusPanel.getValueLabel(panel).getText());
        panel.removeListeners();
    }

    /**
     * Calls each mouse listener's mouseClicked directly on the event thread, because the label is
     * never shown on screen to receive a dispatched event.
     */
    private static void click(JLabel link) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            MouseEvent e = new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
            for (MouseListener l : link.getMouseListeners())
                l.mouseClicked(e);
        });
    }
}
