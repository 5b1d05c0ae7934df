/*
 * Print button for a news details button panel, drawn with the main-window toolbar UI and the
 * print icon and rollover icon. Clicking it runs a PrintActionListener that is given both the
 * button and the panel. Other classes can build it only through the constructor that takes a
 * Placeholder.
 */
package feature.rss.details;

import javax.swing.AbstractButton;
import javax.swing.JButton;

import jtoolbar.MainWinToolbarButtonUI;

import trader.common.ListenerUtils;
import trader.common.Resources;
import trader.common.ClasspathIcon;
import trader.common.tag.DefaultLocationTag;

class NewsDetailsButton extends JButton
{

    private NewsDetailsButton(NewsreadButtonPanel panel)
    {
        super();
        owner = panel;
        setUI(new MainWinToolbarButtonUI());
        ListenerUtils.install((AbstractButton) this);
        ClasspathIcon icon = Resources.PRINT;
        setIcon(icon.icon());
        setRolloverIcon(icon.rolloverIcon());
        String tooltip = DefaultLocationTag.PRINT.text();
        setToolTipText(tooltip);
        // The tooltip text also serves as the component name.
        setName(tooltip);
        addActionListener(new PrintActionListener(this, panel));
    }

    NewsDetailsButton(NewsreadButtonPanel panel, Placeholder marker)
    {
        this(panel);
    }

    final NewsreadButtonPanel owner;
}
