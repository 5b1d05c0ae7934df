package generictick;

import jclient.ClientContext;
import jclient.Instrument2;

import jutils.Log;

/**
 * Feeds a contract the implied volatility ticks of a warrant and of its competitor, as the
 * competitiveness column shows them.
 */
public class TickSimulator {
  /**
   * The contract of the key gets the ratio of its implied volatility to the competitor's, for the
   * first quote (and logs the second's); a value of Double.MAX_VALUE is not known.
   */
  public void simulate(double ibIv, double competitorIv, int firstQuantity, int secondQuantity, double ibIv2, double competitorIv2, String key) {
    Instrument2 instrument = null;
    // The first cached contract with an equal key is used.
    for (Instrument2 contract : ClientContext.getInstance().getContractCache().getContracts()) {
      if (contract.getKey().equals(key)) {
        instrument = contract;
        break;
      }
    }
    if (instrument == null) {
      Log.warning("No contract " + key + " for the IV ticks");
      return;
    }
    // Only the first quote's ratio reaches the market data; the second is logged and nothing more.
    double ratio = ratio(ibIv, competitorIv);
    Log.info("IV ratio of " + key + ": " + ratio + " x " + firstQuantity + ", " + ratio(ibIv2, competitorIv2) + " x " + secondQuantity);
    instrument.getMarketData().setGenericTick(TickFields.OPTION_IMPLIED_VOLATILITY, ratio);
    instrument.getMarketData().fireUpdate();
  }

  static double ratio(double iv, double competitorIv) {
    // E.g. 0.30 against 0.25 gives 1.2; a competitor value of 0, or a value Log.isValid rejects,
    // gives Double.MAX_VALUE.
    return Log.isValid(iv) && Log.isValid(competitorIv) && competitorIv != 0 ? iv / competitorIv : Double.MAX_VALUE;
  }
}
