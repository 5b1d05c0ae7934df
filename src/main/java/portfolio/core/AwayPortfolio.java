/*
 * Holds ledger positions keyed by conid, alongside whatever the base portfolio keeps for other
 * entries, and merges repeated ledger entries into the stored position. Trade application and
 * ledger loading both route ledger positions through getPositionValue. It adds a new position or
 * merges into the existing one, records the latest value in valuesByConid, and fires a
 * PositionChangeEvent unless the change type is s_UNKNOWN.
 */
package portfolio.core;

import jalrotor.PortfolioType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jfix.PositionLedger;
import jutils.Log;
import portfolio.PortfolioChangeType;
import portfolio.PositionChangeEvent;

public class AwayPortfolio extends Portfolio {

  public static final String AWAY_NAME = "Away Portfolio";

  private final Map positionsByConid = new HashMap();
  private final Map valuesByConid = new HashMap();

  public AwayPortfolio() {
    super(PortfolioType.AWAY);
  }

  @Override
  public double applyTrade(PortfolioPosition t) {
   	// Ledger positions never reach the base class; the return is the stored value before merging,
   	// or 0.0 for a conid seen for the first time.
   	if(t instanceof LedgerPosition) {
   		return getPositionValue((LedgerPosition) t);
   	}
   	else {
   		return super.applyTrade(t);
   	}
   }

  @Override
  public void loadPositions(PositionLedger ledger) {
    List l = ledger.getEntries();
    for(int i = 0; i < l.size(); i++) {
      PortfolioPosition t = (PortfolioPosition) l.get(i);
      // Ledger entries are tracked here; all other entries are passed to the base class.
      if(t instanceof LedgerPosition) {
        LedgerPosition p = (LedgerPosition) t;
        getPositionValue(p);
      }
      else {
        super.applyTrade(t);
      }
    }
  }

  @Override
  public int getPositionCount() {
    // Counts distinct ledger conids plus the base class's own positions.
    return positionsByConid.size() + super.getPositionCount();
  }

	@Override
	public String getName() {
    return AWAY_NAME;
  }

  private double getPositionValue(LedgerPosition p) {
    LedgerPosition model = (LedgerPosition) positionsByConid.get(p.getConidKey());

    if(model == null) {
      addPosition(p);
      return 0.0;
    } else {
      double old = model.getValue();
      model.merge(p);
      updatePosition(model, old);
      return old;
    }
  }
  
  private void addPosition(LedgerPosition p) {
    if (positionsByConid.containsKey(p.getConidKey())) {
    	Log.warning("Position with conid: " + p.getConidKey() + " already exists");
    	return;
    }
    
    positionsByConid.put(p.getConidKey(), p);
    valuesByConid.put(p.getConidKey(), p.getValue());
    // A new position has no previous value, so Integer.MIN_VALUE is passed as the old one.
    PortfolioChangeType eventType = getChangeType(Integer.MIN_VALUE, p
        .getValue());
    if (eventType != PortfolioChangeType.s_UNKNOWN)
      fireEvent(new PositionChangeEvent(this, eventType, p));
  }

  private void updatePosition(LedgerPosition p, double oldPrice) {
    // Identity check: the argument must be the very object stored for its conid, otherwise
    // IllegalArgumentException is thrown.
    if (positionsByConid.get(p.getConidKey()) != p) {
      throw new IllegalArgumentException(
          "position "
              + p
              + " is not in portfolio when being modified");
    }
    // After a merge the map records getUpdatedValue, while addPosition records getValue.
    double newPrice = p.getUpdatedValue();
    valuesByConid.put(p.getConidKey(), newPrice);
    PortfolioChangeType eventType = getChangeType(oldPrice, newPrice);
    if (eventType != PortfolioChangeType.s_UNKNOWN)
      fireEvent(new PositionChangeEvent(this, eventType, p, oldPrice));
  }
}
