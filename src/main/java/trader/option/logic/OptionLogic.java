package trader.option.logic;

import java.awt.event.ActionEvent;

import jalrorio.OptionChainSet;

import jclient.ClientContext;
import jclient.Row;
import jclient.TradeComponent;

import jsecdef.SecDefListener;
import jsecdef.SecDefResponse;

import jutils.Log;

import trader.action.ButtonAction;
import trader.common.tag.Tag;
import trader.option.OptionContext;

/**
 * The session's option commands for the option trader in use: Load Chains asks the server for the
 * chain of its underlying (a chain lookup on the session's connection) and gives it the chain;
 * Load My Chains does so for the contract of the selected row of the current page; Default Chains
 * clears the choice of the selectors and loads the chain again.
 */
public class OptionLogic {
    /**
     * Options are listed on the instrument: a stock or an index, or a future when future options
     * count; with an exchange, only an instrument listed there.
     */
    public static boolean hasOptions(jclient.Instrument2 instrument, String exchange, boolean futureOptions) {
        String type = instrument.getSecType();
        // Futures count only when futureOptions is set; e.g. a FUT with futureOptions false has no
        // options.
        boolean optionable = "STK".equals(type) || "IND".equals(type) || futureOptions && "FUT".equals(type); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // A null exchange accepts any exchange.
        return optionable && (exchange == null || exchange.equals(instrument.getExchange()));
    }

    private final ClientContext client;
    private OptionContext context;

    private final ButtonAction loadChains = new ButtonAction(new Tag("Load_Chains")) { //$NON-NLS-1$
        public void actionPerformed(ActionEvent e) {
            loadChain();
        }
    };

    private final ButtonAction loadMyChains = new ButtonAction(new Tag("Load_My_Chains")) { //$NON-NLS-1$
        public void actionPerformed(ActionEvent e) {
            Row row = client.getFrameManager().getTabController().getSelectedRowItem();
            // With no selected row or no instrument, the current underlying's chain is loaded
            // again.
            if (row != null && row.getInstrument() != null) {
                context.setUnderlying(row.getInstrument().getSymbol());
            }
            loadChain();
        }
    };

    private final ButtonAction defaultChains = new ButtonAction(new Tag("Default_Chains")) { //$NON-NLS-1$
        public void actionPerformed(ActionEvent e) {
            // The choice is cleared first, then the chain is loaded again.
            context.setSelection(null);
            loadChain();
        }
    };

    public OptionLogic(ClientContext client) {
        this.client = client;
    }

    /** the option trader the commands act on */
    public void setContext(OptionContext context) {
        this.context = context;
    }

    public ButtonAction getLoadChainsCommand() {
        return loadChains;
    }

    public ButtonAction getLoadMyChainsCommand() {
        return loadMyChains;
    }

    public ButtonAction getDefaultChainsCommand() {
        return defaultChains;
    }

    /** Asks for the chain of the option trader's underlying; it is given the chain on the event thread. */
    public void loadChain() {
        // The trader is captured now, so a later setContext does not redirect this reply.
        final OptionContext target = context;
        final String underlying = target == null ? null : target.getUnderlying();
        // Nothing is asked while there is no trader or no underlying.
        if (underlying == null) {
            return;
        }
        client.contractLookup().lookupChain(underlying, new SecDefListener() {
            public void process(SecDefResponse response, ClientContext ctx, TradeComponent component) {
                // Built in the listener's call; only setChain is moved to the event thread.
                final OptionChainSet chain = new OptionChainSet(underlying, response.getSecDefs());
                Log.runLater(new Runnable() {
                    public void run() {
                        target.setChain(chain);
                    }
                });
            }
        });
    }
}
