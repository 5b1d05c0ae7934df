package feature.configure.panels.custom.driver_panels;

import jclient.ClientContext;
import jclient.TablePage;

import jcolumn.ColumnGroup;

/**
 * Opens the configuration panels of the current page: its layout's columns.
 */
public class DriverPanels
{
	private final ClientContext client;

	private DriverPanels(ClientContext client)
	{
		this.client = client;
	}

	public static DriverPanels create(ClientContext client)
	{
		return new DriverPanels(client);
	}

	/** Whether there is a page whose columns may be configured. */
	public boolean canShowColumns()
	{
		TablePage page = ClientContext.getMainFrame() == null ? null : ClientContext.getMainFrame().getCurrentPage();
		// Also false with no main frame, or with a page that has no layout.
		return page != null && page.getLayout() != null;
	}

	/** The layout dialog of the current page's columns. */
	public void showColumns(ColumnGroup group)
	{
		// Call only where canShowColumns holds: the main frame, its page and the layout are read
		// here without checks.
		this.client.getLayoutManager().showLayoutDialog(this.client.getActiveFrame(), ClientContext.getMainFrame().getCurrentPage().getLayout(), null);
	}
}
