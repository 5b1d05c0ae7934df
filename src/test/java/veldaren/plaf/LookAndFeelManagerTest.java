package veldaren.plaf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

/** The classic look and feel gives scroll panes the program's delegates, and they paint. */
class LookAndFeelManagerTest {

    @Test
    void classicLookInstallsAndPaintsTheScrollDelegates() {
        // The look and feel is installed before any component is created, so the new components
        // get its delegates.
        LookAndFeelManager.install(null, LookAndFeelManager.CLASSIC, false);
        // Forty rows overflow the 120-pixel pane, so the vertical bar has something to scroll.
        JTable table = new JTable(40, 3);
        JScrollPane pane = new JScrollPane(table);
        // the delegates clear their own backgrounds and take the container's
        new JPanel().add(pane);
        JScrollBar bar = pane.getVerticalScrollBar();
        assertTrue(pane.getUI() instanceof JtsScrollPaneUI);
        assertTrue(bar.getUI() instanceof JtsScrollBarUI);
        // The bar must be as wide as the look and feel's ScrollBar.width.
        assertEquals(UIManager.getInt("ScrollBar.width"), bar.getPreferredSize().width);

        // Size and layout are set before painting; otherwise the children have no bounds to paint
        // into.
        pane.setSize(200, 120);
        pane.doLayout();
        bar.doLayout();
        BufferedImage image = new BufferedImage(200, 120, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        pane.paint(g);
        // Disabling the bar makes the delegate also paint its disabled state.
        bar.setEnabled(false);
        // The graphics are translated to the bar's bounds because the bar paints in its own
        // coordinates.
        bar.paint(g.create(bar.getX(), bar.getY(), bar.getWidth(), bar.getHeight()));
        g.dispose();
        // the pane takes the table header's background in place of the look and feel's
        assertEquals(table.getTableHeader().getBackground(), pane.getBackground());
    }
}
