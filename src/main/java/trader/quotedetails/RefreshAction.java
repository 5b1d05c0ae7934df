/*
 * Window action that refreshes the tab content of the controller owning the given handler, looking
 * the controller up through the handler each time it runs.
 */
package trader.quotedetails;

import java.awt.event.ActionEvent;

import trader.action.WindowAction;
import trader.common.tag.Tag;

class RefreshAction extends WindowAction
{
  final QuoteDetailsHandler handler;

  RefreshAction(QuoteDetailsHandler handler, Tag text)
  {
    super(text);
    this.handler = handler;
  }

  @Override
  public void perform(ActionEvent event)
  {
    QuoteDetailsHandler.getController(this.handler).getTabContent().refresh();
  }
}
