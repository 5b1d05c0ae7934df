/*
 * Reads the settings dialog's checkboxes when the tagged action fires and stores the chosen mode
 * on the dialog. It may also reset the dialog's settings, then disposes the dialog.
 */
package portfolio;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.tag.Tag;

/**
 * Applies the choices of the settings dialog and closes it.
 */
class ApplyAndCloseAction extends TagAction {

    ApplyAndCloseAction(final PortfolioSettingsDialog owner, final Tag tag) {
        super(tag);
        this.owner = owner;
    }

    final PortfolioSettingsDialog owner;

    @Override
    public void perform(final ActionEvent event) {


        int portCurrentMode = 0; // option selected in config

        if (PortfolioSettingsDialog.modeCheckBox(owner).isSelected()) {

            portCurrentMode = 5;
        }

        PortfolioSettingsDialog.setMode(owner, portCurrentMode);

        // The reset runs only when both the reset box and its confirmation box are ticked. Either
        // box alone leaves the level and the active flag unchanged.
        if (PortfolioSettingsDialog.resetCheckBox(owner).isSelected()
                && PortfolioSettingsDialog.confirmResetCheckBox(owner).isSelected()) {

            PortfolioSettingsDialog.settings(owner).setLevel(0);

            PortfolioSettingsDialog.settings(owner).setActive(false);
        }

        owner.dispose();
    }
 }
