package feature.company.fundamentals.logic;

import javax.swing.JPanel;

/**
 * The company panel of the fundamentals component: it shows what its adapter holds, and its refresh
 * timer asks the adapter to update.
 */
class CompanyPanel extends JPanel
{
	/** the fundamentals component the panel shows */
	final FundamentalsAdapter adapter;

	CompanyPanel( FundamentalsAdapter adapter )
	{
		this.adapter = adapter;
	}
}
