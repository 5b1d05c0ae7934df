/*
 * Chooses the UI style from the window owner's content configuration: an absent or unselected new
 * UI flag applies the classic UI; otherwise only the FX portfolio may revert to classic.
 */
package jalrotor;

import belvalio.CheckBoxConfiguration;

class UiFlagChecker implements Runnable {
    UiFlagChecker(WindowOpenedListener wol) {
        this.wol = wol;
    }

    public void run() {
        CheckBoxConfiguration keyVal = (CheckBoxConfiguration)wol.owner.getContent().getConfiguration(
                "new_ui_flag");
        if (keyVal != null && keyVal.isSelected()) {
            keyVal = (CheckBoxConfiguration)wol.owner.getContent().getConfiguration("new_fx_portfolio_flag");

            // The new FX portfolio stays when its own flag or the settings default is on.
            boolean isDefaultOn = (keyVal != null && keyVal.isSelected())
                    || PositionController.instance().getContext().getSettings().isNewFxPortfolioDefault();
            if (!isDefaultOn)
                PositionController.applyClassicFxPortfolio(wol.owner);
        }
        else {
            PositionController.applyClassicUi(wol.owner);
        }
    }

    final WindowOpenedListener wol;
}
