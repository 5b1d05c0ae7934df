package feature.selector.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Dimension;

import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;

import jclient.ClientContext;
import jclient.FreshContextExtension;

/**
 * The animation of a popup's hidden items grows each one's height with the animation, and the
 * popup's holder follows: its height by what the items grew, its width from the popup's towards
 * the widest item's.
 */
@ExtendWith(FreshContextExtension.class)
class MenuSizeAnimatorTest {

    @Test
    void holderFollowsTheHiddenItemsAsTheyGrow() {
        ClientContext app = ClientContext.getInstance();
        // With no layout manager, the holder keeps whatever size the animator gives it.
        JPanel holder = new JPanel(null);
        JPopupMenu popup = new JPopupMenu();
        holder.add(popup);
        JMenuItem hidden = new JMenuItem("A long hidden item of the menu");
        popup.add(hidden);
        popup.add(new JMenuItem("Shown"));
        MenuController controller = new MenuController(new MenuBuilder(app), popup, app, null);
        MenuItemToggler.applyHiddenState(controller, hidden, true);
        // The popup and holder both start at 40 by 30, which the expected holder size below is
        // built from.
        popup.setSize(40, 30);
        holder.setSize(40, 30);
        // The full size comes from the UI, because the animator sets the item's own preferred size
        // as it goes.
        Dimension full = hidden.getUI().getPreferredSize(hidden);

        ToggleItemSizeAnimator animator = new ToggleItemSizeAnimator(controller, popup, 4, 10);
        animator.onStart();
        animator.animate(0);
        animator.animate(0.5);

        assertEquals(new Dimension(full.width, full.height / 2), hidden.getPreferredSize());
        // At 0.5 the holder grows by half of each gap. For an item 200 wide and 20 high, it
        // becomes 40 + 80 = 120 by 30 + 10 = 40, and it never narrows below the popup's width.
        assertEquals(new Dimension(40 + (Math.max(40, full.width) - 40) / 2, 30 + full.height / 2), holder.getSize());
        animator.onFinished();
        // Finishing takes back the preferred size the animation set.
        assertNull(hidden.isPreferredSizeSet() ? hidden.getPreferredSize() : null);
    }
}
