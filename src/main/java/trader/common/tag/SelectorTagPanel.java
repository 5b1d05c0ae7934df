/*
 * A check box tag panel that also keeps the selection item it was built from and hands it out
 * through the SelectorHolder getter.
 */
package trader.common.tag;

import feature.selector.SelectionItem;

import veldaren.SelectorHolder;

public class SelectorTagPanel extends CheckBoxTagPanel implements SelectorHolder {

	private final SelectionItem selector;
	
	public SelectorTagPanel(SelectionItem selector, Tag key, boolean sel) {
		super(selector, key, sel);
		this.selector = selector;
	}

	  public SelectionItem getSelector() {
	    return selector;
	  }

}
