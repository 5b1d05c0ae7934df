/*
 * Menu listener that rebuilds the QuoteMatrixMenu items each time the menu is selected, so they
 * are current when it opens.
 */
package trader.quotematrix;

import javax.swing.event.MenuEvent;

import veldaren.MenuAdapter;

class QuoteMatrixMenuListener extends MenuAdapter
{
    final QuoteMatrixMenu maKMenu;

    QuoteMatrixMenuListener(QuoteMatrixMenu maKMenu)
    {
        super();
        this.maKMenu = maKMenu;
    }

    @Override
    public void menuSelected(MenuEvent e)
    {
        maKMenu.updateItems();
    }
}
