/*
 * Window action that turns the statistics display off in the statistics panel's config, then fires
 * a change so that config listeners pick up the new flag.
 */
package trader.option.gui;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.ClasspathIcon;
import trader.common.tag.Tag;

class ResetFlagAction
    extends WindowAction
{
    final StatisticsPanel owner;

    ResetFlagAction( StatisticsPanel panel, Tag tag, ClasspathIcon icon)
    {
        super( tag, icon);
        owner = panel;
    }

    @Override
    public void perform( ActionEvent event)
    {
        StatisticsPanel.getConfigOf(owner).setShowStats(false);
        // The fire comes after the set, so listeners see the flag already off.
        StatisticsPanel.getConfigOf(owner).changeSupport().fireChange();
    }
}
