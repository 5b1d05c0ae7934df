/*
 * Runnable that loads the chain currently chosen in the page model's chain selection into the
 * owning trader page.
 */
package trader.option.gui;

class ChainLoadTask implements Runnable
{
	public void run()
	{
		// The chain selection is read when the task runs, not when it is built.
		OptionTraderPage.loadChainOf( owner, OptionTraderPage.getModelOf( owner).getChainSelection().getValue(), true);
	}

	ChainLoadTask( OptionTraderPage traderPage)
	{
		owner = traderPage;
	}
	
	final OptionTraderPage owner;
}
