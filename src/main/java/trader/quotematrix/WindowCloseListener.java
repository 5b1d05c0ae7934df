/*
 * Clears the shared QuoteMatrixFrame instance once its window has closed.
 */
package trader.quotematrix;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
    @Override
    public void windowClosed(WindowEvent event)
    {
        QuoteMatrixFrame.clearInstance();
    }
}
