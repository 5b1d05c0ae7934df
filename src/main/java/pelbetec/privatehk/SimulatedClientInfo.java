package pelbetec.privatehk;

import java.util.Date;

/**
 * The description of the client in a simulation: it names the client as simulated, from the time
 * the simulation installed it.
 */
public class SimulatedClientInfo {
	/**
	 * Set once, at construction; toString shows this time.
	 */
	private final Date since = new Date();

	public Date getSince() {
		return since;
	}

	public String toString() {
		return "simulated client since " + since;
	}
}
