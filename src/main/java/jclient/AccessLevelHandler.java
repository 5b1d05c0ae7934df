/*
 * Reacts to an instrument's access-level record, which both methods read through
 * Instrument2.accessOf(owner). run() registers this handler as a data callback, reloads the record
 * and marks the action confirmed. onDataReady then sends one TOP market data request through the
 * session's access requester, switches the record from delayed to live top data, and plays the
 * alert sound for the instrument. In mode zero both steps need the record to be ready and
 * required; in any other mode being ready is enough.
 */
package jclient;

import java.util.HashSet;
import java.util.Set;

import jccp.MarketDataType;

import jclient.record.IAccessLevelListener;
import jclient.record.AccessListener;

import trader.common.data.DataCallback;

class AccessLevelHandler implements Runnable, DataCallback {
  /**
   * The single listener handed to the access requester along with the TOP request.
   */
  private final AccessListener listener;
  final Instrument2 owner;

  public AccessLevelHandler(Instrument2 owner, AccessListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  public void run() {
    int mode = ClientContext.mode;
    boolean flag = Instrument2.accessOf(owner).isReady();
    // In mode zero a record that is not ready stops here, and the readiness flag is replaced by
    // isRequired, so both must hold to go on.
    if (mode == 0) {
      if (!flag) {
        return;
      }
      flag = Instrument2.accessOf(owner).isRequired();
    }

    if (!flag) {
      return;
    }

    // The handler is added as a callback before the reload, so it is already registered when the
    // reload runs.
    Instrument2.accessOf(owner).addCallback(this);
    Instrument2.accessOf(owner).reload();
    Instrument2.accessOf(owner).setAction(IAccessLevelListener.Action.CONFIRNED);
  }

  public void onDataReady(DataEvent event) {
    int mode = ClientContext.mode;
    boolean ready = Instrument2.accessOf(owner).isReady();
    if (mode == 0) {
      if (!ready)
        return;

      ready = Instrument2.accessOf(owner).isRequired();
    }

    if (ready) {
      // A batch sized for one entry, holding only the TOP request for this instrument and the
      // session user.
      RequestBatch push = new RequestBatch(1);
      push.add(new DataRequest(this, owner, null,
          MarketDataType.TOP, owner.getSession().getConfig().getUser()));
      Instrument2.accessOf(owner).setAvailable(true, MarketDataType.TOP);
      Instrument2.accessOf(owner).setAvailable(false, MarketDataType.DELAYED_TOP);
      // Clearing the required flag means a later run() or onDataReady in mode zero stops at the
      // isRequired check.
      Instrument2.accessOf(owner).setRequired(false);
      Instrument2.accessOf(owner).setEnabled(true);
      Instrument2.accessOf(owner).reload();
      Instrument2.accessOf(owner).setAction(IAccessLevelListener.Action.CONFIRNED);

      owner.getSession().getContext().getAlerts().getSoundProvider().play(owner.getDisplayName());
      // A raw set holding only the listener given to the constructor.
      Set listeners = new HashSet();
      listeners.add(listener);

      owner.getSession().getMarketData().getAccessRequester().request(push, listeners);
    }
  }
}
