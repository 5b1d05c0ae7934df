package trader.quotematrix;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import trader.common.tag.Tags;

/**
 * The Quote Matrix menu: an item for a new watchlist window, then one for each open quote matrix
 * window that brings it to the front. Its items are made anew each time the menu is selected.
 */
public class QuoteMatrixMenu extends JMenu {

    public QuoteMatrixMenu() {
        super(Tags.QUOTE_MATRIX.getText());
        addMenuListener(new QuoteMatrixMenuListener(this));
        updateItems();
    }

    void updateItems() {
        // The menu is rebuilt each time, so windows closed since the last time drop out.
        removeAll();
        JMenuItem open = new JMenuItem(ji18n.Language.translate("New"));
        open.addActionListener(e -> jclient.ClientContext.getInstance().getQuoteMatrixWindowFactory().openDefaultWindow());
        add(open);
        boolean separated = false;
        for (final Window window : Window.getWindows()) {
            // getWindows also returns windows that were disposed, so only displayable windows with
            // the quote matrix window name are listed.
            if (!window.isDisplayable() || !QuoteMatrixWindowFactory.WINDOW_NAME.equals(window.getName())) {
                continue;
            }
            // The separator goes in only before the first listed window; with none open, the menu
            // holds only New.
            if (!separated) {
                addSeparator();
                separated = true;
            }
            // A frame shows its title; any other window shows its name.
            JMenuItem item = new JMenuItem(window instanceof Frame ? ((Frame) window).getTitle() : window.getName());
            item.addActionListener(e -> {
                // The window is made visible before toFront, so a hidden window is shown and then
                // raised.
                window.setVisible(true);
                window.toFront();
            });
            add(item);
        }
    }
}
