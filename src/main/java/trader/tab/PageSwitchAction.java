/*
 * Action that switches a detached page, either to a switch already pending or to the target its
 * switcher resolves.
 */
package trader.tab;

import java.awt.event.ActionEvent;

import trader.action.TraderAction;

class PageSwitchAction extends TraderAction {

    final DetachedPage page;

    PageSwitchAction(DetachedPage page, String desc) {
        super(desc);
        this.page = page;
    }

    @Override
    public void performAction(ActionEvent ae) {
        // When a switch is already pending, the pending page is activated through the client's
        // page list and no new target is resolved from the switcher.
        if (DetachedPage.isSwitchPending(page)) {
            page.client.getPages().activate(DetachedPage.pendingPage(page));
            return;
        }
        page.switchTo(page.resolveTarget(DetachedPage.getSwitcher(page).getTarget()));
    }
}
