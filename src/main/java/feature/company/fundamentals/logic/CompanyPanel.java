package feature.company.fundamentals.logic;

import javax.swing.JLabel;
import javax.swing.JPanel;

import jclient.Instrument2;

/**
 * The company panel of the fundamentals component: it shows what its adapter holds, and its refresh
 * timer asks the adapter to update.
 */
public class CompanyPanel extends JPanel
{
	/** the fundamentals component the panel shows */
	final FundamentalsAdapter adapter;

	CompanyPanel( FundamentalsAdapter adapter )
	{
		this.adapter = adapter;
		// Field initializers run before the constructor body, so company is already set here
		// despite being declared below.
		add(company);
	}

	/** the company's instrument, as the adapter shows it */
	private final JLabel company = new JLabel();

	/** Names the instrument the adapter shows. */
	void update()
	{
		Instrument2 quote = adapter.getQuote();
		// An undefined quote shows blank, any other as "symbol secType exchange".
		company.setText(Instrument2.isUndefined(quote) ? "" : quote.getSymbol() + " " + quote.getSecType() + " " + quote.getExchange());
	}

	/** the panel shown above the fundamentals page */
	public JPanel getPanel()
	{
		return this;
	}
}
