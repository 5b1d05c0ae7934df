/*
 * Starts a new thread that runs a ThreadMessageRunnable built around this action, so execute
 * returns once the thread is started. Two static accessors both return client().
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientContext;

class MultiplePopupsAction extends ThreadMessageAction {
	MultiplePopupsAction(SimulationMgr parent, String command) {
		super(command);
	}

	@Override
	public void execute(ClientContext cc, Component comp) {
        Thread t = new Thread( new ThreadMessageRunnable( this));
        t.start();

	}

	static ClientContext getClient() {
		return client();
	}

	static ClientContext getClientInstance() {
		return client();
	}
}
