/*
 * Links the contract editor to the quote-details configuration: it reads the quote elements from
 * that configuration and writes an applied value and instrument back to it, going through the
 * owning panel's controller.
 */
package trader.quotedetails;

import feature.company.fundamentals.logic.QuoteElementsSource;

import jclient.Instrument2;

import trader.configuration.data.ArQuoteElements;

class ContractPanelDataSource
  implements QuoteElementsSource
{
  final ContractPanel contractPanel;

  ContractPanelDataSource(ContractPanel contractPanel)
  {
    this.contractPanel = contractPanel;
  }

  public ArQuoteElements getQuoteElements()
  {
    return trader.common.quote.EditableQuoteTable.collectQuoteElements(contractPanel.controller.getDetailsConfig());
  }

  public void applyValue(Object type, Instrument2 instrument2)
  {
    contractPanel.controller.getDetailsConfig().updateElement(type, instrument2);
  }
}
