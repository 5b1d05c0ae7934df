/*
 * A menu with two items: one starts the Risk Navigator through RiskNavLauncher, which is handed
 * this menu, and the other is a check item whose action also gets this menu and whose starting
 * state is read from the client's IA settings.
 */
package portfolio.core;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;

import ji18n.Language;

import jclient.ClientContext;

import jutils.CheckMenuItem;

/**
 * The Risk Navigator's menu: opens the navigator, and keeps the saved choice of its check item.
 */
public class RiskNavMenu extends JMenu {
    private final CheckMenuItem toggle = new CheckMenuItem(new ToggleAction(this, Language.get("Show_Display_Names")));

    public RiskNavMenu() {
        super(Language.get("Risk_Navigator"));
        add(new AbstractAction(Language.get("Risk_Navigator")) {
            public void actionPerformed(ActionEvent e) {
                new RiskNavLauncher(RiskNavMenu.this).launch();
            }
        });
        // Only the starting state is set here; nothing in this class writes the item's state back
        // to the settings.
        toggle.setSelected(ClientContext.getInstance().getSettings().getIaSettings().isSelected());
        add(toggle);
    }

    /**
     * Hands the check item to other code in the package.
     */
    CheckMenuItem getToggle() {
        return toggle;
    }
}
