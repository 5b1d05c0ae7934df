/*
 * Closes a detached page through a tag-bound action: the constructor passes the tag to TagAction
 * and keeps the owner entry and the detached page, and perform disposes that page whatever the
 * event.
 */
package trader.quotematrix;

import java.awt.event.ActionEvent;

import trader.action.TagAction;
import trader.common.BookTableOwner;
import trader.common.tag.Tag;
import trader.tab.DetachedPage;

class CloseAction extends TagAction
{
    final BookTableOwner entry;
    final DetachedPage page;

    CloseAction(BookTableOwner entry, Tag f_tag,
            DetachedPage page)
    {
        super(f_tag);
        this.entry = entry;
        this.page = page;
    }

    @Override
    public void perform(ActionEvent event)
    {
        this.page.dispose();
    }
}
