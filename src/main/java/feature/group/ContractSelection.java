package feature.group;

import jclient.Instrument2;

import pelbetec.selection.OrderRecord;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import belvalio.WindowGroup;

import trader.tab.DetachedPage;

/**
 * A selected contract of a window of a group: the instrument, the window group and page it was
 * selected in and the provider that gave it.
 */
public class ContractSelection extends SelectionItem {
	private final Object origin;
	private final WindowGroup group;
	private final DetachedPage page;
	private final SelectionProvider provider;

	/**
	 * The instrument and order record are kept by the base item; group, page and provider only say
	 * where the contract was selected, and none of them is checked for null.
	 */
	public ContractSelection(Instrument2 instrument, OrderRecord record, Object origin, WindowGroup group, DetachedPage page,
			SelectionProvider provider) {
		super(instrument, record);
		this.origin = origin;
		this.group = group;
		this.page = page;
		this.provider = provider;
	}

	/** What the contract was picked from (a row, a cell), or null. */
	public Object getOrigin() {
		return origin;
	}

	public WindowGroup getGroup() {
		return group;
	}

	public DetachedPage getPage() {
		return page;
	}

	public SelectionProvider getProvider() {
		return provider;
	}
}
