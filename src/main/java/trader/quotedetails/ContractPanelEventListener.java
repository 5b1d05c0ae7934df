/*
 * Passes settings events to the contract panel, acting only on contract changes and ignoring every
 * other event type.
 */
package trader.quotedetails;

class ContractPanelEventListener implements PanelListener
{
  final ContractPanel contractPanel;

  ContractPanelEventListener(ContractPanel contractPanel)
  {
    this.contractPanel = contractPanel;
  }

  public void onUpdate(ModelEvent event)
  {
    if (event.getType() == QuoteDetailsSettings.CONTRACT_CHANGED) {
      contractPanel.onModelContractUpdated();
    }
  }
}
