package jclient;

import trader.common.data.DataListener;

/**
 * Loaded data goes straight to the delegate; data still loading is passed on by registering the
 * delegate with its loader.
 */
class DataListenerWrapper implements DataListener {
	final DataListener delegate;
	final Instrument2 source;

	DataListenerWrapper(Instrument2 source, DataListener delegate) {
		this.source = source;
		this.delegate = delegate;
	}

	@Override
	public void onData(Instrument2 configContainer) {
		final boolean isBatch = ClientContext.batchMode != 0;
		if (!isBatch)
			if (!configContainer.isLoading()) {
				delegate.onData(configContainer);
				return;
			}
		// still loading: notify the delegate once loaded
		configContainer.getLoader().addListener(delegate);
		// In batch mode loaded data also reaches the delegate at once.
		if (isBatch && !configContainer.isLoading())
			delegate.onData(configContainer);
	}

	@Override
	public void onMessage(String dataString) {
		delegate.onMessage(dataString);
	}
}
