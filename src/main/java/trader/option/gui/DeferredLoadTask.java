/*
 * Runnable that captures an option chain set and a contract month when it is built, and applies
 * them to a selector button when it runs, for example when it is scheduled to run later.
 */
package trader.option.gui;

import jalrorio.OptionChainSet;

class DeferredLoadTask implements Runnable {
    DeferredLoadTask(
            ChainSelectorButton selectorState,
            OptionChainSet optionSelection,
            String contractMonth) {
        owner = selectorState;
        request = optionSelection;
        name = contractMonth;
    }

    // -------------------------------------------------------------------------
    @Override
    public void run() {
        // The third argument is always false here.
        owner.applyChain( request, name, false);
    }

    final ChainSelectorButton owner;
    final OptionChainSet request;
    final String name;
}
