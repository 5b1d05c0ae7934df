/*
 * Loads the scanner parameters through SimulationMgr from the file named by the command and
 * reports success or failure on the hotkey target; it needs no selected contract.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

/**
 * Loads the scanner parameters from the xml file named in the params.
 */
class ScannerParamsLoadAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    ScannerParamsLoadAction(SimulationMgr parent, String cmd) {
        super(cmd);
        this.parent = parent;
    }

    @Override
    public void execute(ClientContext context, Component comp) {
        // The command is passed on untrimmed; only the success message trims it.
        if (SimulationMgr.loadScanParamsFile(getCommand())) {
            getTarget().println("Scanner parameters loaded from " + getCommand().trim());
        } else {
            getTarget().println("Scanner parameters were not loaded; enter the name of an existing xml file");
        }
    }
}
