package veldaren.html;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkListener;

/**
 * A message in HTML shown over a component until it is closed; its links go to the listener.
 */
public class HtmlPopup {
    private final Popup popup;

    private HtmlPopup(Popup popup) {
        this.popup = popup;
    }

    /**
     * Shows the message over the top of the owner, across its width when wide is set; null when
     * the owner is not on screen.
     */
    public static HtmlPopup show(String html, Component owner, boolean wide, HyperlinkListener links) {
        // Placing the popup needs the owner's position on screen, which only a showing component
        // has.
        if (!owner.isShowing()) {
            return null;
        }
        JTextPane pane = HtmlPaneFactory.getInstance().createPane(html, links, true);
        pane.setBackground(UIManager.getColor("ToolTip.background"));
        JPanel content = new JPanel(new BorderLayout());
        content.setBorder(BorderFactory.createLineBorder(UIManager.getColor("ToolTip.foreground")));
        content.add(pane, BorderLayout.CENTER);
        if (wide) {
            // The huge height lets the pane wrap to the owner's width, so its preferred height is
            // the wrapped one; the 2 covers the one-pixel line border above and below. A 300-wide
            // owner whose text wraps to 40 gives content of 300 by 42.
            pane.setSize(owner.getWidth(), Short.MAX_VALUE);
            content.setPreferredSize(new java.awt.Dimension(owner.getWidth(), pane.getPreferredSize().height + 2));
        }
        // The owner's top-left corner on screen, so the popup covers the owner's top.
        Point p = new Point(0, 0);
        SwingUtilities.convertPointToScreen(p, owner);
        Popup popup = PopupFactory.getSharedInstance().getPopup(owner, content, p.x, p.y);
        popup.show();
        return new HtmlPopup(popup);
    }

    public void close() {
        // A hidden popup is not shown again; each show builds a new one.
        popup.hide();
    }
}
