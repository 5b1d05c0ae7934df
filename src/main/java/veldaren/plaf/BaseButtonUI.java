package veldaren.plaf;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicPanelUI;

import jtoolbar.ToolbarWidget;

/**
 * UI of a toolbar widget that paints the state of the widget's button behind it: pressed, rolled
 * over or selected, each in the subclass's way, with the borders given here.
 */
public abstract class BaseButtonUI extends BasicPanelUI {
    /**
     * One grey border shared by all widgets.
     */
    private static final Border DEFAULT_BORDER = BorderFactory.createLineBorder(new Color(160, 160, 160));

    @Override
    public void paint(Graphics g, JComponent c) {
        ToolbarWidget widget = (ToolbarWidget) c;
        ButtonModel model = widget.getActiveButton().getModel();
        // Pressed wins over rollover, and rollover over selected; with none of these no state is
        // painted. A press dragged off the button is not armed, so it paints as rolled over or
        // selected.
        if (model.isArmed() && model.isPressed()) {
            paintPressed(g, widget, model);
        } else if (model.isRollover()) {
            paintRollover(g, widget, model);
        } else if (model.isSelected()) {
            paintSelected(g, widget, model);
        }
        super.paint(g, c);
    }

    protected abstract void paintRollover(Graphics g, ToolbarWidget widget, ButtonModel model);

    protected abstract void paintPressed(Graphics g, ToolbarWidget widget, ButtonModel model);

    protected abstract void paintSelected(Graphics g, ToolbarWidget widget, ButtonModel model);

    protected Border getDefaultBorder() {
        return DEFAULT_BORDER;
    }

    protected Color getBorderColor(ToolbarWidget widget) {
        // Subclasses may give a widget its own colour; here every widget takes the current
        // theme's.
        return ColorTheme.current().getBorderColor();
    }

    /** the border of a rolled over or pressed widget: a darker line of its border color */
    protected Border getHighlightBorder(ToolbarWidget widget) {
        // A new border is built on each call.
        return BorderFactory.createLineBorder(getBorderColor(widget).darker());
    }

    protected Border getSelectionBorder(ToolbarWidget widget) {
        return BorderFactory.createLineBorder(ColorTheme.current().getSelectionColor().darker());
    }

    /** the width the widget's label may take */
    protected int getLabelWidth(ToolbarWidget widget) {
        // The widget's whole width, insets included.
        return widget.getSize().width;
    }
}
