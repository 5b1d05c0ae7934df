/*
 * Writes the monitor's state, then the primary storage dump, then the secondary storage dump to
 * the default output writer, in that order. It then reports completion to the action's output
 * target.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

import obtator.jutils.OutputWriter;

final class DumpStateAction extends PrivateHotkeyAction {
	final SimulationMgr outer;

	DumpStateAction(SimulationMgr outer, String description) {
		super(description);
		this.outer = outer;
	}

	@Override
	public void perform(ClientContext context, Component parent) {
		context.getMonitor()
      		   .dumpState(OutputWriter.DEFAULT);
		context.getCore()
		   .getStorage()
		   .getPrimary()
		   .dump(OutputWriter.DEFAULT);
		context.getCore()
			   .getStorage()
			   .getSecondary()
			   .dump(OutputWriter.DEFAULT);
		getTarget().write("Dump completed");
	}
}
