/*
 * Receives a contract resolved for the content and stores it in the controller's settings; a
 * failure is only logged with its reason, and the current contract stays in place.
 */
package trader.quotedetails;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.ContractListener;

class QuoteDetailsDataListener
  implements ContractListener
{
  final QuoteDetailsBinding binding;

  QuoteDetailsDataListener(QuoteDetailsBinding binding)
  {
    this.binding = binding; }  public void onError(String reason) { Log.err("Unable to set ec in quote details:" + reason); }

  public void onContract(Instrument2 instrument)
  {
    this.binding.controller.getConfig().setContract(instrument);
  }
}
