/*
 * With the shared flag false and a farm name given, disconnects each market data farm connection
 * whose name matches, ignoring case. Each match has auto-reconnect turned off, and a ConnectTask
 * is scheduled to run sixty seconds later. Without a name it prints a prompt and lists the farm
 * names.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import rallero.FarmConnection;

import jutils.Log;

import obtator.jutils.thread.ThreadMonitor;

class TimedFarmDisconnectAction extends PrivateHotkeyAction {
    TimedFarmDisconnectAction(SimulationMgr parent, String command) {
        super( command);
    }

    @Override
    public void execute( ClientContext cc, Component comp) {
        boolean enabled = PrivateHotkeyAction.enabled;
        String farm = getCommand();
        
        if( !enabled) {
            if( Log.isNotEmpty( farm)) {
                for( FarmConnection con : cc.mdClient().farms().getConnections()) {
                    if( con.getFarm().getName().equalsIgnoreCase( farm)) {
                        try {
                            console().println( "Disconnecting " + farm);
                            // Auto-reconnect is set off before the disconnect call.
                            con.setAutoReconnect( false);
                            con.disconnect();
                            // After a 60000 ms delay, ConnectTask runs with this farm name and
                            // connection.
                            ThreadMonitor.schedule( 60000, new ConnectTask( this, farm, con));
                        }
                        catch( Exception ex) {
                            console().println( "Error: " + ex.getMessage());
                        }
                    }
                }

                // A non-empty command returns here even if no farm matched, printing nothing
                // further.
                return;
            }

            console().println( "Enter the farm name:");
        }

        // Lists the known farm names so one can be entered; with the flag true only the first name
        // is printed.
        for( FarmConnection con : cc.mdClient().farms().getConnections()) {
            console().println( " - " + con.getFarm().getName());

            if( enabled)
                break;
        }
    }
}
