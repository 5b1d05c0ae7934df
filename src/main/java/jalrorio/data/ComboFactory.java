/*
 * Starts a combo on a new ComboProxy with the account set and a single leg, the contract on the
 * exchange bought in ratio one, then hands the proxy to ComboLauncher.
 */
package jalrorio.data;

import java.awt.Window;

import jalrorio.ComboLauncher;
import jalrorio.proxy.ComboProxy;
import jclient.ComboContext;
import jclient.Instrument2;

/** Starts a combo from one instrument, which becomes its first leg. */
public class ComboFactory {


    public static void createCombo(int conid, String account, String exchange, ComboContext context,
            Window parent, Instrument2 instrument) {
        ComboProxy proxy = new ComboProxy(parent, context);
        proxy.setAccount(account);
        proxy.getLegs().add(new ComboProxy.Leg(conid, exchange, 1, true));
        ComboLauncher.launch(proxy, false);
    }
}
