/*
 * Validates a combo order one security-definition reply at a time. Each call to process fills the
 * first leg that has no slot yet. When the reply is for a different contract, process requests
 * that leg's definition with itself as handler and returns, so the method runs once per leg. Once
 * every leg and any any-exchange leg is filled and the combo is valid, one of three paths runs.
 * SMART combos hand off to a position comparator, plain combos complete at once, and the rest
 * build their legs and submit. Failures send ERROR_200 and may release the ticker; the lock on
 * this object and the server lock are both held throughout.
 */
package ixnorel;

import jclient.SecDefHandler;
import jclient.ClientContext;

import jalrorio.StockPositionComparator;

import jfix.Contract2;

import jibtypes.ExpiryRules;

import jsecdef.SecDef;
import jsecdef.SecDefList;
import jsecdef.SecDefResponse;

public class ComboValidationProcessor implements SecDefHandler {

    private final ApiContext server;

    private final ContractRequest tickerSource;

    private final ComboOrder combo;

    /**
     * May be null; when it is, errors also release the ticker, and the three-argument
     * SecDefComboProcessor is built.
     */
    private final PendingOrder order;

    public ComboValidationProcessor(ApiContext server, ContractRequest tickerSource, ComboOrder combo) {
        this(server, tickerSource, combo, null);
    }
    
    public ComboValidationProcessor(ApiContext server, ContractRequest tickerSource, ComboOrder combo, PendingOrder order) {
        this.server = server;
        this.tickerSource = tickerSource;
        this.order = order;
        this.combo = combo;
    }

    public synchronized void process(SecDefResponse secDefResponseMsg, ClientContext context, jclient.TradeComponent client) {
        synchronized (this.server) {
            
            SecDefList secDefList = secDefResponseMsg.getSecDefs();
            
            // Exactly one definition is expected per reply; zero or several are reported as
            // ERROR_200, even before the shutdown check.
            if (secDefList.size() != 1) {
                reportError(ApiErrors.ERROR_200);
                return;
            }
            
            if (server.isShutdown()) {
                return;
            }
            
            SecDef firstSecDef = (SecDef)secDefList.get(0);
            
            // A BAG definition describes the combo as a whole, so its details go onto the combo
            // before any leg is matched.
            if (firstSecDef.getSecType() == Contract2.BAG) {
                if (!combo.applyComboDetails(secDefResponseMsg)) {
                    server.log("Unable set the combo details for - "
                        + combo.getSymbol() + " on " + combo.getExchange(),
                        2);
                    reportError(ApiErrors.ERROR_200);
                    return;
                }
            }

            // Go through and check correctness of each leg.
            ComboLeg comboLeg = null;
            for (int i = 0; i < combo.getLegs().size(); i++) {

                comboLeg = (ComboLeg)combo.getLegs().get(i);
                
                // Legs that already have a slot are skipped, so each pass advances to the
                // first unfilled leg.
                if (combo.getSlot(comboLeg.getConid()) != null) {
                    continue;  // already retrieved info for this id
                }
                
                // Example: legs A and B with A already filled and a reply for A. A is skipped, and
                // B does not match, so B's definition is requested and this pass ends; B's reply
                // re-enters process.
                if (firstSecDef.getConid() != comboLeg.getConid()) {
                    context.getSecDefRequester().request(comboLeg.getConid(), comboLeg.getExchange(), "ECombo", this);
                    return;
                }

                // A single stock future whose expiry fails ExpiryRules is rejected before its leg
                // details are applied.
                if ((firstSecDef.getSecType() == Contract2.SSF) && 
                        (!ExpiryRules.isValid(firstSecDef.getExpiry()))) {
                    reportError(ApiErrors.ERROR_200);
                    return;
                }

                if (!combo.applyLegDetails(comboLeg, firstSecDef, secDefResponseMsg)) {
                    server.log("Unable set the combo leg details for - " + comboLeg.toString(),
                            2);
                    reportError(ApiErrors.ERROR_200);
                    return;
                }
                
                // After a leg is filled the loop goes on, so the next unfilled leg whose conid
                // differs triggers its own request.
                if ("SMART".equals(combo.getExchange())) {
                    firstSecDef.setSmartRouting(true);
                }
            }
            
            //Check anyExchange if needed
            if (combo.getAnyExchangeLeg() != null) {
                // The any-exchange leg is checked only after every regular leg has a slot, and it
                // is requested with the exchange "ANYEXCH".
                if (firstSecDef.getConid() != combo.getAnyExchangeLeg().getConid()) {
                    context.getSecDefRequester().request(combo.getAnyExchangeLeg().getConid(), "ANYEXCH", "ECombo", this);
                    return;
                }
                combo.applyAnyExchangeDetails(firstSecDef, secDefResponseMsg);
            }
            combo.getOrder().resetLegs();
            if (!combo.isValid()) {
                reportError(ApiErrors.ERROR_200);
                return;
            }
            
            //If we reach this point, everything is good.
            final SecDefComboProcessor secDefProcessor = ((order == null) ? 
            		new SecDefComboProcessor(server, tickerSource, combo) :
            		new SecDefComboProcessor(server, tickerSource, combo, order));

	        final boolean createSmartBag = "SMART".equals(combo.getExchange());
            // The quantity is set before the branch, so all three completion paths see it.
            combo.getOrder().setQuantity(orderQuantity());
            if (createSmartBag) {
            	combo.getOrder().buildLegs();
	           
            	final StockPositionComparator stockPositionComparator = 
            			new StockPositionComparator(secDefProcessor, combo.getOrder().getContract(),
            					combo.getOrder(), context, null);
            	stockPositionComparator.start();
	            
	            return;
	        }

            // A non-spread combo with no any-exchange leg completes without building legs; every
            // other non-SMART combo builds its legs and is submitted.
            if (!combo.isSpread() && combo.getAnyExchangeLeg() == null) {
            	secDefProcessor.complete();
            	return;
            }

            combo.getOrder().buildLegs();
            secDefProcessor.submit();
        }
    }

	private int orderQuantity() {
		return combo.getOrder().computeQuantity();
	}
    
    @Override
    public String toString() {
        StringBuffer line = new StringBuffer();
        line.append(" EComboValidationProcessor::[");
        line.append(" m_eServer=").append(server.toString());
        line.append(" m_tickerId=").append(tickerSource.getTickerId());
        line.append(" m_combo=").append(combo.toString());
        line.append(" m_eOrder=").append(order);
        return line.toString();
    }
    
    /**
     * The ticker is released only when no pending order is attached.
     */
    private void reportError(CodeMsgPair error) {
        tickerSource.sendError(error);
        if (order == null) {
            server.releaseTicker(tickerSource.getTickerId());
        }
    }
}
