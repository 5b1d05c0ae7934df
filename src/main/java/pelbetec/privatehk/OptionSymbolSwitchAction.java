/*
 * Walks the first option trader page through a comma-separated list of symbols. The command is
 * split, and the top container of the component must be an OptionTrader whose first tab is an
 * OptionTraderPage. Steps are then scheduled one at a time on ThreadMonitor, each as a
 * StepLoopRunnable that holds the same iterator. scheduleNextRequest is a static route to that
 * scheduling which takes the action as an argument.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.awt.Container;
import java.util.Iterator;
import java.util.List;

import jclient.ClientContext;

import jutils.Log;

import trader.option.OptionTrader;
import trader.option.gui.OptionTraderPage;
import trader.tab.TabList;
import trader.tab.Tabable;

import obtator.jutils.thread.ThreadMonitor;

class OptionSymbolSwitchAction extends OptionPageCycleAction {
    OptionSymbolSwitchAction(SimulationMgr parent, String command) {
        super( command);
    }

    @Override
    public void execute( ClientContext cc, Component comp) {
        boolean enabled = PrivateHotkeyAction.enabled;
        // The OptionTrader check below is made against the component's top container, not the
        // component itself.
        Container comp_ = Log.topContainer( comp);

        if( !enabled && Log.isNotEmpty( getCommand())) {
            // Example: 'A,B,E' becomes the list [A, B, E], which is printed next.
            List<String> symbols = Log.split( getCommand(), ",", false);

            console().println( "Symbols: " + symbols);

            if( comp_ instanceof OptionTrader) {
                OptionTrader t = ( OptionTrader)comp_;
                TabList tabs = t.getTabs();
                // Only the first tab is used; an empty tab list prints a message and schedules
                // nothing.
                if( tabs.getCount() > 0) {
                    tabs = t.getTabs();
                    Tabable tab = tabs.get( 0);
                    if( tab instanceof OptionTraderPage) {
                        // An empty symbol list schedules nothing, so no step ever runs.
                        if( !symbols.isEmpty())
                            scheduleRequest( t, symbols, symbols.iterator(), ( OptionTraderPage) tab);
                    }
                    else 
                        console().println( "OptionTraderTabable is not found ");
                }
                else 
                    console().println( "No tabs found");
            }
            else
                console().println( "OptionTrader is required");

            // Every non-empty command returns here, so the usage line below prints only for an
            // empty command or when the flag is true.
            return;
        }

        console().println( "Symbol list is required. Example: A,B,E");
    }

    /**
     * Each call passes on the same iterator, so each scheduled step continues from where the
     * previous one stopped.
     */
    private void scheduleRequest( final OptionTrader t, final List<String> symbols, final Iterator<String> i, final OptionTraderPage tabable) {
        // runs the next step after a random delay of 2 to 4 seconds
        ThreadMonitor.schedule( ( int)( 2000 + Math.random() * 2000), new StepLoopRunnable( this, i, t, tabable, symbols));
    }

    /**
     * Static entry that schedules on the given action; the raw List and Iterator are handed to the
     * typed private method.
     */
    static void scheduleNextRequest( OptionSymbolSwitchAction action, OptionTrader t, List symbols, Iterator i, OptionTraderPage tabable) {
        action.scheduleRequest( t, symbols, i, tabable);
    }
}
