/*
 * Instrument listener that answers every instrument change by queuing the owner's refresh task, so
 * the refresh runs on the Swing event thread.
 */
package feature.ctt;

import javax.swing.SwingUtilities;

import jclient.InstrumentEvent;
import jclient.InstrumentListener;

class CTTPriceListener implements InstrumentListener
{
    final CTTOrderSection owner;

    CTTPriceListener( CTTOrderSection owner ) {
        this.owner = owner;
    }

    @Override
    public void instrumentChanged( InstrumentEvent instrument ) {
        SwingUtilities.invokeLater( CTTOrderSection.getRefreshTask( owner ));
    }
}
