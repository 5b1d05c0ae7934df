/*
 * Reports a finished build: run passes the builder's window and context to the listener's onBuilt,
 * so start must already have set that listener.
 */
package trader.quotematrix;

class RefreshTask implements Runnable
{
    final QuoteMatrixBuilder builder;

	RefreshTask(QuoteMatrixBuilder builder)
	{
		this.builder = builder;
	}

	public void run()
	{
		QuoteMatrixBuilder.sourceListenerOf(this.builder).onBuilt( QuoteMatrixBuilder.windowOf(this.builder), QuoteMatrixBuilder.sinkOf(this.builder));
	}
}
