/*
 * Keeps a curve's controls in a list beside the host they were made for, and turns every listed
 * control on or off with one call; the host is only stored and handed back.
 */
package com.ib.nia.omed.util;

import com.ib.nia.omed.model.control.ControlHost;
import com.ib.nia.omed.model.control.DatasetControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The controls of a curve, turned on and off together.
 */
public class CurveControls {
	private final ControlHost host;
	private final List controls = new ArrayList();

	public CurveControls(ControlHost host) {
		this.host = host;
	}

	public ControlHost getHost() {
		return host;
	}

	public void add(DatasetControl control) {
		controls.add(control);
	}

	public boolean hasControls() {
		return !controls.isEmpty();
	}

	public void remove(DatasetControl control) {
		controls.remove(control);
	}

	/**
	 * Each control is told in the order it was added, and a control added twice is told twice.
	 */
	public void setEnabled(boolean enabled) {
		for (Iterator it = controls.iterator(); it.hasNext();) {
			((DatasetControl) it.next()).setEnabled(enabled);
		}
	}
}
