package norveza;

import jtable.basic.TableColumnList;
import jtable.basic.TableView;

/**
 * The model of the ClickTrader ladder: its price rows under the ladder's columns, shown as the
 * window's settings say.
 */
@SuppressWarnings("serial")
public class ClickTraderView extends TableView {
	private final ClickTraderConfig config;

	public ClickTraderView(ClickTraderConfig config, TableColumnList columns) {
		super(columns, new ClickTraderRowList());
		this.config = config;
	}

	public ClickTraderConfig getConfig() {
		return config;
	}

	/** whether the rows of the day's high and low are coloured */
	public boolean isHighLowShown() {
		return config.isHighLowShown();
	}
}
