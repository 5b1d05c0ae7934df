/*
 * Action button that shows its action's text only as a tooltip.
 */
package jalrotor;

import javax.swing.Action;
import javax.swing.JToolTip;

import veldaren.ActionButton;

class TooltipAwareComponent
extends ActionButton {
    private JToolTip toolTip;

    public TooltipAwareComponent(Action action) {
        super(action);
    }

    /**
     * Always returns null, so the button paints no text; as a side effect it copies super's text
     * into the tooltip text and, if the tooltip made by createToolTip is showing, updates and
     * repaints it.
     */
    @Override
    public String getText() {
        boolean compact = AccountColumn.compactMode;
        this.setToolTipText(super.getText());
        JToolTip shownTip = toolTip;
        if (!compact) {
            if (shownTip == null) {
                return null;
            }
            shownTip = toolTip;
        }
        if (!compact) {
            if (!shownTip.isVisible()) {
                return null;
            }
            toolTip.setTipText(this.getToolTipText());
            shownTip = toolTip;
        }
        shownTip.repaint();
        return null;
    }

    /**
     * Keeps the tooltip Swing creates so getText can refresh it while it is showing.
     */
    @Override
    public JToolTip createToolTip() {
        toolTip = super.createToolTip();
        return toolTip;
    }
}
