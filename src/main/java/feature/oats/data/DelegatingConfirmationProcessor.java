/*
 * Wraps another OatsResponseProcessor so that each confirm or reject is passed on to it and the
 * report is then released through OatsManager.release with the owning manager. Exceptions from the
 * wrapped processor are logged, not propagated, so the caller sees no failure and the release step
 * still runs.
 */
package feature.oats.data;

import jutils.Log;

class DelegatingConfirmationProcessor implements OatsResponseProcessor {
	private final OatsResponseProcessor delegate;
	private final OatsResponse report;
	final OatsManager owner;

	private OatsResponseProcessor getDelegate() {
		return this.delegate;
	}

	private DelegatingConfirmationProcessor(OatsManager owner,
											OatsResponseProcessor delegate,
											OatsResponse report) {
		this.owner = owner;
		this.delegate = delegate;
		this.report = report;
	}

	@Override
	public void confirm(OatsResponse response) {
		try {
			this.getDelegate().confirm(response);
		} catch (Exception ex) {
			Log.error("Can't delegate confirmation to original processor", ex);
		} finally {
			// The release sits in finally, so it runs even when the delegate throws and a failing
			// processor cannot leave the report held.
			this.release();
		}
	}

	@Override
	public void reject(String message) {
		try {
			this.getDelegate().reject(message);
		} catch (Exception ex) {
			Log.error("Can't delegate error to original processor", ex);
		} finally {
			this.release();
		}
	}

	private void release() {
		OatsManager.release(this.owner, this.report);
	}

	/**
	 * Shows the wrapped processor's text, so log output names the processor that actually does the
	 * work.
	 */
	public String toString() {
		return this.getDelegate().toString();
	}

	/**
	 * Forwards to the private constructor so that other classes in the package can build the
	 * wrapper.
	 */
	DelegatingConfirmationProcessor(OatsManager owner, OatsResponseProcessor delegate,
									OatsResponse report, ConstructorMarker marker) {
		this(owner, delegate, report);
	}

	/**
	 * Gives package code the wrapped processor from outside the instance.
	 */
	static OatsResponseProcessor delegateOf(DelegatingConfirmationProcessor processor) {
		return processor.getDelegate();
	}
}
