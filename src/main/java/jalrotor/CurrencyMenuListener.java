/*
 * Each time the menu is selected, asks the controller's account panel to refresh its currencies
 * menu, so the menu is refreshed on every opening.
 */
package jalrotor;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class CurrencyMenuListener extends MenuAdapter {

    final PositionController controller;

    CurrencyMenuListener(PositionController controller) {
        this.controller = controller;
    }

    @Override
    public void menuSelected(MenuEvent event) {
        PositionController.getAccountPanel(controller).onRefreshCurrenciesMenu();
    }
}
