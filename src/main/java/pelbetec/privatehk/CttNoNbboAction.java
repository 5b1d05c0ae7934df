/*
 * Reads an order size from the command text through CttSizesCoverOrderAction.orderSize, which
 * gives 100 when it is empty and 0 when it is not a number. It then pushes a quote with a TOMS
 * size of half that and no NBBO.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;
import jclient.Instrument2;

/**
 * Gives the selected contract a TOMS size below the order size in the params and no NBBO.
 */
class CttNoNbboAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    CttNoNbboAction(SimulationMgr parent, String cmd) {
        super(cmd);
        this.parent = parent;
    }

    @Override
    public void execute(ClientContext context, Component comp) {
        Instrument2 instr = context.getSelection().getSelectedInstrument();
        if (instr == null) {
            getTarget().println("select ec");
            return;
        }
        int size = CttSizesCoverOrderAction.orderSize(getCommand());
        if (size <= 0) {
            getTarget().println("Enter the order size as a positive number");
            return;
        }
        // Integer.MAX_VALUE as the NBBO size makes pushCttQuote write no NBBO prices. Size 100
        // gives TOMS 50 and dealer 300; odd sizes round down, so 101 gives 50.
        CttSizesCoverOrderAction.pushCttQuote(getTarget(), instr, size / 2, Integer.MAX_VALUE, size * 3);
    }
}
