/*
 * A menu entry that cannot be chosen and shows a title: it is built disabled, mnemonics are
 * ignored, and its UI's doClick does nothing. The text is held in a private JLabel, which
 * TitledMenuItemUI paints in place of the normal menu text. Normal titles get a bold label with a
 * SeparatorBorder line, while header-only items keep a plain label. The label's preferred size is
 * cached and refreshed whenever the font or title changes, and getPreferredSize derives its width
 * from that cache.
 */
package veldaren.menu;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.border.Border;

import jutils.Log;

public class TitledMenuItem extends JMenuItem {
    private final JLabel label;
    private final boolean headerOnly;
    private Dimension labelSize;
    private Color labelColor;
    /**
     * One border instance is shared by every non-header item's label.
     */
    private static final Border labelBorder = new SeparatorBorder();
    /**
     * Padding in pixels, added to each side of the label width in getPreferredSize.
     */
    private static final int EXTRA_WIDTH = 10;
    @Override public void setMnemonic(int mnemonic) {
        // mnemonics are ignored
    }

    protected TitledMenuItem(String title) {
        this(title, false);
    }
    private TitledMenuItem(String title, boolean headerOnly) {
        // The menu item's own text may be padded by widen, while the label keeps the unpadded
        // title.
        super(widen(title));
        boolean menuItemFlag = debugFlag;
        setUI(new TitledMenuItemUI(this));
        this.headerOnly = headerOnly;
        // Disabling the item keeps it from being selected as a normal command.
        setEnabled(false);
        label = new JLabel(title);
        if (!menuItemFlag && !this.headerOnly) {
            label.setFont(getFont().deriveFont(Font.BOLD));
            label.setForeground(UIManager.getColor("MenuItem.foreground"));
            label.setBorder(labelBorder);
        }
        // The cache read by getPreferredSize, filled once the label exists.
        labelSize = label.getPreferredSize();
    }
    // appends one 'm' per 15 characters to long titles when padding is needed
    private static String widen(String title) {
        boolean menuItemFlag = debugFlag;
        if (Log.needsMenuPadding() && !menuItemFlag) {
            int threshold = 15;
            // Example: a 32-character title gives 32 / 15 = 2, so two 'm' characters are appended.
            // Titles of 15 characters or fewer are returned unchanged.
            if (title.length() > threshold) {
                StringBuffer tb = new StringBuffer(title);
                int tm = title.length() / threshold;
                for (int i = 0; menuItemFlag || i < tm; i++) {
                    tb.append('m');
                    if (menuItemFlag) {
                        break;
                    }
                }
                title = tb.toString();
            }
            return title;
        }
        else {
            return title;
        }
    }
    @Override
    public void setFont(Font f) {
        boolean menuItemFlag = debugFlag;
        super.setFont(f);
        // Swing can call setFont from the superclass constructor, before label is assigned, so a
        // null label ends the call early.
        if (!menuItemFlag && label == null) {
            return;
        }
        // Header-only labels keep whatever font they already have, but their cached size is still
        // recomputed below.
        if (!menuItemFlag && !headerOnly) {
            label.setFont(f.deriveFont(Font.BOLD));
        }
        labelSize = label.getPreferredSize();
    }
    @Override
    public Dimension getPreferredSize() {
        boolean menuItemFlag = debugFlag;
        Dimension sd = super.getPreferredSize();
        Dimension d = labelSize;
        // When debugFlag is set, the cached label size is returned as it is.
        if (!menuItemFlag) {
            if (d != null) {
                // The width comes from the label, not the menu text; the height comes from the
                // superclass. Example: a label 80 pixels wide gives a width of 80 + 2 * 10 = 100.
                return new Dimension(labelSize.width + 2 * EXTRA_WIDTH, sd.height);
            }
            // This fallback covers the time before labelSize is set and uses the superclass width
            // plus the same padding.
            d = new Dimension(sd.width + 2 * EXTRA_WIDTH, sd.height);
        }
        return d;
    }
    public static TitledMenuItem create(String title) {
        return new TitledMenuItem(title, false);
    }
    public static TitledMenuItem createHeader(String title) {
        return new TitledMenuItem(title, true);
    }
    public void setTitle(String title) {
        // Unlike the constructor, this sets the text without widen, so the item text and the label
        // both get the title exactly as given.
        setText(title);
        label.setText(title);
        labelSize = label.getPreferredSize();
    }
    public void setLabelColor(Color c) {
        // A non-null colour replaces the normal background fill in TitledMenuItemUI.paint.
        labelColor = c;
    }
    static Color getLabelColor(TitledMenuItem item) {
		return item.labelColor;
	}
	static JLabel getLabel(TitledMenuItem item) {
		return item.label;
	}
	/**
	 * A static flag shared by all instances, by SeparatorBorder and by TitledMenuItemUI. The UI's
	 * paint toggles it whenever AppState.counter is non-zero.
	 */
	public static boolean debugFlag;
}
