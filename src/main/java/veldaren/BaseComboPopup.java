package veldaren;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * The popup of the program's combo boxes: its list draws the items with the renderer that
 * createRenderer makes. The tint is the gray that rows shown lighter (such as hidden routes) are
 * blended with.
 */
public class BaseComboPopup extends BasicComboPopup {
    /**
     * Shared and fixed: every popup blends with the same gray.
     */
    public static final Color tint = new Color(192, 192, 192);

    public BaseComboPopup(JComboBox combo) {
        super(combo);
    }

    /**
     * Called from the superclass constructor, through configureList, before a subclass's own
     * fields are set.
     */
    protected BaseListRenderer createRenderer() {
        return new BaseListRenderer();
    }

    @Override
    protected void configureList() {
        super.configureList();
        // Set after super.configureList so it replaces the default renderer.
        list.setCellRenderer(createRenderer());
    }
}
