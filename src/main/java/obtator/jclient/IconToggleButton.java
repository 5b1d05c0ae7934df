/*
 * Styled toggle button that shows off and on icons and a matching tooltip from CommonResources and
 * Tags, and runs the given Runnable through a RunnableActionListener on each action.
 */
package obtator.jclient;

import javax.swing.JToggleButton;

import obtator.trader.common.CommonResources;
import obtator.trader.common.WindowHelper;
import obtator.trader.common.tag.Tags;

public class IconToggleButton extends JToggleButton {
    public IconToggleButton(final Runnable runnable) {
        WindowHelper.applyStyle(this);
        setIcon(CommonResources.TOGGLE_OFF_ICON.getIcon());
        // Rollover icons equal the plain ones, so hovering doesn't change the picture in either
        // state.
        setRolloverIcon(CommonResources.TOGGLE_OFF_ICON.getIcon());
        setSelectedIcon(CommonResources.TOGGLE_ON_ICON.getIcon());
        setRolloverSelectedIcon(CommonResources.TOGGLE_ON_ICON.getIcon());
        addActionListener(new RunnableActionListener(this, runnable));
        setSelected(false);
        // setSelected fires no action event, so the Runnable isn't run here and the initial off
        // tooltip is set directly.
        updateTooltip();
    }

    private void updateTooltip() {
        setToolTipText((isSelected() ? Tags.TOGGLE_ON_TOOLTIP : Tags.TOGGLE_OFF_TOOLTIP).getText());
    }

    /**
     * Static hook for other package classes to resync the tooltip after the selection changes.
     */
    static void refreshTooltip(IconToggleButton iconToggleButton) {
        iconToggleButton.updateTooltip();
    }
}
