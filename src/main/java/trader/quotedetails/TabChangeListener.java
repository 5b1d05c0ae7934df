/*
 * Lays the details tab out again whenever the quote-details configuration it is registered on
 * reports a change.
 */
package trader.quotedetails;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener
  implements ChangeListener
{
  final QuoteDetailsController controller;

  TabChangeListener(QuoteDetailsController controller)
  {
    this.controller = controller;
  }

  public void stateChanged(ChangeEvent event)
  {
    this.controller.getTabContent().getDetailsTab().updateLayout();
  }
}
