package feature.ui;

import java.awt.Color;
import java.awt.Dimension;

/**
 * A part of a window's page that the page sizes and colours: it keeps a preferred size the page's
 * layout reads, a display mode, and the page colour as its background.
 */
public interface DetailPanel {
    /**
     * These two match JComponent's methods, so a Swing panel fulfils them by inheritance.
     */
    Dimension getPreferredSize();

    void setPreferredSize(Dimension size);

    /** the way the part is shown (0 hidden, 1 folded, 2 open) */
    void setMode(int mode);

    void applyBackground(Color color);
}
