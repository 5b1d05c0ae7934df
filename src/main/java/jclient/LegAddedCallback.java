package jclient;

/**
 * Told each time a leg was added to its handler: the handler's combo is complete when it holds as
 * many legs as its spec.
 */
public class LegAddedCallback {
	private final ComboHandler handler;

	public LegAddedCallback(ComboHandler handler) {
		this.handler = handler;
	}

	public void legAdded(int count) {
		// At least, not exactly: each leg beyond the spec's count calls setComplete again.
		if (count >= handler.getSpec().getLegs().size()) {
			handler.setComplete();
		}
	}
}
