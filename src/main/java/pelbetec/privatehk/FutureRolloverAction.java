/*
 * With the shared flag false, moves test contracts to the next expiry from ExpiryUtil. Each
 * registered ES future gets that expiry in its contract details. Each combo whose first leg has
 * symbol IBM gets it on that leg's contract. Every change is printed to the console.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.Instrument2;
import jclient.ClientContext;

import jalrorio.ComboLeg;

import jfix.Contract2;

import obtator.jutils.ExpiryUtil;

class FutureRolloverAction extends PrivateHotkeyAction {
	FutureRolloverAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        boolean enabled = PrivateHotkeyAction.enabled;
        boolean found = false;
        // Computed once before the loop, so all updated contracts receive the same expiry.
        String newValue = ExpiryUtil.nextExpiry();
        for( Instrument2 instr : client().instrumentRegistry().getInstruments()) {
            if( enabled)
                return;

            if( Contract2.FUTURE.getCode().equals( instr.getSecType()) && "ES".equals( instr.getSymbol())) {
                instr.contractDetails().setExpiry( newValue);
                console().println( instr.description() + " new expiry=" + instr.getExpiry());
                found = true;
            }
            else if( instr.isCombo() && "IBM".equals( instr.getCombo().firstLeg().getSymbol())) {
                ComboLeg underlyier = instr.getCombo().firstLeg();
                underlyier.getContract().setExpiry( newValue);
                console().println( instr.description() + " new expiry=" + underlyier.getContract().getExpiry());
            }
        }
        // Only matched ES futures set found, so a run that changes just IBM combos still prints
        // this message.
        if( !found)
            console().println( "No ES FUT contracts found");
	}
}
