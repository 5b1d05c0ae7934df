/*
 * Replays a text file of client messages. Each line of the file named by the command is handed in
 * order to the context's processMessage. Each call holds the LogUtils lock, so the processing of
 * one line does not interleave with other code that takes that lock. With an empty command it
 * prints a prompt for the file path.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import jclient.ClientContext;

import pelbetec.HotkeyException;

import jutils.LogUtils;

class MessageFileReplayAction extends PrivateHotkeyAction {
    final SimulationMgr parent;

    MessageFileReplayAction(SimulationMgr manager, String name) {
        super(name);
        this.parent = manager;
    }

    @Override
    public void execute(ClientContext context, Component component) throws HotkeyException {
        boolean enabled = PrivateHotkeyAction.enabled;
        String path = this.getCommand();
        if (!enabled && LogUtils.isNotEmpty(path)) {
            BufferedReader reader = null;

            try {
                reader = new BufferedReader(new FileReader(path));

                String line;
                while ((line = reader.readLine()) != null) {
                    synchronized (LogUtils.getLock()) {
                        context.processMessage(line);
                    }
                }

            } catch (Exception e) {
                this.getTarget().print("Exception occured: " + e.getMessage());
            } finally {
                // The reader is still null when opening the file failed, so there is nothing to
                // close.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        this.getTarget().print("Can't close file for reading");
                    }
                }

            }
        } else {
            if (!enabled) {
                this.getTarget().print("Enter full path to sec def responce file");
            }
            this.getTarget().print("Usially it is attached to test TWIKI");
        }
    }
}
