/*
 * Button action that opens the window holder's link through LinkOpener. While controlFlag is 0, an
 * empty link does nothing. Its buttons carry the open-in-browser tooltip.
 */
package feature.rss.details;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import jutils.Log;

import trader.action.ActionHandler;
import trader.common.tag.DefaultLocationTag;

import obtator.trader.common.LinkOpener;

class OpenLinkAction extends ActionHandler
{

    OpenLinkAction(NewsreadWindow window, String name)
    {
        super(name);
        this.window = window;
    }

    public void actionPerformed(ActionEvent e)
    {
        String link = NewsreadWindow.holderOf(window).getLink();
        if (NewsreadContentHolder.controlFlag == 0)
        {
            // Empty links are rejected before LinkOpener is called.
            if (!Log.isNotEmpty(link)) {
                return;
            }
            // The link is read again from the holder just before it is opened.
            link = NewsreadWindow.holderOf(window).getLink();
        }
        LinkOpener.open(link);
    }

    @Override
    public JButton createButton()
    {
        JButton button = super.createButton();
        button.setToolTipText(DefaultLocationTag.OPEN_IN_BROWSER.text());
        return button;
    }

    final NewsreadWindow window;
}
