/*
 * Installs one action both as a list-bar button and as a panel's context menu entry. Each install
 * hands its Destroyable to a scope list. Clicking both must run the action twice, and destroying
 * the scope must empty the bar and clear the panel's popup menu.
 */
package feature.selector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.ClientContext;
import jclient.FreshContextExtension;

import jutils.Destroyable;

/** A group's actions go on a tool bar as buttons and on a panel as its context menu, and come off when the scope ends. */
@ExtendWith(FreshContextExtension.class)
class ToolbarSetTest {

    @Test
    void groupsAreInstalledUntilTheirScopeEnds() {
        ToolbarSet set = new ToolbarSet(ClientContext.getInstance());
        List<String> ran = new ArrayList<>();
        // The action records each run, so the test can count that both the button and the menu
        // item reach it.
        AbstractAction action = new AbstractAction("Go") {
            public void actionPerformed(ActionEvent e) {
                ran.add("Go");
            }
        };
        set.getListActions().add(action);
        set.getContextActions().add(action);
        List<Destroyable> scope = new ArrayList<>();
        JToolBar bar = new JToolBar();
        JPanel panel = new JPanel();
        // scope::add collects what each install returns, so the test ends the installs itself.
        set.addToListBar(bar, scope::add);
        set.addToContext(panel, scope::add);

        ((AbstractButton) bar.getComponent(0)).doClick();
        ((AbstractButton) panel.getComponentPopupMenu().getComponent(0)).doClick();
        // Two entries show that the button and the popup item both fire the same action.
        assertEquals(List.of("Go", "Go"), ran);

        // After every Destroyable in the scope has run, the button must be gone and the panel must
        // have no popup menu.
        scope.forEach(Destroyable::destroy);
        assertEquals(0, bar.getComponentCount());
        assertNull(panel.getComponentPopupMenu());
    }
}
