/*
 * With the shared flag false, turns the comma-separated command into a set of ids. It asks the SSO
 * service to open its main subscription view with those ids and then prints the set.
 */
package pelbetec.privatehk;

import feature.ssoserver.SsoAction;

import java.awt.Component;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.ClientContext;

import jutils.Strings;

class SsoSubscriptionAction extends PrivateHotkeyAction {
    SsoSubscriptionAction(SimulationMgr parent, String command) {
        super(command);
    }

    @Override
    public void execute(ClientContext cc, Component comp) {
        // The set drops duplicates, so 'a,b,a' becomes {a, b}; a null token list leaves the set
        // empty.
        Set<String> ids = new HashSet<String>();
        List<String> l = Strings.tokenize( getCommand(), ",");
    
        if( !PrivateHotkeyAction.enabled) {
            if( l != null)
                ids.addAll( l);
    
            SsoAction.SUBSCRIBE_MAIN.viewUrl( SsoAction.createServiceParameters( ids));
    
            console().println( "SSO Subscription requested:" + ids);
        }
    }
}
