package com.ib.nia.omed.model.control;

/**
 * The controller of one curve: the host of the controls it acts through.
 */
public class DatasetController {
	/**
	 * Fixed at construction; every control of this curve goes through this one host.
	 */
	private final ControlHost host;

	public DatasetController(ControlHost host) {
		this.host = host;
	}

	public ControlHost getHost() {
		return host;
	}
}
