/*
 * Queued task that appends its text to the control panel's console log.
 */
package calrelor;

class StringDispatchTask implements Runnable {
	final ControlPanel panel;
	final String text;

	StringDispatchTask(ControlPanel p, String t) {
		this.panel = p;
		this.text = t;
	}

	public void run() {
		ControlPanel.console(panel).log( text);
	}
}
