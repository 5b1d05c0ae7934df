/*
 * Receives the result of resolving an instrument's underlying. A found instrument is handed to a
 * FundamentalsLoadTask run later through Log.runLater. A failure is logged with the instrument
 * first asked for and the reason.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.types.SectionDef;

import jclient.Instrument2;

import jutils.Log;

import trader.common.data.UnderlyingCallback;

class UnderlyingLookupCallback implements UnderlyingCallback {
  final SectionDef type;

  final Instrument2 account;

  final FundamentalsManager owner;

  UnderlyingLookupCallback(final FundamentalsManager owner, final SectionDef type, final Instrument2 account) {
    super();
    this.owner = owner;
    this.type = type;
    this.account = account;
  }

  public void onFound(final Instrument2 account) {
    Log.runLater(new FundamentalsLoadTask(this, account));
  }

  public void onError(final String e) {
    Log.error("Cannot find ultimate underlying for:" + this.account + " reason:" + e);
  }
}
