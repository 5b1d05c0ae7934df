package lannovio;

import feature.company.fundamentals.logic.QuoteElementsSource;

import jclient.Instrument2;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

/**
 * The contracts the deep book window's contract field offers: those shown in the window this
 * session, each added once.
 */
class EditorPresenter implements QuoteElementsSource
{
  private final ArQuoteElements elements = new ArQuoteElements();

  EditorPresenter(MarketDepthWindow owner)
  {
    elements.init();
  }

  public ArQuoteElements getQuoteElements()
  {
    return elements;
  }

  public void applyValue(Object value, Instrument2 quote)
  {
    // A value that is not a quote element is replaced by one made from the quote.
    Object element = value instanceof QuoteElement ? value : QuoteElement.fromContract(quote);
    // contains goes by the element's equals, so an equal element is not added twice.
    if (!elements.getElements().contains(element))
      elements.addElement(element, quote);
  }
}
