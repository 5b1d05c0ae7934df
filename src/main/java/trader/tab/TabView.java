/*
 * View of a tab that exposes its Swing component and its instrument.
 */
package trader.tab;

import java.awt.Component;

import jclient.Instrument2;

public interface TabView {
    
    public Component getComponent();

    
    public Instrument2 getInstrument();


}
