/*
 * Schedules delayed follow-ups through ThreadMonitor.schedule when the ClickTarget's window gains
 * or loses focus. Gaining focus queues a RestoreEditorTask with 250 and losing it queues a
 * FocusCheckTask with 150; each handle is stored on the ClickTarget.
 */
package jtable.basic;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import obtator.jutils.thread.ThreadMonitor;

class WindowFocusHandler implements WindowFocusListener {
	final ClickTarget ui;

	public void windowGainedFocus(WindowEvent e) {
		ClickTarget.setRestoreTask(ui, ThreadMonitor.schedule(250, new RestoreEditorTask(this)));
	}

	public void windowLostFocus(WindowEvent e) {
		ClickTarget.setCheckTask(ui, ThreadMonitor.schedule(150, new FocusCheckTask(this)));
	}

	WindowFocusHandler(ClickTarget ui) {
		this.ui = ui;
	}
}
