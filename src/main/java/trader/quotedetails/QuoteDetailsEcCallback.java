/*
 * Receives the contracts picked in the popup menu and passes them to the binding, which keeps the
 * first; an error is only logged.
 */
package trader.quotedetails;

import jclient.Instrument2;

import jsecdef.ContractCallback;

import jutils.Log;

class QuoteDetailsEcCallback
  implements ContractCallback
{
  final QuoteDetailsBinding binding;

  QuoteDetailsEcCallback(QuoteDetailsBinding binding)
  {
    this.binding = binding; }  public void onError(String reason) { Log.err("Unable to set ec in quote details:" + reason); } 
  public void onSelected(Instrument2[] instruments) {
    this.binding.applyContracts(instruments);
  }
}
