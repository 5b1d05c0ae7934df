/*
 * Shows the muni order confirmation dialog for the instrument selected under the component. With
 * the shared flag false, nothing happens when no instrument is selected.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientContext;

import pelbetec.selection.SelectionHelper;

import trader.order.confirm.muni.MuniConfirmDialog;

class MuniConfirmDialogAction extends PrivateHotkeyAction {
	MuniConfirmDialogAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        Instrument2 contract = SelectionHelper.getInstrument( comp);
        if( PrivateHotkeyAction.enabled || contract != null)
            MuniConfirmDialog.show( contract);
	}
}
