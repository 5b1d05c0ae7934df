/*
 * Passes settings events to the controller, acting only on contract changes, so the selection and
 * the window title follow the new contract.
 */
package trader.quotedetails;

class ControllerEventListener implements PanelListener
{
  final QuoteDetailsController controller;

  ControllerEventListener(QuoteDetailsController controller)
  {
    this.controller = controller;
  }

  public void onUpdate(ModelEvent event)
  {
    if (event.getType() == QuoteDetailsSettings.CONTRACT_CHANGED) {
      this.controller.onModelContractUpdated();
    }
  }
}
