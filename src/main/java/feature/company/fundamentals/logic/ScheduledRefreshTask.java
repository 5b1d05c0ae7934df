package feature.company.fundamentals.logic;

/**
 * The refresh timer.
 */
class ScheduledRefreshTask implements Runnable
{
	/**
	 * Constructor of the refresh task.
	 * 
	 * @param company
	 *            the owner
	 */
	ScheduledRefreshTask( CompanyPanel company )
	{
		// Each run asks the owner's adapter to update; no other state is kept.
		this.owner = company;
	}

	final CompanyPanel owner;

	/**
	 * Refreshes the company.
	 */
	public void run()
	{
		owner.adapter.update( 21 );
	}
}
